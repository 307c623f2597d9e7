/*
 * Lets the user crop the image at the file path passed in the "path" extra, uploads the crop, and
 * returns it to the caller. The submit click clips the view, keeps both the bitmap and its
 * quality-80 bytes in fields, and starts UploadImgTask, which reads those fields. The task saves
 * the bitmap under Config.IMGPATH, compresses that file and posts it as a multipart form, then
 * parses the JSON reply into a HeadImageEntity. Any exception becomes an entity with status
 * "ERROR". On "SUCCESS" it deletes the compressed file, returns the bytes under CUT_IMG, stores
 * the new avatar URL in preferences and closes. Otherwise it shows a toast.
 */
package com.cysato.taimengbao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.cysato.api.okhttp.OkHttpClientManager;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.PicConstant;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.CompressImageResult;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.ui.ClipZoomImageView;
import com.cysato.taimengbao.utils.BitmapUtil;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class CutImageActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra key under which the cropped image bytes are returned to the caller.
     */
    public static final String CUT_IMG = "cutImg";


    /**
     * Set on submit and read on the task's background thread when writing the file to upload.
     */
    private Bitmap bitmap;
    /**
     * The same crop as bytes, put into the result Intent only after a successful upload.
     */
    private byte[] headImgBytes;

    private ClipZoomImageView mHeadImg;
    private ImageView backBtn;
    private ImageView submitBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutheadimage);
        initView();
        initData();
        initClick();
    }

    protected void initView() {
        mHeadImg = (ClipZoomImageView) findViewById(R.id.ziv_cut_head_img);
        backBtn = (ImageView) findViewById(R.id.back_btn);
        submitBtn = (ImageView) findViewById(R.id.submit_btn);
    }

    protected void initData() {
        mHeadImg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Intent intent = getIntent();
        // A missing extra gives null here, and new File(null) then throws a NullPointerException,
        // so callers must always supply "path".
        String filePathString = intent.getStringExtra("path");
        Log.i("CutImage", "imgpath>>>>>>>>"+filePathString);
        Uri file = Uri.fromFile(new File(filePathString));

        Glide.with(CutImageActivity.this)
                .load(file)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_hl_launcher)
                        .error(R.mipmap.ic_hl_launcher)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The zoom view receives the loaded image's pixel size before the drawable
                        // itself. A 1080×1920 image, for example, passes 1080 and 1920.
                        mHeadImg.setLoacation(BitmapUtil.drawableToBitmap(resource).getWidth(), BitmapUtil.drawableToBitmap(resource).getHeight());
                        mHeadImg.setImageDrawable(resource);
                    }
                });
    }

    protected void initClick() {
        submitBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.submit_btn:
                LoadingUtils.init(CutImageActivity.this).startLoadingDialog();
                // The returned bitmap is kept in the field rather than a local because
                // UploadImgTask reads it later.
                bitmap = mHeadImg.clip();

                //将图片压缩到内存中
                int quality = 80;
                // The bytes are taken now, at a fixed quality of 80, so the result Intent carries
                // the same crop that is uploaded.
                headImgBytes = BitmapUtil.Bitmap2Bytes(bitmap, quality);
                // Executed with no arguments; the task ignores its parameters and uses the fields
                // set just above.
                new UploadImgTask().execute();
                break;
            default:
                break;
        }
    }



    private class UploadImgTask extends AsyncTask<String, Integer, HeadImageEntity>{
        /**
         * Held as a field so onPostExecute can delete the compressed file that doInBackground
         * produced.
         */
        private CompressImageResult compressImageResult;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
                LoadingUtils.init(CutImageActivity.this).startLoadingDialog();
        }

        @Override
        protected HeadImageEntity doInBackground(String... strings) {
            // Built by concatenation and must name the same file that saveBitmap writes from the
            // directory and name passed separately.
            String headimgPath = Config.IMGPATH + "headimg.png";
            FileUtils.saveBitmap(bitmap, Config.IMGPATH, "headimg.png");
            compressImageResult = BitmapUtil.compressBitmap(headimgPath, CutImageActivity.this);

            File file = compressImageResult.getFile();
            try {
                // The same upload as the avatar on PersonInfoActivity: /files with type headImg.
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("type", "headImg")
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                        .build();
                // The whole response body is read into one string before it is parsed.
                String res = OkHttpClientManager.getInstance().excute(new Request.Builder()
                        .url("http://api.example/files").post(body).build()).body().string();
                Log.i("CutImage", ">>>" + res);
                Gson gson = new Gson();
                HeadImageEntity entity = gson.fromJson(res, HeadImageEntity.class);
                Log.i("CutImage", ">>>" + entity.getData().getUrl());

                return entity;
            }catch(Exception e) {
                HeadImageEntity errEntity = new HeadImageEntity();
                errEntity.setStatus("ERROR");
                errEntity.setError(e.getMessage());
                return errEntity;
            }
        }

        @Override
        protected void onPostExecute(HeadImageEntity result) {
            super.onPostExecute(result);
            LoadingUtils.init(CutImageActivity.this).stopLoadingDialog();
            // Only the exact status "SUCCESS" counts. Anything else shows a toast and leaves the
            // activity open, so the user can submit again.
            if(result.getStatus().equals("SUCCESS")) {
                //删除压缩后的对应文件
                FileUtils.deleteFile(compressImageResult.getFile().getAbsolutePath());
                Intent intent = new Intent();
                intent.putExtra(CUT_IMG, headImgBytes);
                // Callers must match the result code PicConstant.PIC_FROM_CUT, not RESULT_OK, to
                // read the CUT_IMG bytes.
                setResult(PicConstant.PIC_FROM_CUT, intent);

                //对首选项中的保存的用户头像进行更新
                SharedPreferencesUtils.init().saveUserHeadImg(result.getData().getUrl());

                CutImageActivity.this.finish();
                finish();
            }else {
                Toast.makeText(CutImageActivity.this, "头像上传失败:", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
