/*
 * Feeds the city dialog's cities to an indexed sticky-header list. Rows show the city name,
 * headers show the record's section letter, and a fixed # then A to Z section table lets fast
 * scroll jump to a section. notifyDataSetChanged rebuilds the table of first positions per section
 * before the usual refresh, so getPositionForSection works only after it has run at least once.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;

import java.util.Arrays;

public class CityAdapter extends BaseAdapter implements SectionIndexer,
        StickyListHeadersAdapter {

    final CityDialog dialog;

    /**
     * Order matters, because indexOfSection and sectionPositions use these indices.
     */
    private final String[] sections = new String[] { "#", "A", "B" ,"C", "D",
            "E", "F", "G", "H", "I", "J", "K", "L","M", "N", "O", "P", "Q", "R", "S", "T", "U","V", "W", "X", "Y", "Z",
            };
    private int[] sectionPositions;

    private LayoutInflater inflater;

    public CityAdapter(CityDialog dialog) {
        this.dialog = dialog;
        this.inflater = LayoutInflater.from(dialog.context);
    }

    /**
     * 根据章节名称返回其在章节列表中的位置
     * 
     * @param section
     *            章节名称
     * @return 位置序号
     */
    public int indexOfSection(String section) {
        // Unknown names fall back to 0, so a section not in the table counts as "#".
        int indexOf = 0;
        int count = sections.length;
        for (int i = 0; i < count; i++) {
            if (sections[i].equals(section)) {
                indexOf = i;
                break;
            }
        }
        return indexOf;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView tvHeader = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_stickylistheader, null);
            tvHeader = (TextView) convertView.findViewById(R.id.headtext);
            convertView.setTag(tvHeader);
        } else {
            tvHeader = (TextView) convertView.getTag();
        }

        String name = getCity(position).section;
        // The "#" group shows a fixed label instead of the symbol.
        if ("#".equals(name)) {
            name = "热门城市";
        }
        tvHeader.setText(name);
        return convertView;
    }

    public CityData getCity(int position) {
        return dialog.cities.get(position);
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the first character, so adjacent records with the same leading
        // character share one header; "#" gives 35.
        char headChar = getCity(position).section.charAt(0);
        return headChar;
    }

    @Override
    public int getCount() {
        return dialog.cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // Section indices outside the table return -1.
        if (section < 0 || section >= sections.length) {
            return -1;
        }
        return sectionPositions[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Always 0, so every position maps to the "#" section.
        return 0;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvName = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_citylistitem, null);
            tvName = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }

        tvName.setText(getCity(position).cityName);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The first pass records the position of the first city in each section. The second pass
        // gives each empty section the position of the nearest earlier filled one. Example:
        // sections #, #, A, C give # 0, A 2 and C 3, then B 2 and D through Z 3. If no city is in
        // "#", that entry stays -1.
        int sectionCount = sections.length;
        sectionPositions = new int[sectionCount];
        Arrays.fill(sectionPositions, -1);

        int i = 0;
        for (CityData city : dialog.cities) {
            String section = city.section;
            int sectionIndex = indexOfSection(section);
            if (sectionPositions[sectionIndex] == -1) {
                sectionPositions[sectionIndex] = i;
            }
            i++;
        }

        // 空章节沿用前一章节的位置
        int lastIndex = -1;
        for (int j = 0; j < sectionCount; j++) {
            if (sectionPositions[j] == -1) {
                sectionPositions[j] = lastIndex;
            }
            lastIndex = sectionPositions[j];
        }

        super.notifyDataSetChanged();
    }

}
