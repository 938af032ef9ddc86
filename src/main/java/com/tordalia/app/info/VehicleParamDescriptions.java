/*
 * Fixed help texts: index i explains row i of the table, from speed at index 0 to instant fuel use
 * at index 7.
 */
package com.tordalia.app.info;

/**
 * Explanations of the rows of the real-time detect table, in the order the server sends them.
 */
public class VehicleParamDescriptions {
	public static String[] descriptions = {
			"车速：车辆当前的行驶速度。",
			"发动机转速：发动机曲轴每分钟的转数，怠速时一般为600~900转/分。",
			"冷却液温度：发动机冷却液的温度，正常工作时一般为80~105℃。",
			"蓄电池电压：发动机运转时一般为13.5~14.5V，熄火时约12V。",
			"进气温度：进入发动机的空气温度。",
			"节气门开度：节气门打开的百分比，怠速时接近0。",
			"发动机负荷：发动机当前输出占最大输出的百分比。",
			"瞬时油耗：当前时刻的燃油消耗量。" };
}
