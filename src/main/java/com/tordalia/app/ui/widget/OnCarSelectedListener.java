package com.tordalia.app.ui.widget;

import com.tordalia.app.bean.CarInfo;

/**
 * 带文件夹的actionbar的车选择事件
 * 
 */
public interface OnCarSelectedListener {
	
	/**
	 * 当用户选中某辆车时调用此方法
	 * @param car 当前选中的车辆
	 */
	public void onCarSelected(CarInfo car);

}
