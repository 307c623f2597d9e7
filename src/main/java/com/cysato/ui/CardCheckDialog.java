/*
 * Shows the outcome of a bank card check in a centered dialog sized to a share of the screen. A
 * nested Builder writes the contract number, name, ID number, card number, check count, error
 * text, button labels, button listeners and a layout mode straight into one private dialog
 * instance, and create() hands that same instance back. onCreate inflates the layout and looks up
 * the views. show() then copies each non-empty stored value into those views and picks which block
 * is visible, so values must be set before show() to appear.
 */
package com.cysato.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.MyApplication;
import com.cysato.taimengbao.R;

/**
 * 银行卡校验结果的dialog
 */
public class CardCheckDialog extends AppCompatDialog {
    private String positiveText;
    private String negativeText;

    private String mName;
    private String mIDNumber;
    private String mCardNumber;
    private String mCheckTimes;
    private String mCardcheckError;
    private Button btnCardcheck1;
    private Button btnCardcheck2;
    private TextView tvCardcheckError;
    private TextView tvCardcheck0;
    private TextView tvCardcheck1;
    private TextView tvCardcheck2;
    private TextView tvCardcheck4;
    private TextView tvCardcheck3;
    private TextView tvCc;
    private LinearLayout llCardcheck1;
    private LinearLayout llCardcheck2;
    private String mContractNumber;

    /**
     * Default for both buttons: a click cancels the dialog, which also fires any cancel listener
     * set through the Builder.
     */
    private View.OnClickListener onDefaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CardCheckDialog.this.cancel();
        }
    };
    /**
     * Both buttons share the default until the Builder replaces it, and a null passed in replaces
     * it as well.
     */
    private View.OnClickListener onPositiveListener = onDefaultClickListener;
    private View.OnClickListener onNegativeListener = onDefaultClickListener;

    /**
     * Chooses between the two layout blocks in show(); true unless the Builder sets it otherwise.
     */
    private boolean isOKView = true;
    private boolean isProgressBarShow = false;
    private boolean isNegativeBtnShow = true;

    private View mView;

    /**
     * Private so that instances come only from the Builder, always with the dialog_card_check
     * style.
     */
    private CardCheckDialog(Context context) {
        super(context, R.style.dialog_card_check);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        mView = getLayoutInflater().inflate(R.layout.dialog_card_check, null);

        //不显示标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Screen size comes from the application context's window manager, not from the dialog's
        // own window.
        WindowManager wm = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();  //为获取屏幕宽、高
        int width = d.getWidth();
        int height = d.getHeight();

        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Integer division runs before the multiply: on a 1080 x 1920 screen, 1080 / 5 = 216,
        // times 3 gives 648 wide, and 1920 / 3 = 640, times 2 gives 1280 high.
        lp.width = width / 5 * 3;
        lp.height = height / 3 * 2;
        dialogWindow.setAttributes(lp);

        // Views can only be found once the content view is set, so the lookups below must stay
        // after this call.
        setContentView(mView);
        tvCardcheck0 = findViewById(R.id.tv_cardcheck0);
        tvCardcheck1 = findViewById(R.id.tv_cardcheck1);
        tvCardcheck2 = findViewById(R.id.tv_cardcheck2);
        tvCardcheck4 = findViewById(R.id.tv_cardcheck4);
        tvCardcheck3 = findViewById(R.id.tv_cardcheck3);
        tvCc = findViewById(R.id.tv_cc);
        btnCardcheck1 = findViewById(R.id.btn_cardcheck1);
        btnCardcheck2 = findViewById(R.id.btn_cardcheck2);
        tvCardcheckError = findViewById(R.id.tv_cardcheck_error);
        llCardcheck1 = findViewById(R.id.ll_cardcheck1);
        llCardcheck2 = findViewById(R.id.ll_cardcheck2);

    }

    @Override
    public void show() {
        // super.show() creates the dialog on first use, which runs onCreate, so the view fields
        // are filled before they are written below.
        super.show();
        show(this);
    }

    /**
     * Re-applies every stored value on each show(); a null or empty value leaves whatever text the
     * layout already holds instead of clearing it.
     */
    private void show(CardCheckDialog dialog) {

        //设置各项显示内容
        if (!TextUtils.isEmpty(mName))
            tvCardcheck1.setText(mName);

        if (!TextUtils.isEmpty(mIDNumber))
            tvCardcheck2.setText(mIDNumber);

        if (!TextUtils.isEmpty(mCardNumber))
            tvCardcheck3.setText(mCardNumber);

        if (!TextUtils.isEmpty(mContractNumber))
            tvCardcheck0.setText(mContractNumber);

        if (!TextUtils.isEmpty(mCheckTimes))
            tvCardcheck4.setText(mCheckTimes);

        if (!TextUtils.isEmpty(mCardcheckError))
            tvCardcheckError.setText(mCardcheckError);

        if (!TextUtils.isEmpty(positiveText))
            btnCardcheck1.setText(positiveText);

        if (!TextUtils.isEmpty(negativeText))
            btnCardcheck2.setText(negativeText);

        //设置是否OK键显示
        if (isOKView) {
            // OK mode shows the first block, the first button and tv_cc and hides the second
            // block; the other mode is the reverse. The second button's visibility is never
            // changed here.
            llCardcheck1.setVisibility(View.VISIBLE);
            llCardcheck2.setVisibility(View.GONE);
            btnCardcheck1.setVisibility(View.VISIBLE);
            tvCc.setVisibility(View.VISIBLE);
        } else {
            llCardcheck1.setVisibility(View.GONE);
            llCardcheck2.setVisibility(View.VISIBLE);
            btnCardcheck1.setVisibility(View.GONE);
            tvCc.setVisibility(View.GONE);
        }

        // Listeners are bound on each show(), so a listener set through the Builder after create()
        // still takes effect at the next show().
        btnCardcheck1.setOnClickListener(onPositiveListener);
        btnCardcheck2.setOnClickListener(onNegativeListener);
    }

    /**
     * Every setter writes into the single dialog made in the constructor, so create() can be
     * called more than once and each call returns that same dialog.
     */
    public static class Builder {
        private CardCheckDialog mDialog;

        public Builder(Context context) {
            mDialog = new CardCheckDialog(context);
        }

        public CardCheckDialog.Builder setContractNumber(String mContractNumber) {
            this.mDialog.mContractNumber = mContractNumber;

            return this;
        }
        public CardCheckDialog.Builder setName(String mName) {
            this.mDialog.mName = mName;

            return this;
        }
        public CardCheckDialog.Builder setIDNumber(String mIDNumber) {
            this.mDialog.mIDNumber = mIDNumber;

            return this;
        }

        public CardCheckDialog.Builder setCardNumber(String mCardNumber) {
            this.mDialog.mCardNumber = mCardNumber;

            return this;
        }

        public CardCheckDialog.Builder setCheckTimes(String mCheckTimes) {
            this.mDialog.mCheckTimes = mCheckTimes;

            return this;
        }

        public CardCheckDialog.Builder setCardcheckError(String mCardcheckError) {
            this.mDialog.mCardcheckError = mCardcheckError;

            return this;
        }

        /**
         * Keeps the button text from the layout and only swaps the listener.
         */
        public CardCheckDialog.Builder setPositiveButton(View.OnClickListener onClickListener) {
            this.mDialog.onPositiveListener = onClickListener;

            return this;
        }

        /**
         * A null or empty label keeps the layout's text, but the listener is replaced regardless.
         */
        public CardCheckDialog.Builder setPositiveButton(String positiveText, View.OnClickListener onClickListener) {
            this.mDialog.positiveText = positiveText;
            this.mDialog.onPositiveListener = onClickListener;

            return this;
        }

        public CardCheckDialog.Builder setNegativeButton(View.OnClickListener onClickListener) {
            this.mDialog.onNegativeListener = onClickListener;

            return this;
        }

        public CardCheckDialog.Builder setNegativeButton(String negativeText, View.OnClickListener onClickListener) {
            this.mDialog.negativeText = negativeText;
            this.mDialog.onNegativeListener = onClickListener;

            return this;
        }

        /**
         * These three setters act on the dialog at once, unlike the stored fields that wait for
         * show().
         */
        public CardCheckDialog.Builder setCancelable(boolean cancelable) {
            this.mDialog.setCancelable(cancelable);
            return this;
        }

        public CardCheckDialog.Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.mDialog.setOnCancelListener(onCancelListener);
            return this;
        }

        public CardCheckDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.mDialog.setOnDismissListener(onDismissListener);
            return this;
        }

        public CardCheckDialog.Builder setOKView(boolean OKView) {
            this.mDialog.isOKView = OKView;
            return this;
        }

        public CardCheckDialog create() {
            return mDialog;
        }
    }
}
