/* Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): a plain replacement written for this project; there is no camera or face detector here. */
package com.baidu.idl.face.platform;

import android.content.Context;

/**
 * SDK 入口：initialize 直接返回，配置保存在这里。
 */
public class FaceSDKManager {

    private static FaceSDKManager instance;

    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
