/*
 * Lets the user fill two photo slots, one for an ID card and one for a customer photo, by shooting
 * or choosing an image, then returns both uploaded URLs to the caller. Existing URLs arrive as
 * intent extras in initBaseData, and initView shows them. Tapping an empty slot records which slot
 * it is in imageType and opens a camera/album sheet; the pick result goes to model.postImageList,
 * and onPostImageSuccess places the uploaded URL in the matching slot. The upload button posts a
 * TAG_WHITE_LOGIN_ATTACHMENT NoticeEvent with both URLs and finishes, but only when both slots are
 * filled.
 */
package com.cysato.taimengbao.activity.whiteaccount;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.cysato.base.BaseAppActivity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.model.fp.FPAttachmentContract;
import com.cysato.taimengbao.model.fp.FPAttachmentModelImpl;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.cysato.taimengbao.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 功能描述: 白名单证件附件上传
 */

public class WhiteLoginAttachmentActivity extends BaseAppActivity implements FPAttachmentContract.FPAttachmentActivityCallBack {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.iv_attachment_white_idcard)
    ImageView ivIdcard;
    @BindView(R.id.iv_attachment_idcard_close)
    ImageView ivIdcardClose;
    @BindView(R.id.iv_attachment_white_user)
    ImageView ivUser;
    @BindView(R.id.iv_attachment_user_close)
    ImageView ivUserClose;

    /**
     * Slot chosen by the last tap on an empty image: "0" is the ID card and "1" is the customer
     * photo. It is carried from the tap through the picker result to the upload call.
     */
    private String imageType = "0";
    private FPAttachmentModelImpl model;
    /**
     * An empty string means the slot is unfilled; upload requires both to be non-empty.
     */
    private String idCardUrl = "";
    private String userPhotoUrl = "";

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_white_login_attachment;
    }

    @Override
    protected void initModelImpl() {
        model = new FPAttachmentModelImpl(this);
    }

    @Override
    protected void initBaseData() {
        // Either extra may be null; the null-or-empty checks used throughout treat null like "".
        userPhotoUrl = getIntent().getStringExtra("user");
        idCardUrl = getIntent().getStringExtra("idcard");
    }

    @Override
    protected void initView() {
        // Only slots with a URL get an image loaded and a visible close icon; the others keep the
        // layout's default image.
        if (GeneralUtils.isNotNullOrZeroLength(idCardUrl)) {
            Glide.with(mContext).load(idCardUrl).into(ivIdcard);
            ivIdcardClose.setVisibility(View.VISIBLE);
        }
        if (GeneralUtils.isNotNullOrZeroLength(userPhotoUrl)) {
            Glide.with(mContext).load(userPhotoUrl).into(ivUser);
            ivUserClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results are handled identically; resultCode is not consulted, and
        // only a non-empty media list triggers an upload.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (GeneralUtils.isNotNullOrZeroSize(result)) {
                    // imageType is read at the moment the result arrives, so it still names the
                    // slot tapped before the picker opened.
                    model.postImageList(this, result, imageType);
                }
                break;
            case PictureConfig.REQUEST_CAMERA:
                List<LocalMedia> result1 = PictureSelector.obtainMultipleResult(data);
                if (GeneralUtils.isNotNullOrZeroSize(result1)) {
                    model.postImageList(this, result1, imageType);
                }

                break;
        }
    }

    private void pickImage() {
        // Sheet positions map to actions in the listener below: 0 takes a photo, 1 opens the
        // album.
        String[] mItemsFollowup = new String[]{"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, mItemsFollowup, null);
        dialog.isTitleShow(false).show();

        // Colours are applied after show(); the sheet is dismissed after either choice.
        dialog.itemTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.cancelText(getResources().getColor(R.color.colorPrimary));
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        takePhotoByCamera();
                        break;
                    case 1:
                        takeAlbum();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    private void takePhotoByCamera() {
        TakePhotoHelper.byCameraWithActivity(mContext);
    }

    private void takeAlbum() {
        // Single-selection mode with a maximum of one image, so each pick fills exactly one slot.
        TakePhotoHelper.byGallyWithActivity(mContext, PictureConfig.SINGLE, 1);
    }

    @Override
    public void onPostImageSuccess(String imageUrl, String imageType, String thumbImageUrl) {
        // Uses the imageType passed to this callback, not the field, to choose the slot; any value
        // other than "0" or "1" is ignored.
        if ("0".equals(imageType)) {
            idCardUrl = imageUrl;
            Glide.with(mContext).load(imageUrl).into(ivIdcard);
            ivIdcardClose.setVisibility(View.VISIBLE);
        } else if ("1".equals(imageType)) {
            userPhotoUrl = imageUrl;
            Glide.with(mContext).load(imageUrl).into(ivUser);
            ivUserClose.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ivBack, R.id.tv_upload, R.id.iv_attachment_white_idcard, R.id.iv_attachment_idcard_close, R.id.iv_attachment_white_user, R.id.iv_attachment_user_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_upload:
                // Both URLs are required. For example, a filled ID card with userPhotoUrl "" shows
                // the toast and keeps the screen open.
                if (GeneralUtils.isNullOrZeroLength(idCardUrl) || GeneralUtils.isNullOrZeroLength(userPhotoUrl)) {
                    ToastUtil.showShortToast(mContext, "请先上传证件信息");
                } else {
                    // The ID card URL goes first and the customer photo second;
                    // WhiteLoginAddActivity reads them as args[0] and args[1].
                    EventBus.getDefault().post(new NoticeEvent<>("TAG_WHITE_LOGIN_ATTACHMENT", new String[]{idCardUrl, userPhotoUrl}));
                    finish();
                }
                break;
            case R.id.iv_attachment_white_idcard:
                // Tapping a filled slot opens a preview instead of the picker; to replace a photo,
                // the user must clear the slot with its close icon first.
                if (GeneralUtils.isNotNullOrZeroLength(idCardUrl)) {
                    TakePhotoHelper.openPreview(this, 0, idCardUrl);
                } else {
                    imageType = "0";
                    pickImage();
                }
                break;
            case R.id.iv_attachment_white_user:
                if (GeneralUtils.isNotNullOrZeroLength(userPhotoUrl)) {
                    TakePhotoHelper.openPreview(this, 0, userPhotoUrl);
                } else {
                    imageType = "1";
                    pickImage();
                }
                break;
            case R.id.iv_attachment_idcard_close:
                // Clearing a slot restores the add placeholder and hides the close icon, which
                // blocks upload until the slot is filled again.
                idCardUrl = "";
                ivIdcard.setImageResource(R.drawable.iv_add);
                ivIdcardClose.setVisibility(View.GONE);
                break;
            case R.id.iv_attachment_user_close:
                userPhotoUrl = "";
                ivUser.setImageResource(R.drawable.iv_add);
                ivUserClose.setVisibility(View.GONE);
                break;
        }
    }
}
