/*
 * Paints a light background with the stamp text tiled in diagonal rows across the drawable's
 * bounds.
 */
package com.cysato.taimengbao.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class WaterMarkBg extends Drawable {
    private Paint paint = new Paint();
    private String logo = "ACME Leasing";
    public WaterMarkBg(String textStamp) {
        logo = textStamp;
    }

    @Override
    public void setAlpha(@IntRange(from = 0L, to = 255L) int i) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        // Only right and bottom are read, so the bounds are treated as starting at the origin.
        int width = this.getBounds().right;
        int height = this.getBounds().bottom;

        canvas.drawColor(Color.parseColor("#F3F5F9"));
        // Rows start a tenth of the height down and step by a fifteenth, at least 1 pixel; for
        // height 1500 they fall at 150, 250, and so on up to 1450.
        int orientationY = height/10;

        int x1;
        int i = 0;

        paint.setColor(Color.parseColor("#CECECE"));
        paint.setAntiAlias(true);
        paint.setTextSize(36);

        // The save before rotating by -30 degrees about the origin lets restore undo the rotation
        // afterwards.
        canvas.save();
        canvas.rotate(-30);
        float fontLength = paint.measureText(logo);
        // rows alternate their horizontal offset by one text width
        while(fontLength > 0 && orientationY<=height){
            x1 = i%2;
            i++;
            // Starting at -width fills the left area that the rotation brings into view, and
            // stamps repeat every 1.3 text widths.
            for(float orientationX = -width+x1*fontLength;orientationX < width;orientationX=(float) (orientationX+(1.3)*fontLength)){
                canvas.drawText(logo, orientationX, orientationY, paint);
            }
            orientationY+=Math.max(1, height/15);
        }
        canvas.restore();

    }

}
