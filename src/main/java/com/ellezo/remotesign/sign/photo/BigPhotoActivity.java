/*
 * Shows a photo full screen from the file path in its intent. Back closes the screen without a
 * result. Retake returns RESULT_OK and repeats the side flag it was started with, so the caller
 * knows which side to shoot again.
 */
package com.ellezo.remotesign.sign.photo;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ellezo.remotesign.R;
import com.ellezo.remotesign.common.view.BaseActivity;
import com.ellezo.remotesign.utils.RemoteSignConstants;

/**
 * 查看身份证大图；点重拍时以RESULT_OK返回，发起方清除该面照片
 */
public class BigPhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_big_photo);

        String picPath = getIntent().getStringExtra(RemoteSignConstants.IntentParameter.BIG_PIC_PATH);
        // A missing or empty path leaves the image view blank instead of decoding.
        if (!TextUtils.isEmpty(picPath)) {
            ((ImageView) findViewById(R.id.iv_big_photo)).setImageBitmap(BitmapFactory.decodeFile(picPath));
        }

        findViewById(R.id.tv_big_photo_retake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, getResultIntent());
                finish();
            }
        });
        findViewById(R.id.fl_big_photo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult here, so the caller receives Android's default RESULT_CANCELED and
                // keeps its photo.
                finish();
            }
        });
    }

    /**
     * @return 重拍时返回的数据：照片是哪一面
     */
    protected Intent getResultIntent() {
        Intent intent = new Intent();
        // Echoes the caller's flag unchanged; if the caller sent none, false is returned.
        intent.putExtra(RemoteSignConstants.IntentParameter.BIG_PIC_DIRECTION,
                getIntent().getBooleanExtra(RemoteSignConstants.IntentParameter.BIG_PIC_DIRECTION, false));
        return intent;
    }
}
