/*
 * Bottom sheet dialog that lets the user pick one string from a list on a non-cyclic wheel and
 * reports it through WheelDialogOnSelectedListen. The constructor only stores the title, list and
 * listener. onCreateView builds the views at full width with a slide-up animation, and
 * setUiBeforShow then fills the wheel and wires the confirm text. Selection starts at the first
 * item, and confirming does not close the dialog by itself.
 */
package com.cysato.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.interfaces.WheelDialogOnSelectedListen;

import java.util.ArrayList;

public class WheelDialog extends BottomBaseDialog{

    private View inflate;
    private TextView tvWheelView1;
    private TextView tvWheelView2;
    private WheelView wv;
    private Context mContext;
    private LayoutAnimationController mLac;
    /**
     * Given in dp; converted to pixels with dp2px for the top corners.
     */
    private float mCornerRadius = 5;
    private TextView tvTitle;
    private int mTitleBgColor = Color.parseColor("#ddffffff");
    private String mTitle;
    private ArrayList<String> arrayList;
    WheelDialogOnSelectedListen listen;

    public WheelDialog(Context context, String title, ArrayList<String> arrayList,
                       WheelDialogOnSelectedListen listen) {
        super(context);

        this.mContext =  context;
        this.arrayList = arrayList;
        this.listen = listen;
        this.mTitle = title;
    }

    @Override
    public View onCreateView() {
        widthScale(1f);
        showAnim(new SlideBottomEnter());
        inflate = View.inflate(mContext, R.layout.wheel_dialog, null);

        wv =  inflate.findViewById(R.id.wv);
        RelativeLayout rl_wheel_view =  inflate.findViewById(R.id.rl_wheel_view);
        tvWheelView1 = inflate.findViewById(R.id.tv_wheel_view1);
        tvWheelView2 = inflate.findViewById(R.id.tv_wheel_view2);
        tvTitle = inflate.findViewById(R.id.tv_title);

        float radius = dp2px(mCornerRadius);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(mTitleBgColor, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}));
        // This call replaces the background set just above, so the dialog shows white with 5 dp
        // rounding on all four corners.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));

        // An empty or null title clears the title text.
        if (TextUtils.isEmpty(mTitle))
            tvTitle.setText("");
        else
            tvTitle.setText(mTitle);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        wv.setCyclic(false);
        // Uses wv found in onCreateView, so this setup must run after that method.
        wv.setAdapter(new ArrayWheelAdapter(arrayList));
        wv.setLabel("");//设置显示的单位
        wv.setCurrentItem(0);//初始化时显示的数据
        wv.setGravity(Gravity.CENTER);//设置对齐方式
        wv.setTextColorCenter(mContext.getResources().getColor(com.baidu.ocr.ui.R.color.colorPrimary));
        tvWheelView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at the wheel's current index; with an empty list, index 0 makes
                // get throw IndexOutOfBoundsException.
                String content = arrayList.get(wv.getCurrentItem());
                listen.onSelectedYes(content);//这里做个回调，然后你再setText
            }
        });

    }


}
