/*
 * Lets the user attach one image to each item of a list passed in the launching intent, then
 * submits the list. Tapping a grid cell records its position in pos and offers a camera or gallery
 * choice. A gallery pick is sent back through the camera screen with the picked URI, and either
 * path ends with the saved file being uploaded through the model under the recorded position. The
 * model's callbacks write the returned URL into that item and refresh the adapter. Submitting is
 * refused until every item has a URL, and a successful post is followed by the send step.
 */
package com.cysato.taimengbao.activity.newonline.newapproval;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.ApprovalOnlineMainActivity;
import com.cysato.taimengbao.adapter.newapproval.MoreAttachmentsAdapter;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.newapproval.approval.AttachmentsInfoBean;
import com.cysato.taimengbao.model.approval.AttachmentsContract;
import com.cysato.taimengbao.model.approval.AttachmentsModelImpl;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the model's callback interface lets the model report upload, submit and send
 * results back into this activity.
 */
public class AttachmentsActivity extends BaseAppActivity implements AttachmentsContract.AttachmentsCallBack {

    @BindView(R.id.rv_attachments)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    private MoreAttachmentsAdapter adapter;
    /**
     * Read from the "userId" extra and passed to both the submit and the send calls.
     */
    private String uniqueMark;
    /**
     * The empty list is replaced in initBaseData by the "data" extra. The cast in initView then
     * requires that extra to be an ArrayList.
     */
    private List<AttachmentsInfoBean> list = new ArrayList<>();
    private AttachmentsModelImpl model;

    @Override
    protected void initModelImpl() {
        model = new AttachmentsModelImpl(this);
    }

    @Override
    protected void initBaseData() {
        Bundle b = getIntent().getExtras();
        // A missing extra yields an empty string rather than null.
        uniqueMark = b.getString("userId", "");
        list = (List<AttachmentsInfoBean>)b.getSerializable("data");
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        //保证能全部加载完
        recyclerView.setItemViewCacheSize(99);
        adapter = new MoreAttachmentsAdapter(this, (ArrayList<AttachmentsInfoBean>) list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MoreAttachmentsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped cell's index is saved before the chooser opens, because the image
                // result arrives later in onActivityResult, which has no other way to know the
                // target item.
                pos = position;
                chooseBankHeadImg();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonUtils.isFastDoubleClick()){
                    return;
                }
                // Items are checked in order and the first one without a URL stops the submit. For
                // example, with items A (URL set) and B (empty), a toast names B's upload file
                // name and nothing is posted.
                for (int i = 0; i < list.size(); i++) {
                    if(GeneralUtils.isNullOrZeroLength(list.get(i).getFileUrl())){
                        ToastUtil.showShortToast(mContext,"请先上传"+list.get(i).getUploadFileName());
                        return;
                    }
                }
                model.postMoreAttachments(uniqueMark,list,AttachmentsActivity.this);
            }
        });
    }

    /**
     * Holds -1 until a cell is tapped. After that it holds the index of the most recently tapped
     * cell.
     */
    private int pos  = -1;
    // 选择银行流水头像图片
    private void chooseBankHeadImg() {
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.cancelText(getResources().getColor(R.color.colorPrimary));
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the first dialog entry (camera) and 1 the second (gallery). The
                // dialog is dismissed after either choice.
                switch (position) {
                    case 0:
                        goTakePictrue();
                        break;
                    case 1:
                        goPickPictrue();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    private void goTakePictrue() {
        Intent intent = new Intent(this, CameraActivity.class);
        // The camera writes to the path from getSaveBankFile, and onActivityResult reads that same
        // path. Each new capture therefore replaces the previous file.
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtils.getSaveBankFile(this).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "general");
        startActivityForResult(intent, 1006);
    }

    private void goPickPictrue() {
        // If read permission is not granted on API 16 or higher, this call only requests it and
        // opens no picker.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 801);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 1007);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1006 (direct camera) and 1008 (camera after a gallery pick) both leave the image
        // in the same save file, so one branch uploads it for the recorded position.
        if ((requestCode == 1006 || requestCode == 1008) && resultCode == Activity.RESULT_OK) {
            String filePath = FileUtils.getSaveBankFile(AttachmentsActivity.this).getAbsolutePath();
            BitmapFactory.decodeFile(filePath);
            File imgFile = new File(filePath);
            //请求服务器将图片转为url
            model.postImage(imgFile,pos,this);
        }

        // A picked image is not uploaded directly. Its URI is handed to the camera screen under
        // the "pick" marker with the same output path, and that result comes back as 1008.
        if (requestCode == 1007 && resultCode == Activity.RESULT_OK) {
            Uri imageUri = data.getData();

            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtils.getSaveBankFile(AttachmentsActivity.this).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "general");
            intent.putExtra("pick", "pick_bank");
            intent.putExtra("imageUri", imageUri.toString());
            startActivityForResult(intent, 1008);
        }
    }

    @Override
    public void onPostImgSuccess(File imgFile,int position, HeadImageEntity.Data data) {
        //url回复成功
        list.get(position).setFileUrl(data.getUrl());
        adapter.setDataChanged(list,position);
    }

    @Override
    public void postApprovalSuccess(String message) {
        // Sending only starts after the submit succeeds, and it uses the same uniqueMark.
        model.toSendUrl(uniqueMark,this);
    }

    @Override
    public void sendSuccess() {
        ToastUtil.showShortToast(mContext,"短信发送成功，请尽快通知客户");
        // Opens the main approval screen without finishing this one.
        startActivity(new Intent(this, ApprovalOnlineMainActivity.class));
    }

    @Override
    public void sendError(String error) {
        ToastUtil.showShortToast(mContext,error);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_attachments;
    }
}
