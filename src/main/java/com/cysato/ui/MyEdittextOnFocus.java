/*
 * Shows the given ImageView, such as a clear icon, while the watched view has focus, and removes
 * it from the layout otherwise.
 */
package com.cysato.ui;

import android.view.View;
import android.widget.ImageView;

public class MyEdittextOnFocus implements View.OnFocusChangeListener {

    private ImageView iv;

    public MyEdittextOnFocus(ImageView iv) {
        this.iv = iv;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        //根据是否获得焦点
        if (hasFocus) {//获得了焦点，就显示叉叉
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }
}
