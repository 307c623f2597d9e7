/*
 * Cleans up an amount field after each edit. It puts a 0 before a leading dot, cuts digits beyond
 * two decimals and drops a redundant leading zero.
 */
package com.cysato.taimengbao.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入框的输入限制：最多两位小数，以 "." 开头时补 "0"，整数部分不以多余的 0 开头
 */
public class AmtTextWatcher implements TextWatcher {

    /**
     * 小数位数
     */
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // Each branch makes one edit and returns, because changing s runs afterTextChanged again
        // on the new text. For example, ".5" becomes "0.5" on this pass.
        if (dot == 0) {
            s.insert(0, "0");
            return;
        }
        // For "1.234" the dot is at 1 and 5-1-1=3 decimals, so everything from index 4 is deleted,
        // leaving "1.23".
        if (dot > 0 && text.length() - dot - 1 > DECIMAL_DIGITS) {
            s.delete(dot + DECIMAL_DIGITS + 1, text.length());
            return;
        }
        // "05" becomes "5", while "0.5" and a lone "0" stay as typed.
        if (text.length() > 1 && text.startsWith("0") && text.charAt(1) != '.') {
            s.delete(0, 1);
        }
    }
}
