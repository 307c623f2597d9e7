/*
 * Hosts a five-tab form that completes one application's self, spouse, car, finance and attachment
 * sections, keyed by the applyNumber taken from the launching intent. The model loads the data.
 * getCompInfoSuccess stores each section in the shared CompleteInfoSubmitBean singleton and posts
 * one tagged event per section carrying applyNumber and that section's bean. Submitting first runs
 * isChecked over the singleton's sections, then sends its assembled submit data through
 * CompleteInfoControl; the back paths send the same data as a save. The goSubmit flag, set before
 * each send, decides in addImproveInfoSuccess whether to open the confirmation screen or close,
 * and onDestroy clears the singleton.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseAppActivity;
import com.cysato.base.BaseEntity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoConfirmActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.ExamplePagerAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IAddImproveInfoCallBack;
import com.cysato.taimengbao.entity.AddressEntity;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteAttachmentInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteAttachmentMainBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteDetailInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteInfoSubmitBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteMainBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteTitleBean;
import com.cysato.taimengbao.fragment.completeinformation.CompInfoAttachmentFragment2;
import com.cysato.taimengbao.fragment.completeinformation.CompInfoCarInfoFragment2;
import com.cysato.taimengbao.fragment.completeinformation.CompInfoFinanceFragment2;
import com.cysato.taimengbao.fragment.completeinformation.CompInfoSelfFragment2;
import com.cysato.taimengbao.fragment.completeinformation.CompInfoSpouseFragment2;
import com.cysato.taimengbao.model.completeinfo.CompleteInfoActivityContract;
import com.cysato.taimengbao.model.completeinfo.CompleteInfoActivityModelImpl;
import com.cysato.taimengbao.ui.AlertDialog;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**主界面*/
public class CompleteInfoMainActivity extends BaseAppActivity implements CompleteInfoActivityContract.CompleteInfoCallBack,IAddImproveInfoCallBack{
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_comp_info_submit)
    TextView tvCompInfoSubmit;
    @BindView(R.id.magic_indicator_complete_info)
    MagicIndicator mTabLayout;
    @BindView(R.id.vp_complete_info)
    ViewPager mViewPager;
    @BindView(R.id.fab_comp_info)
    FloatingActionButton fabCompInfo;

    /**
     * Application number read from the intent extras, or an empty string when the key is absent.
     * It is passed to every load, save and section event, and to the confirmation screen.
     */
    public String applyNumber;
    private FragmentTransaction transaction;

    private final int        TAB_SELF         = 0;
    private final int        TAB_SPOUSE       = 1;
    private final int        TAB_CARINFO      = 2;
    private final int        TAB_FINANCE      = 3;
    private final int        TAB_ATTACHMENT   = 4;
    private int              selectTab        = TAB_SELF;
    private CompleteInfoActivityModelImpl model;
    /**
     * Message shown by the floating button's dialog. A non-empty value is also one of the two
     * conditions for showing that button at all.
     */
    private String             describe = "";
    /**
     * Set true by the submit button and false by the back dialog's save, just before each send, so
     * addImproveInfoSuccess knows whether to open the confirmation screen or finish.
     */
    private boolean goSubmit = false;

    @Override protected int getResLayoutId() {
        return R.layout.activity_comp_info2;
    }

    @Override protected void initModelImpl() {
        model = new CompleteInfoActivityModelImpl(this);
    }

    /**
     * Reads the extras with empty-string defaults, so a missing key behaves like an empty value.
     * The floating button is shown only when sendback equals "sendback" and describe is non-empty.
     * For example, sendback "sendback" with describe "" hides it. Without any extras the button
     * keeps its layout visibility.
     */
    @Override protected void initBaseData() {
        if( getIntent()!= null && getIntent().getExtras() != null){
            String sendback = getIntent().getExtras().getString("sendback","");
            describe = getIntent().getExtras().getString("describe","");
            applyNumber = getIntent().getExtras().getString("applyNumber","");
            if (TextUtils.isEmpty(sendback)||!sendback.equals("sendback")||describe.isEmpty()){
                fabCompInfo.setVisibility(View.GONE);
            }else {
                fabCompInfo.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Needs model and applyNumber to be set already by initModelImpl and initBaseData. The data
     * request is issued before the tabs are set up.
     */
    @Override protected void initView() {
        model.getData(applyNumber,this);
        initTabLayout();
    }



    /**
     * The fragment list and the title list are built in the same order, so index i in the adapter,
     * the tab strip and the click handler all refer to the same section.
     */
    private void initTabLayout() {
        final List<Fragment> list= new ArrayList();
        list.add(new CompInfoSelfFragment2());
        list.add(new CompInfoSpouseFragment2());
        list.add(new CompInfoCarInfoFragment2());
        list.add(new CompInfoFinanceFragment2());
        list.add(new CompInfoAttachmentFragment2());
        final List<String> titles = new ArrayList<>();
        titles.add("客户信息");
        titles.add("配偶联系人");
        titles.add("车辆信息");
        titles.add("融资信息");
        titles.add("上传附件");
        ExamplePagerAdapter adapter = new ExamplePagerAdapter(getSupportFragmentManager(),titles,list);
        // With five pages, an offscreen limit of five keeps every page's fragment alive while the
        // user swipes between tabs, so no section's view is torn down.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(adapter);
        mTabLayout.setBackgroundResource(R.color.colorTheme);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a colour-transition text view wrapped in a badge container.
                // Tapping it jumps the pager to that tab's index.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.WHITE);
                return linePagerIndicator;
            }
        });
        mTabLayout.setNavigator(commonNavigator);
        // Links the tab strip to the pager so that page scrolls and selections move the indicator.
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }




    /**
     * All three bound views route here. Submit sends only when isChecked passes; the floating
     * button opens the describe dialog.
     */
    @OnClick({ R.id.ivBack, R.id.tv_comp_info_submit,R.id.fab_comp_info}) public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.ivBack:
            showBackDialog();
            break;
        case R.id.tv_comp_info_submit:
            if (isChecked()){
                goSubmit = true;
                // Whatever the singleton's submit data holds at this moment is what gets sent. The
                // response comes back through addImproveInfoSuccess.
                AddImproveInfoBean submitData = CompleteInfoSubmitBean.getInstance().getSubmitData();
                CompleteInfoControl.getInstance().addImproveInfo(CompleteInfoMainActivity.this, applyNumber,submitData,CompleteInfoMainActivity.this);
            }
            break;
            case R.id.fab_comp_info:
                showResonDialog();
                break;
        default:
            break;
        }
    }
    //全局悬浮按钮
    private void showResonDialog() {
        // Ignores a tap that CommonUtils treats as a fast double click, so a burst of taps opens
        // one dialog.
        if (CommonUtils.isFastDoubleClick())
            return;
        new AlertDialog(this).builder().setTitle("提示").setMsg(describe).setPositiveButton("确认",
                new View.OnClickListener() {
                    @Override public void onClick(View v) {


                    }
                }).show();
    }
    //点击提交校验数据
    private boolean isChecked() {
        List<CompleteTitleBean> selfData = CompleteInfoSubmitBean.getInstance().getSelfBean().getData();
        for (CompleteTitleBean bean:selfData) {
            String titleTitle = bean.getTitle();
            List<CompleteDetailInfoBean> data = bean.getData();
            for (CompleteDetailInfoBean subBean:data) {
                if (!TextUtils.isEmpty(subBean.getIsMust())
                        && subBean.getIsMust().equals("1")){
                    String value = subBean.getValue();
                    String subTitle = subBean.getTitle();
                    if (TextUtils.isEmpty(value)){
                        ToastUtil.showLongToast(this,"必填项 *客户信息-->"+titleTitle+"-->"+subTitle+"* 不能为空");
                        return false;
                    }
                }
            }
        }
        List<CompleteTitleBean> spouseData = CompleteInfoSubmitBean.getInstance().getSpouseBean().getData();
        for (CompleteTitleBean bean:spouseData) {
            String titleTitle = bean.getTitle();
            List<CompleteDetailInfoBean> data = bean.getData();
            for (CompleteDetailInfoBean subBean:data) {
                if (!TextUtils.isEmpty(subBean.getIsMust())
                        && subBean.getIsMust().equals("1")){
                    String value = subBean.getValue();
                    String subTitle = subBean.getTitle();
                    if (TextUtils.isEmpty(value)){
                        ToastUtil.showLongToast(this,"必填项 *配偶联系人-->"+titleTitle+"-->"+subTitle+"* 不能为空");
                        return false;
                    }
                }
            }
        }
        List<CompleteTitleBean> carsData = CompleteInfoSubmitBean.getInstance().getCarsBean().getData();
        for (CompleteTitleBean bean:carsData) {
            String titleTitle = bean.getTitle();
            List<CompleteDetailInfoBean> data = bean.getData();
            for (CompleteDetailInfoBean subBean:data) {
                if (!TextUtils.isEmpty(subBean.getIsMust())
                        && subBean.getIsMust().equals("1")){
                    String value = subBean.getValue();
                    String subTitle = subBean.getTitle();
                    if (TextUtils.isEmpty(value)){
                        ToastUtil.showLongToast(this,"必填项 *车辆信息-->"+titleTitle+"-->"+subTitle+"* 不能为空");
                        return false;
                    }
                }
            }
        }
        List<CompleteTitleBean> financeData = CompleteInfoSubmitBean.getInstance().getFinanceBean().getData();
        for (CompleteTitleBean bean:financeData) {
            String titleTitle = bean.getTitle();
            List<CompleteDetailInfoBean> data = bean.getData();
            for (CompleteDetailInfoBean subBean:data) {
                if (!TextUtils.isEmpty(subBean.getIsMust())
                        && subBean.getIsMust().equals("1")){
                    String value = subBean.getValue();
                    String subTitle = subBean.getTitle();
                    if (TextUtils.isEmpty(value)){
                        ToastUtil.showLongToast(this,"必填项 *融资信息-->"+titleTitle+"-->"+subTitle+"* 不能为空");
                        return false;
                    }
                }
            }
        }
        // Attachment groups have no value string. A required group fails when its uploaded list is
        // empty.
        List<CompleteAttachmentInfoBean> attachmentList = CompleteInfoSubmitBean.getInstance().getAttachmentBean().getData();
        for (CompleteAttachmentInfoBean bean:attachmentList) {
            if (!TextUtils.isEmpty(bean.getIsMust())
                    && bean.getIsMust().equals("1")){
                String title = bean.getTitle();
                if (bean.getData().size() == 0){
                    ToastUtil.showLongToast(this,"请先上传 *上传附件-->"+title);
                    return false;
                }
            }
        }
        // Reached only when every required item has a value and every required attachment group
        // has at least one entry.
        return true;
    }

    /**
     * Parses the raw response into BaseEntity. Any status other than "SUCCESS", including a
     * missing one, returns without a toast and leaves the user on this screen.
     */
    @Override
    public void addImproveInfoSuccess(String result) {
        BaseEntity baseModel = new Gson().fromJson(result,BaseEntity.class);
        String status = baseModel.getStatus();
        if (TextUtils.isEmpty(status) || !status.equals("SUCCESS")){
            return;
        }
        ToastUtil.showShortToast(this,"暂存成功");
        // When goSubmit is true, the submit button triggered this save, so the confirmation screen
        // opens with applyNumber and this activity is not finished. Otherwise the save came from
        // the back dialog and the activity closes.
        if (goSubmit){
            Intent intent = new Intent(this, CompInfoConfirmActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("applyNumber", applyNumber);
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            finish();
        }

    }
    /**
     * Offers to save before leaving. Saving clears goSubmit and sends the current data, leaving
     * finish to addImproveInfoSuccess, so a save without a "SUCCESS" status keeps the screen open.
     * Declining finishes at once and drops the edits.
     */
    private void showBackDialog() {
        new AlertDialog(this).builder().setTitle("提示").setMsg("您要储存本次操作所做的更改吗？\n如果不储存，您更改的内容将会丢失！").setPositiveButton("储存",
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        goSubmit = false;
                        AddImproveInfoBean submitData = CompleteInfoSubmitBean.getInstance().getSubmitData();
                        CompleteInfoControl.getInstance().addImproveInfo(CompleteInfoMainActivity.this, applyNumber,submitData,CompleteInfoMainActivity.this);

                    }
                }).setNegativeButton("不储存", new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        }).setNegativeTextColor(getResources().getColor(R.color.red_jujue)).show();
    }

    /**
     * Consumes the hardware back key so that leaving always goes through the save prompt instead
     * of closing directly. Other keys fall through to the base class.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared singleton so that the next form does not start with this application's
        // section data.
        CompleteInfoSubmitBean.setBeanNull();
    }

    /**
     * A refresh notice re-requests all sections from the model for the same applyNumber.
     */
    @Override public void onEventMainThread(NoticeEvent noticeEvent) {
        super.onEventMainThread(noticeEvent);
        if ("TAG_REFRESH_COMPLETE_INFO".equals(noticeEvent.tag)) {//刷新
            model.getData(applyNumber,this);
            return;
        }
    }

    /**
     * Stores the five sections in the singleton first and then posts what its getters return, so
     * each event carries the section as the singleton now holds it. Each payload is applyNumber
     * followed by that section's bean.
     */
    @Override
    public void getCompInfoSuccess(CompleteMainBean selfBean, CompleteMainBean spouseBean, CompleteMainBean carsBean, CompleteMainBean financeBean, CompleteAttachmentMainBean attachmentBean) {
        CompleteInfoSubmitBean.getInstance().setSelfBean(selfBean);
        CompleteInfoSubmitBean.getInstance().setSpouseBean(spouseBean);
        CompleteInfoSubmitBean.getInstance().setCarsBean(carsBean);
        CompleteInfoSubmitBean.getInstance().setFinanceBean(financeBean);
        CompleteInfoSubmitBean.getInstance().setAttachmentBean(attachmentBean);

        EventBus.getDefault().
                post(new NoticeEvent<>(
                        "TAG_TO_FRAGMENT_SELF", new Serializable[]{applyNumber, CompleteInfoSubmitBean.getInstance().getSelfBean()}));
        EventBus.getDefault().
                post(new NoticeEvent<>(
                        "TAG_TO_FRAGMENT_SPOUSE", new Serializable[]{applyNumber, CompleteInfoSubmitBean.getInstance().getSpouseBean()}));
        EventBus.getDefault().
                post(new NoticeEvent<>(
                        "TAG_TO_FRAGMENT_CAR", new Serializable[]{applyNumber, CompleteInfoSubmitBean.getInstance().getCarsBean()}));
        EventBus.getDefault().
                post(new NoticeEvent<>(
                        "TAG_TO_FRAGMENT_FINANCE", new Serializable[]{applyNumber, CompleteInfoSubmitBean.getInstance().getFinanceBean()}));
        EventBus.getDefault().
                post(new NoticeEvent<>(
                        "TAG_TO_FRAGMENT_ATTACHMENT", new Serializable[]{applyNumber, CompleteInfoSubmitBean.getInstance().getAttachmentBean()}));
    }

    @Override
    public void onSuccess(AddressEntity addressEntity) {

    }

}
