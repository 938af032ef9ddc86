/*
 * Input filter that keeps an edit field to digits and at most one dot, with an integer part below
 * 100. Each insertion is checked against the text it would produce. A failing insertion is
 * rejected whole by returning an empty string.
 */
package com.tordalia.app.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

class DecimalInputFilter implements InputFilter {

    final MyEditText editText;

    DecimalInputFilter(MyEditText editText) {
        super();
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 删除等特殊字符，直接返回
        if ("".equals(source.toString())) {
            // Returning null keeps the change as typed, so deletions skip all the checks below.
            return null;
        }
        String dValue = dest.toString();
        String[] splitArray = dValue.split("\\.");
        // 已有小数部分时，按小数位数截短输入
        if (splitArray.length > 1) {
            String dotValue = splitArray[1];
            int diff = dotValue.length();
            if (diff > 0) {
                // Example: with "12.5" already in the field, typing one character gives end - diff
                // = 0, so the insertion becomes empty.
                return source.subSequence(start, end - diff);
            }
        }

        // 验证非数字或者小数点的情况
        if (end > start) {
            String destText = dest.toString();
            String sourceText = source.toString();
            char[] sChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.' };
            String sChar1 = new String(sChar);
            for (int i = start; i < end; i++) {
                String now;
                if (!sChar1.contains(String.valueOf(sourceText.charAt(i)))) {
                    return "";

                } else {
                    // The candidate is the old text with the range dstart..dend replaced by the
                    // whole source.
                    now = destText.substring(0, dstart);
                    now += sourceText;
                    now += destText.substring(dend);
                    now = now.trim();
                    int index = now.indexOf(".");

                    if (index >= 0) {// =-1表示不存在小数点
                        String tempString = now.substring(0, index);

                        // Rejects a leading dot, a second dot, or an integer part of 100 or more:
                        // "99.5" passes, "100." fails.
                        if (TextUtils.isEmpty(tempString) || now.indexOf(".", index + 1) >= 0
                                || (Float.parseFloat(tempString) >= 100)) {
                            return "";
                        }

                    } else if (TextUtils.isEmpty(now) || (Float.parseFloat(now) >= 100)) {
                        return "";
                    }
                }
            }
        }

        return source;
    }

}
