/*
 * Loads images for the image picker library with Glide and sorts each path into a remote URL or a
 * local file. Both display methods treat any path starting with "http" as remote and load it as a
 * string. Any other non-empty path is taken as a file system path, turned into a file Uri and
 * cached on disk with DiskCacheStrategy.ALL. Empty or null paths load nothing and leave the
 * ImageView as it was. The width and height arguments are not passed to Glide.
 */
package com.cysato.ui;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cysato.taimengbao.utils.LogUtils;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoaderChiosePic implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if ( !TextUtils.isEmpty(path)) {
            LogUtils.e("path == " + path);
            if(path.startsWith("https") || path.startsWith("http")){
                LogUtils.e("displayImage   https://");
                Glide.with(activity).load(path).into(imageView);
            }else{
                //本地图片
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(activity)
                        .load(Uri.fromFile(new File(path)))
                        .apply(options)
                        .into(imageView);
            }

        }
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        if ( !TextUtils.isEmpty(path)) {
            LogUtils.e("path == " + path);
            if(path.startsWith("https") || path.startsWith("http")){
                LogUtils.e("displayImage   https://");
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(activity)
                            .load(path)
                            .apply(options)
                            .into(imageView);
            }else{
                //本地图片
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(activity)
                        .load(Uri.fromFile(new File(path)))
                        .apply(options)
                        .into(imageView);
            }

        }
    }


    @Override
    public void clearMemoryCache() {
    }
}
