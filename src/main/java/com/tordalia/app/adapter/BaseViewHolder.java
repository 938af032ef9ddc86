/*
 * Base for view holders: a subclass builds a BaseViewHolder2 from an inflated row, then binds each
 * position's item data to that holder.
 */
package com.tordalia.app.adapter;

import android.view.View;

public abstract class BaseViewHolder
{

	protected BaseViewHolder()
	{
	}

	@SuppressWarnings("unchecked")
	protected <E extends View> E findView(View root, int id)
	{
		return (E) root.findViewById(id);
	}

	abstract BaseViewHolder2 createHolder(View root);

	/** item的数据每次绑定可能都不一样 通过position取得即时的数据 对UI进行绑定 */
	abstract void bindHolder(int position, Object itemInfo,BaseViewHolder2 holder);
}
