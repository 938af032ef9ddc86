/*
 * Static lookup tables for vehicle attributes: each attribute has a codes array and a labels array
 * paired by index. lookupLabel turns a code into its label. The three set*Value helpers put a
 * trimmed value into a widget; when the value is blank they clear the widget and show the shared
 * "not set" hint string instead.
 */
package com.tordalia.app.info;

import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.ui.widget.DropDownBox;
import com.tordalia.app.ui.widget.MyEditText;

public class CarOptions {
	
	public static String codePrefix="L";
	/**
	 * Each codes array must match its labels array in length and order, because lookupLabel
	 * returns labels[i] for the i where the code matched; a shorter labels array would throw for
	 * the trailing codes.
	 */
	public static String[] fuelTypeCodes=new String[]{"0","90","93","97"};
	public static String[] fuelTypeLabels=new String[]{"0#(柴油)","90#(京89#)","93#(京92#)","97#(京95#)"};
	
	public static String[] emissionCodes=new String[]{"1","2","3","4","11","12","13","14"};
	public static String[] emissionLabels=new String[]{"国1","国2","国3","国4","欧1","欧2","欧3","欧4"};
	
	public static String[] vehicleClassCodes=new String[]{"1","2","3","4","21","22","31","32","41"};
	public static String[] vehicleClassLabels=new String[]{"轿车","MPV","SUV","越野车","轻型客车","大客车","轻型卡车","重型卡车","工程车辆 "};
	
	public static String[] useCodes=new String[]{"1","11","12","13","21","22","23","24","25","31","32","41","42","43","44","0"};
	public static String[] useLabels=new String[]{"私家车","公务车","内部工作车辆","业务测试车辆","公交车","出租车","短途客运","租赁车","长途客运","货运（轻型）","货运（大中型）","运钞车","危险品车","运油车","军车","用途未知"};
	
	public static String[] yesNoCodes=new String[]{"-1","1","2"};
	public static String[] yesNoLabels=new String[]{"未设置","是","否"};
	
	public static String[] policyCodes=new String[]{"-1","1","2"};
	public static String[] policyLabels=new String[]{"未设置","当前保单","历史保单"};
	
	public static String[] validityCodes=new String[]{"-1","1","2"};
	public static String[] validityLabels=new String[]{"未设置","有效","无效"};
	
	public static String[] passengerTypeCodes=new String[]{"-1","21","22","23","24","25"};
	public static String[] passengerTypeLabels=new String[]{"未设置","公交车","出租车","短途客运","租赁车","长途客运"};
	
	public static String[] transmissionCodes=new String[]{"-1","0","1","2","3","4"};
	public static String[] transmissionLabels=new String[]{"未知","自动(AT)","手动(MT)","无级变速(CVT)","双离合变速(DSG)","序列变速箱(AMT)"};

	/**
	 * The first code here is the empty string, so lookupLabel("", driveTypeCodes, driveTypeLabels)
	 * matches index 0 and returns driveTypeLabels[0] instead of "".
	 */
	public static String[] driveTypeCodes=new String[]{"","1","2","3"};
	public static String[] driveTypeLabels=new String[]{"未知","前轮驱动","后轮驱动","四轮驱动"};

	/**
	 * These start as null, and while they are null lookupLabel returns "" for them.
	 */
	public static String[] insuranceCorpNames=null;
	public static String[] insuranceCorpIds=null;
	
	// 按代码在对照表中查找对应的显示名称，找不到时返回空串
	public static String lookupLabel(String code,String[] codes,String[] labels){
		// Any null argument yields "". Otherwise the scan is linear and the first equal code wins,
		// so a duplicate code only ever returns the earlier label.
		if (code==null||codes==null||labels==null) {
			return "";
		}
		// Example: lookupLabel("12", emissionCodes, emissionLabels) matches at index 5 and returns
		// emissionLabels[5]; an unknown code such as "99" falls through and returns "".
		for (int i = 0; i < codes.length; i++) {
			if (code.equals(codes[i])) {
				return labels[i];
			}
		}
		return "";
	}
	
	public static void setTextViewValue(TextView textview,String value){
		// value must be non-null because trim() is called on it; an all-space value counts as
		// blank, and "  5 " is shown as "5".
		if ("".equals(value.trim())) {
			textview.setText("");
			textview.setHint(MyApplication.appContext.getResources().getString(R.string.no_setvalue));
		}else {
			textview.setText(value.trim());
		}
	}
	
	public static void setDropDownValue(DropDownBox dropdown,String value){
		if ("".equals(value.trim())) {
			dropdown.setText("");
			dropdown.setHint(MyApplication.appContext.getResources().getString(R.string.no_setvalue));
		}else {
			// selectValue reports whether the dropdown found the value; when it did not, the box
			// is cleared and shows the same hint as for a blank value.
			if (!dropdown.selectValue(value)) {
				dropdown.setText("");
				dropdown.setHint(MyApplication.appContext.getResources().getString(R.string.no_setvalue));
			}
		}
	}
	
	public static void setEditTextValue(MyEditText editText,String value){
		if ("".equals(value.trim())) {
			editText.setText((CharSequence) "");
			editText.setHint(MyApplication.appContext.getResources().getString(R.string.no_setvalue));
		}else {
			editText.setText((CharSequence) value.trim());
		}
	}
	
}
