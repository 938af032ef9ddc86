/*
 * Joins several adapters into one list and puts a header row before each adapter's rows. Every
 * lookup walks the sections in the order they were added. It treats each section as one header
 * position plus its adapter's count, and subtracts that size from the position until the position
 * falls inside a section. Subclasses draw headers through getSectionView, while each section's own
 * adapter fetches, types and draws its rows.
 */
package com.tordalia.app.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表分组适配器
 */
public abstract class SectionAdapter extends BaseAdapter {

    // 分组标题类型Id
    private static int sectionViewType = 0;

    // 列表分组容器
    private List<Section> sections = new ArrayList<Section>();

    // 添加分组
    public void addSection(String title, Adapter adapter) {
        this.sections.add(new Section(this, title, adapter));
    }

    /**
     * Gets the section title, the zero-based index of that section and the recycled view, and must
     * return the header view.
     */
    protected abstract View getSectionView(String title, int sectionNumber, View view, ViewGroup parent);

    // 获取所有分组和数据总数
    @Override
    public int getCount() {
        // Counts one header per section plus its rows; sections with 3 and 0 rows give 4 + 1 = 5.
        int total = 0;
        for (Section section : this.sections) {
            total += 1;
            total += section.adapter.getCount();
        }
        return total;
    }

    // 数据绑定对象
    @Override
    public Object getItem(int position) {
        for (Section section : this.sections) {
            // Position 0 of the remaining range is this section's header, so the Section object
            // itself is returned instead of a row item.
            if (position == 0) {
                return section;
            }

            int size = (section.adapter.getCount() + 1);
            if (position < size) {
                return section.adapter.getItem(position - 1);
            }

            // Skips this whole section. With sections of 2 and 3 rows, position 4 becomes 1 here
            // and then returns the second section's item 0.
            position -= size;
        }
        // Reached only when the position is at or past getCount().
        return null;
    }

    // ListId
    @Override
    public long getItemId(int position) {
        return position;
    }

    // 加入分组标题的偏移量
    @Override
    public int getItemViewType(int position) {
        // Headers use type 0. Each section's row types start after it and after the type counts of
        // all earlier sections, so with a first adapter of 2 types, the second adapter's type 0
        // becomes 3.
        int typeOffset = sectionViewType + 1;

        for (Section section : this.sections) {
            if (position == 0) {
                return sectionViewType;
            }

            int size = (section.adapter.getCount() + 1);
            if (position < size) {
                return typeOffset + section.adapter.getItemViewType(position - 1);
            }

            position -= size;
            typeOffset += section.adapter.getViewTypeCount();
        }
        return -1;
    }

    // 获取视图
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Counts the headers passed, giving getSectionView a zero-based section index.
        int sectionNum = 0;
        for (Section section : this.sections) {
            if (position == 0) {
                return getSectionView(section.title, sectionNum, convertView, parent);
            }

            int size = (section.adapter.getCount() + 1);
            if (position < size) {
                return section.adapter.getView(position - 1, convertView, parent);
            }

            position -= size;
            sectionNum++;
        }
        return null;
    }

    // 获取视图类型总数
    @Override
    public int getViewTypeCount() {
        // One type for headers plus every section's own type count, matching the offsets that
        // getItemViewType hands out.
        int total = 1;
        for (Section section : this.sections) {
            total += section.adapter.getViewTypeCount();
        }
        return total;
    }

    // 禁用部分项目 防止分组标题被选择
    @Override
    public boolean isEnabled(int position) {
        // Row types are offset by at least 1, so headers are the only rows of type 0 and are
        // disabled; a position past the end gives -1 and counts as enabled.
        return (getItemViewType(position) != sectionViewType);
    }
}
