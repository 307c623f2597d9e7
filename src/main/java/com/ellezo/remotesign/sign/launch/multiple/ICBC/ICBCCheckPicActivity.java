/*
 * Big-photo screen whose result intent echoes back the material index it was started with,
 * defaulting to 0 when absent, so the caller knows which item to retake.
 */
package com.ellezo.remotesign.sign.launch.multiple.ICBC;

import android.content.Intent;

import com.ellezo.remotesign.sign.photo.BigPhotoActivity;
import com.ellezo.remotesign.utils.RemoteSignConstants;

/**
 * 查看工行其它资料大图；点重拍时以RESULT_OK返回资料序号
 */
public class ICBCCheckPicActivity extends BigPhotoActivity {

    @Override
    protected Intent getResultIntent() {
        Intent intent = new Intent();
        intent.putExtra(RemoteSignConstants.IntentParameter.ICBC_PIC_INDEX,
                getIntent().getIntExtra(RemoteSignConstants.IntentParameter.ICBC_PIC_INDEX, 0));
        return intent;
    }
}
