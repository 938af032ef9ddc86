/*
 * Backs the vehicle exam detail list with the activity's examList, one row per exam entry. getView
 * reuses recycled rows through a VehicleExamViewHolder stored as the view's tag, so the three text
 * views are looked up only when a row is first inflated. Rows whose paramValue is empty hide their
 * title and detail views, while desc is filled for every row.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.VehicleExamBean;
import com.tordalia.app.util.StringUtils2;

class VehicleExamAdapter extends BaseAdapter
{
    final VehicleExamDetailActivity activity;

    VehicleExamAdapter(VehicleExamDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.examList.size();
    }

    @Override
    public Object getItem(int i)
    {
        // Returns the position itself, not the exam entry.
        return i;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup)
    {
        VehicleExamBean.VehicleExam exam = activity.examList.get(position);
        VehicleExamViewHolder viewholder = null;
        if (convertView == null)
        {
            // A new row is inflated only when no recycled view is passed in; the holder is
            // attached as the tag so later calls can skip the findViewById lookups.
            convertView = activity.getLayoutInflater().inflate(R.layout.vehicleexamdetaillistitem, null);
            viewholder = new VehicleExamViewHolder(this);
            viewholder.title = (TextView) convertView.findViewById(R.id.title);
            viewholder.desc = (TextView) convertView.findViewById(R.id.desc);
            viewholder.detail = (TextView) convertView.findViewById(R.id.detail);
            convertView.setTag(viewholder);
        }
        else
        {
            viewholder = (VehicleExamViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row may still carry the state of
        // the entry it showed before.
        if (StringUtils2.isEmpty(exam.paramValue))
        {
            viewholder.title.setVisibility(View.GONE);
            viewholder.detail.setVisibility(View.GONE);
        }
        else
        {
            viewholder.title.setVisibility(View.VISIBLE);
            viewholder.detail.setVisibility(View.VISIBLE);
            viewholder.title.setText(exam.paramValue);
            String.format(activity.getString(R.string.background_knowledge), exam.detail);
            viewholder.detail.setText(exam.detail);
        }
        viewholder.desc.setText(exam.penaltyDesc);
        return convertView;
    }
}
