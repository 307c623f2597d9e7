/*
 * Lets the user collect up to six images for a feedback form and shows them in a three-column
 * grid. The adapter posts events with the feedback-resolve tag. A "select" event opens a
 * camera-or-album sheet, and a "delete" event replaces the grid with the list it carries. Images
 * returned by the picker are passed to the attachment model for upload. Each upload the model
 * reports through onPostImageSuccess adds its path to the adapter's list. The model is created in
 * initModelImpl, and the adapter in initView.
 */
package com.cysato.taimengbao.activity.question;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.cysato.base.BaseAppActivity;
import com.cysato.events.NotiTag;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.FeedbackAttachmentSelectAdapter;
import com.cysato.taimengbao.helper.RecycleViewShowUtils;
import com.cysato.taimengbao.model.fp.FPAttachmentContract;
import com.cysato.taimengbao.model.fp.FPAttachmentModelImpl;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class QuestionsFeedbackActivity extends BaseAppActivity implements FPAttachmentContract.FPAttachmentActivityCallBack {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rv_questions)
    RecyclerView rvQuestions;

    private FPAttachmentModelImpl model;
    private FeedbackAttachmentSelectAdapter adapter;

    /**
     * Sets the most images the album picker may return. It starts at 6 and is recalculated from
     * the event's list before each pick, so 2 images already shown gives 6 - 2 = 4.
     */
    private int maxPictureNum = 6;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_questions_feedback;
    }

    @Override
    protected void initBaseData() {

    }

    @Override
    protected void initModelImpl() {
        // Passes this activity as the callback, so finished uploads come back through
        // onPostImageSuccess.
        model = new FPAttachmentModelImpl(this);
    }

    @Override
    protected void initView() {
        initAdapter();
    }

    private void initAdapter() {
        // Uses a three-column grid, so six images fill two rows.
        RecycleViewShowUtils.initGridViewRecycle(mContext, rvQuestions, 3);
        adapter = new FeedbackAttachmentSelectAdapter(mContext);
        rvQuestions.setAdapter(adapter);
        // Seeds the adapter with an empty list so that it starts from a known empty state.
        adapter.notifyChanged(new ArrayList<>());
    }

    @Override
    public void onEventMainThread(NoticeEvent event) {
        super.onEventMainThread(event);
        // The payload is positional: [0] is the operation, [1] the attachment type, [2] the
        // position and [3] the current list of paths. A payload of other types fails on these
        // casts, and operations other than "select" or "delete" are ignored.
        if (NotiTag.equalsTags(mContext, "TAG_FEEDBACK_RESOLVE_ATTACHMENT", event.tag)) {
            String operateType = (String) event.events[0];
            String attachmentType = (String) event.events[1];
            int attachmentPosition = (int) event.events[2];
            List<String> updateData = (List<String>) event.events[3];
            if ("select".equals(operateType)) {
                resolveSelectImage(attachmentType, attachmentPosition, updateData);
            } else if ("delete".equals(operateType)) {
                resolveDeleteImage(attachmentType, attachmentPosition, updateData);
            }
        }
    }

    private void resolveSelectImage(String attachmentType,
                                    int attachmentPosition,
                                    List<String> updateData) {
        // Limits the next album pick to the free slots, counted from the list the adapter sent.
        maxPictureNum = 6 - updateData.size();
        pickImage();
    }

    private void resolveDeleteImage(String attachmentType,
                                    int attachmentPosition,
                                    List<String> updateData) {
        // The event's list is shown as the new grid content, so it must already have the image
        // removed.
        adapter.notifyChanged(updateData);
    }


    private void pickImage() {
        // Item 0 is the camera and item 1 is the album; the switch in the click listener relies on
        // this order.
        String[] stringItems = new String[]{"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();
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
                    default:
                        break;
                }
                // Dismisses the sheet after any item, including unexpected positions.
                dialog.dismiss();
            }
        });
    }

    private void takePhotoByCamera() {
        TakePhotoHelper.byCameraWithActivity(this);
    }

    private void takeAlbum() {
        // Allows multiple selection, capped at the free slot count from the last select event.
        TakePhotoHelper.byGallyWithActivity(this, PictureConfig.MULTIPLE, maxPictureNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results are handled the same way. A null or empty media list uploads
        // nothing, and other request codes are ignored.
        switch (requestCode) {
            // 相册
            case PictureConfig.CHOOSE_REQUEST: {
                List<LocalMedia> obtainPictureList = PictureSelector.obtainMultipleResult(data);
                if (GeneralUtils.isNotNullOrZeroSize(obtainPictureList)) {
                    // Each picked image is uploaded under attachment type "1"; results come back
                    // per image in onPostImageSuccess.
                    model.postImageList(this, obtainPictureList,"1");
                }
                break;
            }

            // 拍照
            case PictureConfig.REQUEST_CAMERA: {
                List<LocalMedia> obtainPictureList = PictureSelector.obtainMultipleResult(data);
                if (GeneralUtils.isNotNullOrZeroSize(obtainPictureList)) {
                    model.postImageList(this, obtainPictureList, "1");
                }
                break;
            }
        }
    }

    @Override
    public void onPostImageSuccess(String imagePath, String attachmentType, String compressPath) {
        // Adds to the adapter's current list and hands the same list back, so earlier images are
        // kept.
        List<String> adapterData = adapter.getAdapterData();
        adapterData.add(imagePath);
        adapter.notifyChanged(adapterData);
    }

    @OnClick({R.id.ivBack, R.id.submit})
    public void onViewClicked(View view) {
        // The back view closes the screen.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.submit:
                break;
        }
    }
}
