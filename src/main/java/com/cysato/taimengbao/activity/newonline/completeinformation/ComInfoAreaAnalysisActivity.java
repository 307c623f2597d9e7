/*
 * Takes a free-text address, sends it to the area analysis model and writes the result into one of
 * the shared CompInfoActivity beans before closing. The province, city and district go into
 * consecutive fields, and the raw text goes into the field just before them. initBaseData finds
 * the target field from the position extras and records how many region levels that field's list
 * has. onAddressSuccess uses that count to decide how many fields to fill. BaseAppActivity drives
 * the hooks that create the model, read the data, set up the views and supply the layout.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.completeinformation.AddressBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean1;
import com.cysato.taimengbao.model.completeinfo.CompleteInfoAreaAnalysisActivityContract;
import com.cysato.taimengbao.model.completeinfo.CompleteInfoAreaAnalysisActivityModelImpl;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.List;

public class ComInfoAreaAnalysisActivity extends BaseAppActivity implements CompleteInfoAreaAnalysisActivityContract.CompleteInfoCallBack {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.et_area_analysis)
    EditText etAddress;
    @BindView(R.id.btn_area_analysis)
    Button btnToAnalysis;

    private CompInfoBean1 mCompInfoBean;

    private CompleteInfoAreaAnalysisActivityModelImpl model;
    private int parentposition;//parentRV的position
    private int mPosition;//外层RV的position
    private int newlistposition;//内层RV的position
    private int sonPosition;//内层RV的位置(一组一组算)
    /**
     * Replaced in initBaseData by the size of the target field's list. Only 1, 2 or 3 fill region
     * fields in onAddressSuccess.
     */
    private int levels = 1;

    @Override
    protected void initModelImpl() {
        model = new CompleteInfoAreaAnalysisActivityModelImpl(this);
    }

    @Override
    protected void initBaseData() {
        Bundle extras = this.getIntent().getExtras();

        mPosition = extras.getInt("position");
        parentposition = extras.getInt("parentposition");
        newlistposition = extras.getInt("newlistposition");

        // mCompInfoBean is the bean that receives the writes. beans below picks the same object by
        // the same rule and is used only for the index lookup.
        if (mPosition == 1) {
            mCompInfoBean = CompInfoActivity.spouseBean;
        } else if (mPosition == 2) {
            mCompInfoBean = CompInfoActivity.carsBean;
        } else if (mPosition == 3) {
            mCompInfoBean = CompInfoActivity.financeBean;
        } else {
            mCompInfoBean = CompInfoActivity.selfBean;
        }
        LogUtils.e("\n" + "mPosition = " + mPosition + "\n" + "parentposition = " +
                parentposition + "\n" + "newlistposition = " + newlistposition);

        CompInfoBean1 beans = null;
        if (mPosition == 1) {
            beans = CompInfoActivity.spouseBean;
        } else if (mPosition == 2) {
            beans = CompInfoActivity.carsBean;
        } else if (mPosition == 3) {
            beans = CompInfoActivity.financeBean;
        } else {
            beans = CompInfoActivity.selfBean;
        }
        List<CompInfoBean1.DataBeanX> data = beans.getData();
        // Same flattened-index formula as the payment screen: with earlier group sizes 2 and 5,
        // parentposition 2 and newlistposition 12, sonPosition is 12 - 2 - 1 - 7 = 2.
        if (parentposition > 0) {
            int size = 0;
            for (int i = 0; i < parentposition; i++) {
                List<CompInfoBean1.DataBeanX.DataBean> dataBeanList = data.get(i).getData();
                size = size + dataBeanList.size();
                LogUtils.e("UUUUUUUU", "listSize === " + size);
            }
            sonPosition = newlistposition - parentposition - 1 - size;
        } else {
            sonPosition = newlistposition - 1;
        }
        LogUtils.e("UUUUUUUU", "parentPosition === " + parentposition + "sonPosition  ===  " + sonPosition);
        LogUtils.e("-----------------------------------------------------------------");

        // Throws if parentposition or sonPosition is outside the bean's lists.
        levels = data.get(parentposition).getData().get(sonPosition).getList().size();

        LogUtils.e("UUUUUUUU", "---size-----------------" + levels);
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(view -> {
            // isFastDoubleClick guards both buttons against rapid repeat taps.
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            finish();
        });
        btnToAnalysis.setOnClickListener(view -> {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            // The trimmed text is sent, and the outcome arrives in onAddressSuccess or onError.
            model.getAreaAnalysisResult(etAddress.getText().toString().trim(), ComInfoAreaAnalysisActivity.this);
        });
    }

    @Override
    public void onAddressSuccess(AddressBean addressBean) {
        // For example, with levels 3 and sonPosition 5, the province goes to field 5, the city to
        // field 6 and the district to field 7.
        if (levels==3) {
            mCompInfoBean.getData().get(parentposition).getData().get(sonPosition+0).setValue(addressBean.getData().getProvince());
            mCompInfoBean.getData().get(parentposition).getData().get(sonPosition+1).setValue(addressBean.getData().getCity());
            mCompInfoBean.getData().get(parentposition).getData().get(sonPosition+2).setValue(addressBean.getData().getDistrict());
        }else if(levels==2){
            mCompInfoBean.getData().get(parentposition).getData().get(sonPosition+0).setValue(addressBean.getData().getProvince());
            mCompInfoBean.getData().get(parentposition).getData().get(sonPosition+1).setValue(addressBean.getData().getCity());
        }else if(levels==1) {
            mCompInfoBean.getData().get(parentposition).getData().get(sonPosition+0).setValue(addressBean.getData().getProvince());
        }
        // The raw address text always goes to the field just before sonPosition, whatever the
        // level count.
        mCompInfoBean.getData().get(parentposition).getData().get(sonPosition-1).setValue(etAddress.getText().toString().trim());
        // No result intent is set; the caller sees the change only because the shared bean was
        // edited in place.
        finish();
    }

    @Override
    public void onError(String s) {
        // On error the message is shown as a toast and the screen stays open so the user can
        // retry.
        ToastUtil.showShortToast(this, s);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_com_info_area_analysis;
    }
}
