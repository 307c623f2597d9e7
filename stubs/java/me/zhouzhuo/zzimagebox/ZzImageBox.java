/* Stand-in for ZzImageBox (me.zhouzhuo.zzimagebox): a small working replacement written for this project. */
package me.zhouzhuo.zzimagebox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of image thumbnails, four to a row, each with a delete mark, followed by an add cell.
 * Taps go to the OnImageClickListener; the box changes only through addImage/removeImage.
 */
public class ZzImageBox extends GridLayout {

    public interface OnImageClickListener {
        void onImageClick(int position, String filePath, ImageView iv);

        void onDeleteClick(int position, String filePath);

        void onAddClick();
    }

    private static final int COLUMNS = 4;
    private final List<String> mPaths = new ArrayList<>();
    private OnImageClickListener mListener;

    public ZzImageBox(Context context) {
        this(context, null);
    }

    /**
     * Only GridLayout reads attrs in this stub, and the box's own look is fixed: four cells to a
     * row, 72dp cells, and text marks for delete and add.
     */
    public ZzImageBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
        rebuild();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mListener = listener;
    }

    public void addImage(String imagePath) {
        mPaths.add(imagePath);
        rebuild();
    }

    public void removeImage(int position) {
        mPaths.remove(position);
        rebuild();
    }

    private int cellSize() {
        return (int) (72 * getResources().getDisplayMetrics().density);
    }

    private void rebuild() {
        removeAllViews();
        int size = cellSize();
        for (int i = 0; i < mPaths.size(); i++) {
            final int position = i;
            final String path = mPaths.get(i);
            FrameLayout cell = new FrameLayout(getContext());
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(decode(path, size));
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onImageClick(position, path, image);
                    }
                }
            });
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x88000000);
            delete.setGravity(Gravity.CENTER);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDeleteClick(position, path);
                    }
                }
            });
            cell.addView(delete, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
            addCell(cell, size);
        }
        TextView add = new TextView(getContext());
        add.setText("+");
        add.setTextSize(28);
        add.setTextColor(Color.GRAY);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(0xFFEEEEEE);
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAddClick();
                }
            }
        });
        addCell(add, size);
    }

    private void addCell(View cell, int size) {
        int margin = size / 12;
        LayoutParams params = new LayoutParams();
        params.width = size;
        params.height = size;
        params.setMargins(margin, margin, margin, margin);
        addView(cell, params);
    }

    /** The image at path, scaled down near the cell size; null when it cannot be read. */
    private static Bitmap decode(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
