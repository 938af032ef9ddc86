/*
 * A click callback with no arguments, so implementers learn nothing about the source.
 */
package com.tordalia.app.ui.widget;

/**
 * 简单的单击事件
 * 
 */
public interface OnSimpleClickListener {
	
	public void onClick();

}
