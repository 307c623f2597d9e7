/*
 * Shows attachment groups, each a list of image URLs, and lets the user add, preview and delete
 * images per group. Work is driven by NoticeEvents on the main thread. The load event fills mData
 * and the adapter. The select event remembers the group in tempPosition and opens a camera/gallery
 * popup. The picked file is then uploaded in onActivityResult, and postImgSuccess appends the
 * returned URL to that group. After an add or a delete, mData is wrapped in a
 * CompleteAttachmentMainBean, stored in the CompleteInfoSubmitBean singleton, and only the changed
 * group row is refreshed.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.cysato.base.BaseAppFragment;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoPreviewImageActivity;
import com.cysato.taimengbao.adapter.completeinformation.CompleteInfoAttachmentAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.ICompInfoPostImg;
import com.cysato.taimengbao.entity.completeinformation.CompleteAttachmentInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteAttachmentMainBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteInfoSubmitBean;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.cysato.taimengbao.utils.ToastUtil;
import com.cysato.ui.GlideImageLoaderChiosePic;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 完善信息—附件
 */
public class CompInfoAttachmentFragment2 extends BaseAppFragment implements ICompInfoPostImg {
    @BindView(R.id.rv_compinfo_attachment)
    RecyclerView rvCompinfoAttachment;
    private CompleteInfoAttachmentAdapter attachmentAdapter;
    private String applyNumber;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Index of the group waiting for an uploaded image, or -1 when none is pending. It is passed
     * to postImage and comes back as adapterPosition, and it is reset on both success and failure.
     */
    private int tempPosition = -1;
    private PopupWindow popupWindow;
    /**
     * Set only by the load event. The select, preview and delete events and the upload callback
     * index into it, so they need the load to have happened first.
     */
    private List<CompleteAttachmentInfoBean> mData;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @Override
    protected int getResLayoutId() {
        return R.layout.fragment_comp_info_attachment;
    }

    @Override
    protected void initView() {
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 设置布局管理器
        rvCompinfoAttachment.setLayoutManager(layoutManager);
        // 设置adapter
        attachmentAdapter = new CompleteInfoAttachmentAdapter(getActivity(), null, "");
        attachmentAdapter.setHasStableIds(true);
        // 设置RecyclerView 缓存
        rvCompinfoAttachment.setItemViewCacheSize(99);

        rvCompinfoAttachment.setAdapter(attachmentAdapter);
        // 初始化图片选择器
        initImagePicker();
    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void initBaseData() {

    }

    @Override
    public void onEventMainThread(NoticeEvent event) {
        super.onEventMainThread(event);
        // events[0] must be the apply number string and events[1] the CompleteAttachmentMainBean,
        // or these casts fail.
        if ("TAG_TO_FRAGMENT_ATTACHMENT".equals(event.tag)) {
            applyNumber = (String) event.events[0];
            CompleteAttachmentMainBean rowDetailMainBean = (CompleteAttachmentMainBean) event.events[1];
            if (TextUtils.isEmpty(applyNumber)) {
                applyNumber = "";
            }
            mData = rowDetailMainBean.getData();
            upDateUI(mData, applyNumber);
        }
        if ("TAG_SELECT_PHOTO".equals(event.tag)) {
            // index[0] is the group row and index[1] the image row. Only the group is kept,
            // because an upload appends to the group rather than replacing an image.
            int titRow = event.index[0];
            int row = event.index[1];
            tempPosition = titRow;
            chooseImg();
        }

        if ("TAG_PREVIEW_PHOTO".equals(event.tag)) {
            int titRow = event.index[0];
            int row = event.index[1];
            // Each URL of the group becomes an ImageItem path. The preview opens at the tapped
            // image, and adapterPosition carries the group so the preview can tell which group it
            // shows.
            ArrayList<ImageItem> dataPreViews = new ArrayList<>();
            for (String item : mData.get(titRow).getData()) {
                ImageItem dataPreView = new ImageItem();
                dataPreView.path = item;
                dataPreViews.add(dataPreView);
            }
            Intent intent = new Intent(mActivity, CompleteInfoPreviewImageActivity.class);
            intent.putExtra("extra_image_items", dataPreViews);
            intent.putExtra("selected_image_position", row);
            intent.putExtra("extra_from_items", true);
            intent.putExtra("adapterPosition", titRow);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }

        if ("TAG_DELETE_PHOTO".equals(event.tag)) {
            int titRow = event.index[0];
            int row = event.index[1];
            CompleteAttachmentMainBean bean=new CompleteAttachmentMainBean();
            bean.setTitle("附件信息");
            // Removing by row happens before filtering. For example, ["a","","b"] with row 0
            // removed becomes ["","b"], and the filter below then leaves ["b"].
            mData.get(titRow).getData().remove(row);
            List<String> imgUrls =new ArrayList<>();
            for (String item: mData.get(titRow).getData()){
                if (GeneralUtils.isNotNullOrZeroLength(item)){
                    imgUrls.add(item);
                }
            }
            mData.get(titRow).setData(imgUrls);
            // The whole mData, not just the edited group, is stored in the submit singleton under
            // the fixed title.
            bean.setData(mData);
            CompleteInfoSubmitBean.getInstance().setAttachmentBean(bean);
            // Only the edited group row is refreshed.
            attachmentAdapter.setItemDataChanged(mData, titRow);
        }
    }

    public void upDateUI(List<CompleteAttachmentInfoBean> bean, String applyNumaber) {
        attachmentAdapter.setDataChanged(bean, applyNumaber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (attachmentAdapter != null) {
            attachmentAdapter = null;
        }
    }

    //拍照选择图片
    private void chooseImg() {
        // The popup is built once and reused. Later calls toggle it: a showing popup is dismissed,
        // otherwise the window is dimmed again and the popup is shown.
        if (popupWindow == null) {
            final View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popimgwindow, null);
            TextView btnCamera = (TextView) inflate.findViewById(R.id.btn_camera);
            TextView btnPhoto = (TextView) inflate.findViewById(R.id.btn_photo);
            TextView btnCancel = (TextView) inflate.findViewById(R.id.btn_cancel);

            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //弹窗背景颜色
            popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setTouchable(true); // 设置popupwindow可点击
            popupWindow.setOutsideTouchable(true); // 设置popupwindow外部可点击
            // This empty BitmapDrawable replaces the transparent background set above. A non-null
            // background is what lets outside touches dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //不拦截触摸事件
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves every touch to the popup's own handling.
                    return false;
                }
            });
            //弹窗显示时窗口半透明
            final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 0.5f;
            getActivity().getWindow().setAttributes(params);
            //动画
            popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
            popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);//显示
            //弹窗消失监听
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1f;
                    getActivity().getWindow().setAttributes(params);
                }
            });
            //拍照
            btnCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing this fragment lets the camera result return to onActivityResult
                    // below.
                    TakePhotoHelper.byCameraWithFragment(CompInfoAttachmentFragment2.this);
                    popupWindow.dismiss();
                }
            });
            //相册
            btnPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakePhotoHelper.byGalleryWithFragment(CompInfoAttachmentFragment2.this);
                    popupWindow.dismiss();
                }

            });
            //取消
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // The window is dimmed again because the earlier dismiss reset alpha to 1.
                final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 0.5f;
                getActivity().getWindow().setAttributes(params);
                popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * 初始化选择器
     */
    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings apply to every user of it, including
        // the limit of 3 selected images.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoaderChiosePic());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //是否允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(3);              //选中数量限制
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled the same way. Only the first returned item's compressed
        // path is uploaded; an empty result (a cancelled pick) uploads nothing.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.isEmpty()) {
                    break;
                }
                String picturePath = "";
                picturePath += selectList.get(0).getCompressPath();
                // tempPosition travels with the upload so the callback knows which group gets the
                // URL. This fragment receives the success or failure callback.
                CompleteInfoControl.getInstance().postImage(getActivity(), tempPosition, new File(picturePath), this);
                break;
            case PictureConfig.REQUEST_CAMERA:
                List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                if (selectList2.isEmpty()) {
                    break;
                }
                String picturePath2 = "";
                picturePath2 += selectList2.get(0).getCompressPath();
                CompleteInfoControl.getInstance().postImage(getActivity(), tempPosition, new File(picturePath2), this);
                //调用相机后返回
                break;

        }

    }

    /**
     * 上传图片成功
     */
    @Override
    public void postImgSuccess(String url, int adapterPosition) {
        List<String> imgUrls;
        // Empty entries are dropped before the new URL is appended. For example, ["", "a"] plus
        // "u" becomes ["a","u"], and a null list starts empty.
        if (mData.get(adapterPosition).getData() != null) {
            imgUrls = removeNullStr(mData.get(adapterPosition).getData());
        } else {
            imgUrls = new ArrayList<>();
        }
        imgUrls.add(url);
        mData.get(adapterPosition).setData(imgUrls);

        CompleteAttachmentMainBean bean = new CompleteAttachmentMainBean();
        bean.setTitle("附件信息");
        bean.setData(mData);
        CompleteInfoSubmitBean.getInstance().setAttachmentBean(bean);

        tempPosition = -1;
        // Only the group that received the image is refreshed.
        attachmentAdapter.setItemDataChanged(mData, adapterPosition);
    }

    /**
     * Builds a new list holding only the entries GeneralUtils.isNotNullOrZeroLength accepts, in
     * their original order. The input list is not modified.
     */
    private List<String> removeNullStr(List<String> stringList) {
        List<String> imgPaths = new ArrayList<>();
        for (int i = 0; i < stringList.size(); i++) {
            if (GeneralUtils.isNotNullOrZeroLength(stringList.get(i))) {
                imgPaths.add(stringList.get(i));
            }
        }
        return imgPaths;
    }

    /**
     * 上传图片失败
     */
    @Override
    public void postImgFailed(String msg) {
        // A failed upload leaves mData unchanged, clears the pending group and shows the server
        // message.
        tempPosition = -1;
        ToastUtil.showShortToast(mContext, msg);
    }
}
