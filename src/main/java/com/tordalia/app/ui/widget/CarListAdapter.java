/*
 * List adapter that draws the action bar's shared cars list, one row per entry, showing each car's
 * plate name and a remote icon. The row at selectedIndex gets a dark background. Callers change
 * the highlight with setSelectedIndex and then ask the list to redraw.
 */
package com.tordalia.app.ui.widget;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;

class CarListAdapter extends BaseAdapter {

    final OFActionBar actionBar;

    /**
     * Starts at 0, so the first car is highlighted until a caller sets another index; an index
     * outside the list highlights no row.
     */
    private int selectedIndex = 0;

    CarListAdapter(OFActionBar actionBar) {
        super();
        this.actionBar = actionBar;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     * Reads the action bar's list on every call, so rows follow its current contents.
     */
    public CarInfo getCarAt(int index) {
        return actionBar.cars.get(index);
    }

    @Override
    public int getCount() {
        return actionBar.cars.size();
    }

    @Override
    public Object getItem(int position) {
        return getCarAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarListViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(actionBar.context).inflate(R.layout.openfolder_item, parent, false);
            holder = new CarListViewHolder(actionBar);
            holder.itemLayout = convertView.findViewById(R.id.caritemlayout);
            holder.icon = (ImageView) convertView.findViewById(R.id.imgicon);
            holder.lpnoText = (TextView) convertView.findViewById(R.id.lpno);
            // The holder is kept as the view's tag, so a recycled row skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (CarListViewHolder) convertView.getTag();
        }
        CarInfo car = getCarAt(position);
        holder.lpnoText.setText(car.getLpnoName());
        // 获取图片
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(MyApplication.getLocationHelper().picServerUrl + car.picture, holder.icon, actionBar.carIconOptions);

        if (position == this.selectedIndex) {
            holder.itemLayout.setBackgroundColor(Color.parseColor("#3A3A3A"));
        } else {
            holder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

}
