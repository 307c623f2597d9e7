/*
 * Provides a clickable span for phone numbers in logistics text. The span draws its text as a blue
 * underlined link; on a click it reads back the exact characters it covers and opens the dialer
 * with them. It holds no number of its own, so it must be attached to Spanned TextView text and
 * cover only the number.
 */
package com.cysato.taimengbao.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 工行卡物流信息里的电话号码: 点击号码打开拨号界面。
 */
public class ICBCcallPhone {

    /**
     * 标在物流信息里手机号上的可点击文字, 点击后把号码带到拨号界面。
     */
    public static class MyClickText extends ClickableSpan {

        private Context context;

        public MyClickText(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#1E88E5"));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            if (!(widget instanceof TextView) || !(((TextView) widget).getText() instanceof Spanned)) {
                return;
            }
            Spanned text = (Spanned) ((TextView) widget).getText();
            int start = text.getSpanStart(this);
            int end = text.getSpanEnd(this);
            // A span that has been removed from the text reports -1, and an empty range would dial
            // nothing, so in both cases the method simply returns.
            if (start < 0 || end <= start) {
                return;
            }
            String phone = text.subSequence(start, end).toString();
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
