/*
 * Turns a typed address into area fields by parsing it and sending the parts back to the calling
 * form. The button passes the trimmed text to the area-analysis model, which replies through
 * onAddressSuccess or onError. On success, one EventBus event per title in titleList is posted for
 * consecutive form rows starting at mPosition, tagged by the caller's tab, and the screen then
 * closes. Results are posted only when the caller tag is "CompleteInfoAdapter".
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.cysato.base.BaseAppActivity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.completeinformation.AddressBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean1;
import com.cysato.taimengbao.model.completeinfo.CompleteInfoAreaAnalysisActivityContract;
import com.cysato.taimengbao.model.completeinfo.CompleteInfoAreaAnalysisActivityModelImpl;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ComInfoAreaAnalysisActivity2 extends BaseAppActivity implements CompleteInfoAreaAnalysisActivityContract.CompleteInfoCallBack {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.et_area_analysis)
    EditText etAddress;
    @BindView(R.id.btn_area_analysis)
    Button btnToAnalysis;

    /**
     * Built in initModelImpl; the button handler depends on it.
     */
    private CompleteInfoAreaAnalysisActivityModelImpl model;
    private int level;
    private int levels = 1;

    private int newlistposition;
    private int parentposition;
    private int sonPosition;
    private CompInfoBean1 mCompInfoBean;
    private int mPosition;
    private int tabPosition;
    private ArrayList<String> titleList;

    private String from;

    @Override
    protected void initModelImpl() {
        // The model is given this activity as its context.
        model = new CompleteInfoAreaAnalysisActivityModelImpl(this);
    }

    @Override
    protected void initBaseData() {
        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("from", "");
        // Position, tab and titles are read only for this caller; otherwise titleList stays null.
        if ("CompleteInfoAdapter".equals(from)) {
            mPosition = bundle.getInt("position");
            tabPosition = bundle.getInt("tab");
            // One title per form row to fill: typed text first, then province, city and district.
            titleList = bundle.getStringArrayList("titleList");
        }
    }

    @Override
    protected void initView() {

        ivBack.setOnClickListener(view -> {
            // Taps that come too soon after the last one are ignored, so only one request goes
            // out.
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            finish();
        });
        btnToAnalysis.setOnClickListener(view -> {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            // Results come back through this activity's onAddressSuccess or onError.
            model.getAreaAnalysisResult(etAddress.getText().toString().trim(), this);
        });

    }
    @Override
    protected int getResLayoutId() {
        return R.layout.activity_com_info_area_analysis;
    }
    @Override
    public void onAddressSuccess(AddressBean ad) {
        // For any other caller a successful parse does nothing, and the screen stays open.
        if ("CompleteInfoAdapter".equals(from)) {
            String tag = "TAG_COMPLETE_INFO_CHANGE_SELF";
            // Chooses which form tab receives the events; a tab outside 0 to 3 keeps the self tag.
            // For example, tab 2 gives the cars tag.
            if (tabPosition == 0) {
                tag = "TAG_COMPLETE_INFO_CHANGE_SELF";
            } else if (tabPosition == 1) {
                tag = "TAG_COMPLETE_INFO_CHANGE_SPOUSE";
            } else if (tabPosition == 2) {
                tag = "TAG_COMPLETE_INFO_CHANGE_CARS";
            } else if (tabPosition == 3) {
                tag = "TAG_COMPLETE_INFO_CHANGE_FINANCE";
            }
            notifyDataChanged(tag, ad);
        }
    }

    private void notifyDataChanged(String type, AddressBean ad) {
        for (int i = 0; i < titleList.size(); i++) {
            // Titles fill consecutive rows: with mPosition 5, index 2 goes to row 7 and carries
            // the city.
            int position = mPosition + i;

            if (i == 0) {
                // Index 0 takes the user's own trimmed text, not a parsed value.
                EventBus.getDefault().post(new NoticeEvent<>(type, new Serializable[]{position, titleList.get(0), etAddress.getText().toString().trim()}));
            } else if (i == 1) {
                EventBus.getDefault().post(new NoticeEvent<>(type, new Serializable[]{position, titleList.get(1), ad.getData().getProvince()}));
            } else if (i == 2) {
                EventBus.getDefault().post(new NoticeEvent<>(type, new Serializable[]{position, titleList.get(2), ad.getData().getCity()}));
            } else if (i == 3) {
                // Only four indices are handled, so titles after the fourth post no event.
                EventBus.getDefault().post(new NoticeEvent<>(type, new Serializable[]{position, titleList.get(3), ad.getData().getDistrict()}));
            }
        }
        // Closes only after every event has been posted, on the path that posts them.
        finish();
    }

    @Override
    public void onError(String errorMsg) {
        // The screen stays open, so the user can edit the address and try again.
        ToastUtil.showShortToast(this, errorMsg);
    }


}
