/*
 * Shows a full-screen image pager built on the imagepicker preview base class. It adds a delete
 * button, a page counter, padding for the navigation bar and a top bar that toggles on tap. On
 * confirm, a delete may post TAG_DELETE_PHOTO with the parent list position and the current image
 * index. It then removes the image from mImageItems. Going back returns the remaining images as
 * the result. mCurrentPosition is kept current by the page listener because both the counter and
 * the delete use it.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.LogUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImagePreviewBaseActivity;
import com.lzy.imagepicker.util.NavigationBarChangeListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 预览图片
 */
public class CompleteInfoPreviewImageActivity extends ImagePreviewBaseActivity implements View.OnClickListener {
    private ImageView mBtnDel;//删除按钮
    /**
     * Marks a missing "adapterPosition" extra, and no delete event is posted while this value is
     * held.
     */
    private final int ERROR_POSITION = 999;//错误位置
    /**
     * Supplied by the caller and sent back unchanged as the first value of the delete event.
     */
    private int adapterPosition;//父列表开始位置
    private String from = "";//从哪来的
    private String type = "";//资料类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //点击Button位置，删除时使用
        adapterPosition = getIntent().getIntExtra("adapterPosition", ERROR_POSITION);
        //从哪来的类别
        from = getIntent().getStringExtra("from");

        //资料类型
        type = getIntent().getStringExtra("type");
        mBtnDel = (ImageView) findViewById(R.id.btn_del);
        mBtnDel.setOnClickListener(this);
        mBtnDel.setVisibility(View.VISIBLE);
        topBar.findViewById(R.id.btn_back).setOnClickListener(this);

        // The counter is 1-based; on index 0 of 3 images, the format receives 1 and 3.
        mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Deletion removes the item at mCurrentPosition, so it must follow the visible
                // page.
                mCurrentPosition = position;
                mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
            }
        });

        // Adds right-side padding equal to the navigation bar height, so top bar controls are not
        // covered when the bar is on the right.
        NavigationBarChangeListener.with(this, NavigationBarChangeListener.ORIENTATION_HORIZONTAL).setListener(new NavigationBarChangeListener.OnSoftInputStateChangeListener() {
            @Override
            public void onNavigationBarShow(int orientation, int height) {
                //为虚拟按键留出右侧padding
                topBar.setPadding(0, 0, height, 0);
            }

            @Override
            public void onNavigationBarHide(int orientation) {
                topBar.setPadding(0, 0, 0, 0);
            }
        });

        changeUI(adapterPosition);
    }

    /**
     * Runs after the intent extras are read, because both checks depend on them.
     */
    private void changeUI(int adapterPosition) {
        //从确认附件界面进入时不能删除
        if (from != null && !TextUtils.isEmpty(from) && from.equals("ConfirmAttachFragment")) {
            mBtnDel.setVisibility(View.GONE);
        } else {
            mBtnDel.setVisibility(View.VISIBLE);
        }
        //该资料类型不能删除
        if(!TextUtils.isEmpty(type) && type.equals("6")) {
            mBtnDel.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_del) {
            showDeleteDialog();
        } else if (id == R.id.btn_back) {
            onBackPressed();
        }
    }

    /**
     * 删除弹窗
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("要删除这张照片吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LogUtils.e("adapterPosition = " + adapterPosition);
                LogUtils.e("mCurrentPosition = " + mCurrentPosition);
                //回传删除
                if (adapterPosition >= 0 && adapterPosition != ERROR_POSITION) {
                    // The event is posted before the removal, so receivers get the index of the
                    // image being deleted.
                    EventBus.getDefault().post(new NoticeEvent<>("TAG_DELETE_PHOTO", new Integer[]{Integer.valueOf(adapterPosition), Integer.valueOf(mCurrentPosition)}));
                }

                mImageItems.remove(mCurrentPosition);
                if (mImageItems.size() > 0) {
                    mAdapter.setData(mImageItems);
                    mAdapter.notifyDataSetChanged();
                    mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
                } else {
                    // Deleting the last image leaves through onBackPressed, which returns an empty
                    // list.
                    onBackPressed();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        //intent 回传删除
        Intent intent = new Intent();
        // The result is set before finishing, so the caller receives the current list, including
        // any deletions.
        intent.putExtra("extra_image_items", mImageItems);
        setResult(ImagePicker.RESULT_CODE_BACK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onImageSingleTap() {
        // Hiding the top bar also makes the status bar tint transparent; showing it restores the
        // primary dark color.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            topBar.setVisibility(View.GONE);
            tintManager.setStatusBarTintResource(Color.TRANSPARENT);//通知栏所需颜色
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            topBar.setVisibility(View.VISIBLE);
            tintManager.setStatusBarTintResource(R.color.ip_color_primary_dark);//通知栏所需颜色
        }
    }
}
