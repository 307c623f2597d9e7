/*
 * Lets the user view and, when opened in edit mode, change six categories of photo attachments,
 * then returns the result through EventBus. Saved attachments arrive as a serialized list in the
 * intent and are spread into one horizontal RecyclerView adapter per category. The adapter lists
 * drive the rest: select and delete requests arrive as "TAG_FP_RESOLVE_ATTACHMENT" events; a
 * select opens an action sheet, then the camera or gallery, and onActivityResult hands the picked
 * files to the model for upload. The model answers through onPostImageSuccess, which appends the
 * returned URL to the matching adapter. The upload button validates the adapters, posts the
 * rebuilt list under "TAG_FP_ATTACHMENT" and closes the screen.
 */
package com.cysato.taimengbao.activity.fp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.cysato.base.BaseAppActivity;
import com.cysato.events.NotiTag;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.FPAttachmentSelectAdapter2;
import com.cysato.taimengbao.entity.fp.FPAttachmentBean;
import com.cysato.taimengbao.helper.RecycleViewShowUtils;
import com.cysato.taimengbao.model.fp.FPAttachmentContract;
import com.cysato.taimengbao.model.fp.FPAttachmentModelImpl;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.cysato.taimengbao.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 录入附件
 */

public class FPAttachmentActivity2 extends BaseAppActivity implements FPAttachmentContract.FPAttachmentActivityCallBack {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Each RecyclerView shows one attachment category and is paired with the adapter and bean of
     * the same category below.
     */
    @BindView(R.id.rv_fp_diannei)
    RecyclerView rvFpDiannei;
    @BindView(R.id.rv_fp_jingRong)
    RecyclerView rvFpJingRong;
    @BindView(R.id.rv_fp_menTou)
    RecyclerView rvFpMenTou;
    @BindView(R.id.rv_fp_yingYe)
    RecyclerView rvFpYingYe;
    @BindView(R.id.rv_fp_jingYing)
    RecyclerView rvFpJingYing;
    @BindView(R.id.rv_fp_idCard)
    RecyclerView rvFpIdCard;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.top)
    RelativeLayout top;

    /**
     * Created with this activity as its callback, so upload results come back through
     * onPostImageSuccess.
     */
    private FPAttachmentModelImpl model;

    /**
     * The adapter lists hold the current URLs of each category; validation and the upload button
     * read from them rather than from the beans.
     */
    private FPAttachmentSelectAdapter2 dianNeiAdapter;
    private FPAttachmentSelectAdapter2 jingRongAdapter;
    private FPAttachmentSelectAdapter2 menTouAdapter;
    private FPAttachmentSelectAdapter2 yingYeAdapter;
    private FPAttachmentSelectAdapter2 jingYingAdapter;
    private FPAttachmentSelectAdapter2 idCardAdapter;

    /**
     * These labels are passed to the adapters and matched against the type in events;
     * getFPAttachmentInfoSuccess and onPostImageSuccess compare against the same text as literals,
     * so a label changed here must also change there.
     */
    private final String TYPE_DIANNEI = "店内照";
    private final String TYPE_JINRONG = "金融宣传照";
    private final String TYPE_MENTOU = "门头照";
    private final String TYPE_JINGYING = "经营场所";
    private final String TYPE_YINGYE = "营业执照";
    private final String TYPE_IDFRONT_BACK = "身份证(正反)";

    private String badmid = "";
    /**
     * Each bean carries a category's BAZDID and BAFJMC; they start empty and are replaced by
     * matching entries from the intent list.
     */
    FPAttachmentBean dianNeiBean = new FPAttachmentBean();
    FPAttachmentBean jinRongBean = new FPAttachmentBean();
    FPAttachmentBean menTouBean = new FPAttachmentBean();
    FPAttachmentBean jingYingBean = new FPAttachmentBean();
    FPAttachmentBean yingYeBean = new FPAttachmentBean();
    FPAttachmentBean idCardBean = new FPAttachmentBean();

    /**
     * When this equals "自然人" the rules change: the business licence is no longer required and two
     * ID card images are.
     */
    private String property; //客户性质

    /**
     * Remembers which category the running picker belongs to, because onActivityResult receives no
     * category and uses this value for the upload.
     */
    private String imgType = "";
    /**
     * True only when the intent's otype is "1"; it shows the upload button, is passed to every
     * adapter and gates image selection.
     */
    private boolean isModify = false;
    /**
     * 最大上传文件数
     */
    private int maxPictureNum;

    /**
     * 是否需要删除所有的图片
     */
    private boolean[] needToDeleteAll = new boolean[]{true, true, true, true, true, true};

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_fp_attachment;
    }

    @Override
    protected void initBaseData() {
    }

    @Override
    protected void initModelImpl() {
        // The model needs the activity both as a context for uploads and as the receiver of
        // onPostImageSuccess.
        model = new FPAttachmentModelImpl(this);
    }

    @Override
    protected void initView() {
        // An absent otype or any value other than "1" leaves the screen read-only.
        String otype = getIntent().getStringExtra("otype");
        badmid = getIntent().getStringExtra("badmid");
        property = getIntent().getStringExtra("property");

        // Unchecked cast of the serialized extra; it may be null when no saved attachments were
        // passed, which the check further down covers.
        List<FPAttachmentBean> list = (List<FPAttachmentBean>) getIntent().getSerializableExtra("list");

        if ("1".equals(otype)) {
            isModify = true;
            tvUpload.setVisibility(View.VISIBLE);
        } else {
            tvUpload.setVisibility(View.GONE);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every category starts with an empty list so each row has data even when no saved
        // attachment exists for it.
        RecycleViewShowUtils.initHorizanRecycle(mContext, rvFpDiannei);
        dianNeiAdapter = new FPAttachmentSelectAdapter2(mContext,TYPE_DIANNEI,isModify);
        rvFpDiannei.setAdapter(dianNeiAdapter);
        dianNeiAdapter.notifyChanged(new ArrayList<String>());


        RecycleViewShowUtils.initHorizanRecycle(mContext, rvFpJingRong);
        jingRongAdapter = new FPAttachmentSelectAdapter2(mContext,TYPE_JINRONG,isModify);
        rvFpJingRong.setAdapter(jingRongAdapter);
        jingRongAdapter.notifyChanged(new ArrayList<String>());

        RecycleViewShowUtils.initHorizanRecycle(mContext, rvFpMenTou);
        menTouAdapter = new FPAttachmentSelectAdapter2(mContext,TYPE_MENTOU,isModify);
        rvFpMenTou.setAdapter(menTouAdapter);
        menTouAdapter.notifyChanged(new ArrayList<String>());

        RecycleViewShowUtils.initHorizanRecycle(mContext, rvFpYingYe);
        yingYeAdapter = new FPAttachmentSelectAdapter2(mContext,TYPE_YINGYE,isModify);
        rvFpYingYe.setAdapter(yingYeAdapter);
        yingYeAdapter.notifyChanged(new ArrayList<String>());

        RecycleViewShowUtils.initHorizanRecycle(mContext, rvFpJingYing);
        jingYingAdapter = new FPAttachmentSelectAdapter2(mContext,TYPE_JINGYING,isModify);
        rvFpJingYing.setAdapter(jingYingAdapter);
        jingYingAdapter.notifyChanged(new ArrayList<String>());

        RecycleViewShowUtils.initHorizanRecycle(mContext, rvFpIdCard);
        idCardAdapter = new FPAttachmentSelectAdapter2(mContext,TYPE_IDFRONT_BACK,isModify);
        rvFpIdCard.setAdapter(idCardAdapter);
        idCardAdapter.notifyChanged(new ArrayList<String>());


        // Seeding has to come after all six adapters exist, because getFPAttachmentInfoSuccess
        // calls notifyChanged on them.
        if (GeneralUtils.isNotNullOrZeroSize(list)) {
            getFPAttachmentInfoSuccess(list);
        }

        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true makes a failed check show a toast naming the first missing
                // category, and nothing is sent.
                if (checkDataIsNotNull(true)) {
                    // New beans are built from the stored id and name plus the adapter's current
                    // URLs, so deletions and new uploads made in the adapters are what gets
                    // returned.
                    List<FPAttachmentBean> arr = new ArrayList<>();
                    // The bean fields are set at declaration and only replaced by list entries
                    // that were already dereferenced, so each of these checks passes and all six
                    // categories are added.
                    if (GeneralUtils.isNotNull(dianNeiBean)) {
                        FPAttachmentBean dianNeiBean = new FPAttachmentBean();
                        dianNeiBean.setBAZDID(FPAttachmentActivity2.this.dianNeiBean.getBAZDID());
                        dianNeiBean.setBAFJMC(FPAttachmentActivity2.this.dianNeiBean.getBAFJMC());
                        dianNeiBean.setURL(dianNeiAdapter.getAdapterData());
                        arr.add(dianNeiBean);
                    }

                    if (GeneralUtils.isNotNull(jinRongBean)) {
                        FPAttachmentBean jinRongBean = new FPAttachmentBean();
                        jinRongBean.setBAZDID(FPAttachmentActivity2.this.jinRongBean.getBAZDID());
                        jinRongBean.setBAFJMC(FPAttachmentActivity2.this.jinRongBean.getBAFJMC());
                        jinRongBean.setURL(jingRongAdapter.getAdapterData());
                        arr.add(jinRongBean);
                    }

                    if (GeneralUtils.isNotNull(menTouBean)) {
                        FPAttachmentBean menTouBean = new FPAttachmentBean();
                        menTouBean.setBAZDID(FPAttachmentActivity2.this.menTouBean.getBAZDID());
                        menTouBean.setBAFJMC(FPAttachmentActivity2.this.menTouBean.getBAFJMC());
                        menTouBean.setURL(menTouAdapter.getAdapterData());
                        arr.add(menTouBean);
                    }

                    if (GeneralUtils.isNotNull(jingYingBean)) {
                        FPAttachmentBean jingyingBean = new FPAttachmentBean();
                        jingyingBean.setBAZDID(FPAttachmentActivity2.this.jingYingBean.getBAZDID());
                        jingyingBean.setBAFJMC(FPAttachmentActivity2.this.jingYingBean.getBAFJMC());
                        jingyingBean.setURL(jingYingAdapter.getAdapterData());
                        arr.add(jingyingBean);
                    }

                    if (GeneralUtils.isNotNull(yingYeBean)) {
                        FPAttachmentBean yingyeBean = new FPAttachmentBean();
                        yingyeBean.setBAZDID(FPAttachmentActivity2.this.yingYeBean.getBAZDID());
                        yingyeBean.setBAFJMC(FPAttachmentActivity2.this.yingYeBean.getBAFJMC());
                        yingyeBean.setURL(yingYeAdapter.getAdapterData());
                        arr.add(yingyeBean);
                    }
                    if (GeneralUtils.isNotNull(idCardBean)) {
                        FPAttachmentBean idcardBean = new FPAttachmentBean();
                        idcardBean.setBAZDID(FPAttachmentActivity2.this.idCardBean.getBAZDID());
                        idcardBean.setBAFJMC(FPAttachmentActivity2.this.idCardBean.getBAFJMC());
                        idcardBean.setURL(idCardAdapter.getAdapterData());
                        arr.add(idcardBean);
                    }

                    // The list is wrapped in a one-element array as the event payload; the
                    // receiver must read index 0.
                    EventBus.getDefault().post(new NoticeEvent<>("TAG_FP_ATTACHMENT", new List[]{arr}));
                    FPAttachmentActivity2.this.finish();
                }
            }
        });
    }

    @Override
    public void onEventMainThread(NoticeEvent event) {
        // The base class handles the event first; the tag checks below are independent, so one
        // event can trigger both.
        super.onEventMainThread(event);
        if (NotiTag.equalsTags(mContext, "TAG_TITLE_LEFT", event.tag)) {
            // 左返回点击
            finish();
        }
        if (NotiTag.equalsTags(mContext, "TAG_FP_RESOLVE_ATTACHMENT", event.tag)) {
            // The payload layout is fixed: operation, category label, position and the category's
            // current URL list, in that order.
            String operate = (String) event.events[0];
            String imgType = (String) event.events[1];
            int position = (int) event.events[2];
            List<String> list = (List<String>) event.events[3];
            // Selection is ignored in read-only mode, while a delete always refreshes the list.
            if ("select".equals(operate)) { //选择图片
                if (isModify) { // 是否可编辑
                    // The first select on a category that still holds images is refused with a
                    // toast, so saved images must be cleared before new ones are picked.
                    if (needToDeleteAllTips(imgType, list)) {
                        ToastUtil.showShortToast(mContext, "请将此项附件全部删除后重新上传");
                        return;
                    }
                    resolveSelectImage(imgType, position, list);
                }
            } else if ("delete".equals(operate)) { //删除图片
                // The list from the event replaces the adapter data; position is not used here.
                resolveDeleteImage(imgType, position, list);
            }
        }
    }

    /**
     * 处理选择图片获取名称、数量等处理
     *
     * @param imgType
     * @param position
     * @param list
     */
    private void resolveSelectImage(String imgType, int position, List<String> list) {
        // Must be stored before pickImage, because the picker result is uploaded under this
        // category.
        this.imgType = imgType;
        int size = list.size();
        // The gallery limit is the category's capacity minus what it already holds: 3 for the
        // shop, promotion and premises photos, 1 for the storefront and licence, 2 for the ID
        // card. For example, an ID card row with one image allows 2 - 1 = 1. An unmatched type
        // keeps 3.
        maxPictureNum = 3;
        if (TYPE_DIANNEI.equals(imgType)) {
            maxPictureNum = 3 - size;
        } else if (TYPE_JINRONG.equals(imgType)) {
            maxPictureNum = 3 - size;
        } else if (TYPE_JINGYING.equals(imgType)) {
            maxPictureNum = 3 - size;
        } else if (TYPE_MENTOU.equals(imgType)) {
            maxPictureNum = 1 - size;
        } else if (TYPE_YINGYE.equals(imgType)) {
            maxPictureNum = 1 - size;
        } else if (TYPE_IDFRONT_BACK.equals(imgType)) {
            maxPictureNum = 2 - size;
        }
        pickImage();
    }

    /**
     * 是否需要提示删除对应所有图片
     * 使用boolean[] needToDeleteAll中下标可判断某个附件是否需要全部删除后再进行图片选择
     * @param imgType 照片类型
     * @param list    目前列表图片
     * @return 返回true 提示删除对应所有图片
     * 返回false 不提示删除对应所有图片
     */
    private boolean needToDeleteAllTips(String imgType, List<String> list) {
        // Indexes into needToDeleteAll are 0 shop, 1 promotion, 2 storefront, 3 premises, 4
        // licence and 5 ID card. Each flag starts true and is cleared by the first select made
        // with an empty list. After that, later selects are allowed even when images exist. For
        // example, with two saved storefront images a select is refused; after both are deleted
        // the next select clears index 2; after one upload, a further select passes. An unknown
        // type returns false without touching any flag.
        if (TYPE_DIANNEI.equals(imgType)) {
            if (needToDeleteAll[0] && GeneralUtils.isNotNullOrZeroSize(list)) {
                return true;
            }
            needToDeleteAll[0] = false;
            return false;
        } else if (TYPE_JINRONG.equals(imgType)) {
            if (needToDeleteAll[1] && GeneralUtils.isNotNullOrZeroSize(list)) {
                return true;
            }
            needToDeleteAll[1] = false;
            return false;
        } else if (TYPE_MENTOU.equals(imgType)) {
            if (needToDeleteAll[2] && GeneralUtils.isNotNullOrZeroSize(list)) {
                return true;
            }
            needToDeleteAll[2] = false;
            return false;
        } else if (TYPE_JINGYING.equals(imgType)) {
            if (needToDeleteAll[3] && GeneralUtils.isNotNullOrZeroSize(list)) {
                return true;
            }
            needToDeleteAll[3] = false;
            return false;
        } else if (TYPE_YINGYE.equals(imgType)) {
            if (needToDeleteAll[4] && GeneralUtils.isNotNullOrZeroSize(list)) {
                return true;
            }
            needToDeleteAll[4] = false;
            return false;
        } else if (TYPE_IDFRONT_BACK.equals(imgType)) {
            if (needToDeleteAll[5] && GeneralUtils.isNotNullOrZeroSize(list)) {
                return true;
            }
            needToDeleteAll[5] = false;
            return false;
        }
        return false;
    }

    /**
     * 处理删除图片之后的重新初始化列表
     *
     * @param imgType
     * @param position
     * @param list
     */
    private void resolveDeleteImage(String imgType, int position, List<String> list) {
        // An unmatched type changes nothing.
        if (TYPE_DIANNEI.equals(imgType)) {
            dianNeiAdapter.notifyChanged(list);
        } else if (TYPE_JINRONG.equals(imgType)) {
            jingRongAdapter.notifyChanged(list);
        } else if (TYPE_MENTOU.equals(imgType)) {
            menTouAdapter.notifyChanged(list);
        } else if (TYPE_JINGYING.equals(imgType)) {
            jingYingAdapter.notifyChanged(list);
        } else if (TYPE_YINGYE.equals(imgType)) {
            yingYeAdapter.notifyChanged(list);
        } else if (TYPE_IDFRONT_BACK.equals(imgType)) {
            idCardAdapter.notifyChanged(list);
        }
    }

    /**
     * 上传为空判断
     *
     * @param showText 上传为空时是否需要提示
     * @return
     */
    private boolean checkDataIsNotNull(boolean showText) {
        // Checks run in a fixed order and stop at the first failure: shop, storefront and premises
        // photos are always required, the promotion photo is never checked, and the licence is
        // required unless the client is "自然人".
        if (isNullStr(dianNeiAdapter.getAdapterData())) {
            if (showText) {
                ToastUtil.showShortToast(mContext, "请重新上传店内照");
            }
            return false;
        }
        if (isNullStr(menTouAdapter.getAdapterData())) {
            if (showText) {
                ToastUtil.showShortToast(mContext, "请重新上传门头照");
            }
            return false;
        }
        if (isNullStr(jingYingAdapter.getAdapterData())) {
            if (showText) {
                ToastUtil.showShortToast(mContext, "请重新上传经营场所");
            }
            return false;
        }
        if (!"自然人".equals(property) && isNullStr(yingYeAdapter.getAdapterData())) {
            if (showText) {
                ToastUtil.showShortToast(mContext, "请重新上传营业执照");
            }
            return false;
        }
        // For "自然人", at least two ID card images must be present; for example, one image fails
        // with the face-and-emblem toast.
        if ("自然人".equals(property) && (GeneralUtils.isNullOrZeroSize(idCardAdapter.getAdapterData()) || idCardAdapter.getAdapterData().size() < 2)) {
            if (showText) {
                ToastUtil.showShortToast(mContext, "请上传身份证人脸照、国徽照");
            }
            return false;
        }
        return true;
    }

    /**
     * 判断list中第一个是否为空
     *
     * @param list
     * @return true 当前为空 false不为空
     */
    boolean isNullStr(List<String> list) {
        // Only the first element is inspected: null, [] or ["", "a"] count as empty, while ["a",
        // ""] does not.
        return !GeneralUtils.isNotNullOrZeroSize(list) || !GeneralUtils.isNotNullOrZeroLength(list.get(0));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results are handled the same way, and both are uploaded under the
        // category saved in imgType.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (GeneralUtils.isNotNullOrZeroSize(selectList)) {
                    // Upload results return one URL at a time through onPostImageSuccess together
                    // with the category type.
                    model.postImageList(this, selectList, imgType);
                }
                break;
            case PictureConfig.REQUEST_CAMERA:
                // 拍照结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                if (GeneralUtils.isNotNullOrZeroSize(selectList)) {
                    model.postImageList(this, selectList, imgType);
                }
                break;
        }
    }

    /**
     * ****************** 拍照 ********************
     */


    private void pickImage() {
        // The option order matters: index 0 opens the camera and index 1 the gallery, matching the
        // switch below.
        String[] dialog_content = new String[]{
                "拍照", "从相册选择"
        };
        final ActionSheetDialog dialog = new ActionSheetDialog(this, dialog_content, null);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.cancelText(getResources().getColor(R.color.colorPrimary));
        dialog.setOnOperItemClickL(new OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                switch (position) {
                    case 0: //拍照
                        takePhotoByCamera();
                        break;
                    case 1: //相册
                        takeAlbum();
                        break;
                }
                // The sheet closes after either choice.
                dialog.dismiss();
            }
        });
    }


    /**
     * 启动相机拍照
     */
    private void takePhotoByCamera() {
        // The camera path receives no limit, so maxPictureNum applies only to the gallery.
        TakePhotoHelper.byCameraWithActivity(this);
    }

    /**
     * 从相册选择
     */
    private void takeAlbum() {
        // Multi-select in the gallery is capped at the remaining capacity computed in
        // resolveSelectImage.
        TakePhotoHelper.byGallyWithActivity(this, PictureConfig.MULTIPLE, maxPictureNum);
    }

    /**
     * Entries are matched to categories by their BAFJMC name, and each match replaces both the
     * bean and the adapter data. Names that match no category are ignored, and when a name repeats
     * the last entry wins.
     */
    public void getFPAttachmentInfoSuccess(List<FPAttachmentBean> fpBeanList) {
        for (FPAttachmentBean fpBean : fpBeanList) {
            if ("店内照".equals(fpBean.getBAFJMC())) {
                dianNeiBean = fpBean;
                dianNeiAdapter.notifyChanged(fpBean.getURL());
            }
            if ("金融宣传照".equals(fpBean.getBAFJMC())) {
                jinRongBean = fpBean;
                jingRongAdapter.notifyChanged(fpBean.getURL());
            }
            if ("门头照".equals(fpBean.getBAFJMC())) {
                menTouBean = fpBean;
                menTouAdapter.notifyChanged(fpBean.getURL());
            }
            if ("经营场所".equals(fpBean.getBAFJMC())) {
                jingYingBean = fpBean;
                jingYingAdapter.notifyChanged(fpBean.getURL());
            }
            if ("营业执照".equals(fpBean.getBAFJMC())) {
                yingYeBean = fpBean;
                yingYeAdapter.notifyChanged(fpBean.getURL());
            }
            if ("身份证(正反)".equals(fpBean.getBAFJMC())) {
                idCardBean = fpBean;
                idCardAdapter.notifyChanged(fpBean.getURL());
            }
        }
    }

    @Override
    public void onPostImageSuccess(String url, String type, String svcPzId) {
        // Each successful upload appends its URL to the list returned by the adapter, stores the
        // same list in the bean and refreshes the row, so the adapter and the bean share one URL
        // list afterwards.
        if ("店内照".equals(type)) {
            dianNeiBean.setBAZDID(dianNeiBean.getBAZDID());
            dianNeiBean.setBAFJMC("店内照");
            List<String> urls = dianNeiAdapter.getAdapterData();
            urls.add(url);
            dianNeiBean.setURL(urls);
            dianNeiAdapter.notifyChanged(urls);
        } else if ("金融宣传照".equals(type)) {
            // Same append-and-refresh step as above, for the promotion photo category.
            jinRongBean.setBAZDID(jinRongBean.getBAZDID());
            jinRongBean.setBAFJMC("金融宣传照");
            List<String> urls = jingRongAdapter.getAdapterData();
            urls.add(url);
            jinRongBean.setURL(urls);
            jingRongAdapter.notifyChanged(urls);
        } else if ("门头照".equals(type)) {
            // Same step for the storefront photo; any count cap comes only from the picker limit,
            // not from this code.
            menTouBean.setBAZDID(menTouBean.getBAZDID());
            menTouBean.setBAFJMC("门头照");
            List<String> urls = menTouAdapter.getAdapterData();
            urls.add(url);
            menTouBean.setURL(urls);
            menTouAdapter.notifyChanged(urls);
        } else if ("经营场所".equals(type)) {
            // Same step for the premises photos.
            jingYingBean.setBAZDID(jingYingBean.getBAZDID());
            jingYingBean.setBAFJMC("经营场所");
            List<String> urls = jingYingAdapter.getAdapterData();
            urls.add(url);
            jingYingBean.setURL(urls);
            jingYingAdapter.notifyChanged(urls);
        } else if ("营业执照".equals(type)) {
            // Same step for the business licence.
            yingYeBean.setBAZDID(yingYeBean.getBAZDID());
            yingYeBean.setBAFJMC("营业执照");
            List<String> urls = yingYeAdapter.getAdapterData();
            urls.add(url);
            yingYeBean.setURL(urls);
            yingYeAdapter.notifyChanged(urls);
        } else if ("身份证(正反)".equals(type)) {
            // Same step for the ID card; two URLs here meet the "自然人" check in checkDataIsNotNull.
            idCardBean.setBAZDID(idCardBean.getBAZDID());
            idCardBean.setBAFJMC("身份证(正反)");
            List<String> urls = idCardAdapter.getAdapterData();
            urls.add(url);
            idCardBean.setURL(urls);
            idCardAdapter.notifyChanged(urls);
        }

    }
}
