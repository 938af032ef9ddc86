/*
 * Adapter for one page of the emoticon picker grid, showing up to 20 images from
 * EmoticonTable.resourceIds starting at index page times 20.
 */
package com.tordalia.client.ui.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.client.chat.EmoticonTable;

public class IconGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int pageSize = 20;// grid每页的显示数目
	private int page;

	public IconGridAdapter(Context context, int page) {
		inflater = LayoutInflater.from(context);
		this.page = page;// 获得是上面第几页的grid
	}

	/**
	 * With 45 icons, pages 0 and 1 report 20 items each and page 2 reports the remaining 5.
	 */
	@Override
	public int getCount() {
		// 最后一页或小页面图标不足需判断
		return EmoticonTable.resourceIds.size() - (pageSize * page) > pageSize ? pageSize : EmoticonTable.resourceIds.size() - (pageSize * page);
	}

	@Override
	public Object getItem(int position) {
		// Returns the same layout id for every position, not an icon id.
		return R.layout.chat_item_icon_grid;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.chat_item_icon_grid, null);
		}
		ImageView img = (ImageView) view.findViewById(R.id.chat_icon_item_iamge);
		// The bound check uses the same index as the lookup because 20 equals pageSize. Past the
		// end of the list, a recycled view keeps whatever background it already had.
		int posInPage = position + (20 * page);
		if (posInPage < EmoticonTable.resourceIds.size()) {
			int emotionId = EmoticonTable.resourceIds.get(pageSize * page + position);
			img.setBackgroundResource(emotionId);
		}
		return view;
	}

}
