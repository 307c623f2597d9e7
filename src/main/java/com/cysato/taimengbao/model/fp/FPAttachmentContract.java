/*
 * Declares the callback through which an image upload reports its server URL along with the
 * attachment type and local path; the model interface itself declares no methods.
 */
package com.cysato.taimengbao.model.fp;

public class FPAttachmentContract {
    public interface FPAttachmentActivityModel {

    }

    public interface FPAttachmentActivityCallBack {
        void onPostImageSuccess(String url,String type,String urlPath);
    }
}
