/*
 * A TextWatcher for an amount field. After each edit it adds the edited amount to the values of
 * two other EditTexts and shows the sum in tv1. In tv2 it shows the sum's share of a fixed 10000
 * scaled by seekBarText, which setSeekBarText can change. It then tidies the edited text by
 * removing a leading dot, the character after a leading zero unless it is a dot, and any third
 * decimal digit. Android calls afterTextChanged again for edits made inside it, so the sums are
 * recomputed on the cleaned text.
 */
package com.cysato.taimengbao.utils.calculator;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.helper.String2PointTwo;
import com.cysato.taimengbao.utils.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CalculatorAmtTextWatcher implements TextWatcher  {
    private EditText et1;
    private EditText et2;
    private TextView tv1;
    private TextView tv2;
    private double seekBarText;
    public CalculatorAmtTextWatcher(EditText et1, EditText et2, TextView tv1, TextView tv2, double seekBarText) {
        this.et1 = et1;
        this.et2 = et2;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.seekBarText = seekBarText;
    }

    public void setSeekBarText(double seekBarText) {
        this.seekBarText = seekBarText;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String et1 = this.et1.getText().toString().trim();
        String et2 = this.et2.getText().toString().trim();
        // Empty fields count as 0.00, so the BigDecimal constructors below never see an empty
        // string.
        String e1 = TextUtils.isEmpty(et1) ? "0.00" : et1;
        String e2 = TextUtils.isEmpty(et2) ? "0.00" : et2;
        BigDecimal maxLoan = new BigDecimal(10000.00);
        BigDecimal curRes_b = new BigDecimal(seekBarText);
        // Empty text or a lone "." counts as zero.
        BigDecimal curMoney_b = TextUtils.isEmpty(editable.toString())||editable.length()<=0||editable.toString().equals(".") ? new BigDecimal(0.00)
                : new BigDecimal(editable.toString());
        BigDecimal e1_b = new BigDecimal(e1);
        BigDecimal e2_b = new BigDecimal(e2);
        BigDecimal add = curMoney_b.add(e1_b).add(e2_b).setScale(2, BigDecimal.ROUND_HALF_UP);

        // Example: a sum of 2500 with seekBarText 0.5 gives 2500/10000=0.25, times 0.5 is 0.125.
        double v = add.divide(maxLoan, 10, RoundingMode.HALF_UP).multiply(curRes_b).doubleValue();
        LogUtils.e("mir", "v = " + v);

        tv1.setText(add.toString());
        tv2.setText(String2PointTwo.double2StringTwo(v));

        // ".5" becomes "5", "05" becomes "0", and "0.5" is kept.
        if (editable.length() > 0) {
            String start = String.valueOf(editable.charAt(0));
            if (start.equals(".")) {
                editable.delete(0, 1);
            } else if (start.equals("0") && editable.length() > 1 && !String.valueOf(editable.charAt(1)).equals(".")) {
                editable.delete(1, 2);
            }
        }
        String text = editable.toString();
        int index = text.indexOf(".");
        // The method returns when there is no dot or the dot is the first character.
        if (index <= 0) {
            return;
        }
        String substring = text.substring(index + 1, text.length());
        int length = substring.length();
        // Example: in "1.234" the dot is at index 1, so index 4 is deleted, giving "1.23". Only
        // one character is removed per call, and the re-triggered callback removes any others.
        if (length > 2) {
            editable.delete(index + 3, index + 4);
        }

    }
}
