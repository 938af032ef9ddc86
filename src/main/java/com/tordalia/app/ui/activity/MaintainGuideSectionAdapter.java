/*
 * Adapter for the maintenance guide list. SectionAdapter supplies the rows, and this class only
 * turns a section title into a header view inflated from maintainguide_listitem.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.view.SectionAdapter;

/**
 * Section list adapter for the maintenance guide; only the section header view is built here.
 */
class MaintainGuideSectionAdapter extends SectionAdapter {
    final MaintainGuideActvity activity;

    MaintainGuideSectionAdapter(MaintainGuideActvity maintainGuideActvity) {
        activity = maintainGuideActvity;
    }

    @Override
    protected View getSectionView(String title, int position, View convertView, ViewGroup parent) {
        // A new holder and row are inflated on every call, so convertView is never reused and the
        // holder is never stored as a tag.
        MaintainGuideViewHolder holder = new MaintainGuideViewHolder(activity);
        convertView = activity.getLayoutInflater().inflate(R.layout.maintainguide_listitem, null);
        // The layout must hold a TextView with the id maintainguide_name, or the cast or setText
        // fails.
        holder.nameView = (TextView) convertView.findViewById(R.id.maintainguide_name);
        // The text shown is exactly the title string that SectionAdapter passes in.
        holder.nameView.setText(title);
        return convertView;
    }
}
