/*
 * Sets up the face SDK: first it initialises the SDK with the license values from Config, then it
 * changes the SDK's own FaceConfig and writes it back with setFaceConfig. The liveness actions
 * come from getRandom, which picks two different actions out of six candidates. The rest of the
 * settings fix the face-quality limits: minimum face size, blur, light, occlusion, crop size, face
 * confidence, head angles and thread count.
 */
package com.cysato.taimengbao.helper;

import android.app.Activity;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.cysato.taimengbao.config.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 类名:FaceConfigHelper<br/>
 * 类描述：人脸识别配置
 */

public class FaceConfigHelper {

    /**
     * initialize has to come before getFaceConfig. The changed config only takes effect once it is
     * passed back to setFaceConfig at the end.
     */
    public static void initFaceConfig(Activity context) {
        // 应用上下文
        // 申请License取得的APPID
        // License文件名
        FaceSDKManager.getInstance().initialize(context, Config.licenseID, Config.licenseFileName);

        // 修改配置后，setFaceConfig 。
        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        // 修改活体检测的开关
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        // The list was just created and is already empty, so this clear has no effect.
        livenessList.clear();
        // 加入你需要活体动作
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.Mouth);
        livenessList.add(LivenessTypeEnum.HeadUp);
        livenessList.add(LivenessTypeEnum.HeadDown);
        livenessList.add(LivenessTypeEnum.HeadLeft);
        livenessList.add(LivenessTypeEnum.HeadRight);
        // 设置需要的活体动作，以及顺序
        faceConfig.setLivenessTypeList(getRandom(livenessList));
        // 配置活体动作个数
        faceConfig.setLivenessRandomCount(3);
        // 设置动作活体是否随机
        faceConfig.setLivenessRandom(true);
        // 允许最小检测人脸大小
        faceConfig.setMinFaceSize(200);
        // 设置模糊度范围
        faceConfig.setBlurnessValue(0.5f);
        // 设置光照阀值范围
        faceConfig.setBrightnessValue(40f);
        // 设置遮挡的阀值范围
        faceConfig.setOcclusionValue(0.5f);
        // 设置裁剪人脸大小
        faceConfig.setCropFaceValue(400);
        // 设置人脸置信度
        faceConfig.setNotFaceValue(0.6f);
        // 设置头部偏航角度阀值
        faceConfig.setHeadYawValue(10);
        // 设置头部俯仰角度阀值
        faceConfig.setHeadPitchValue(10);
        // 设置头部翻滚角度阀值
        faceConfig.setHeadRollValue(10);
        // 设置是否开启质量检测
        faceConfig.setCheckFaceQuality(true);
        // 人脸检测线程数
        faceConfig.setFaceDecodeNumberOfThreads(2);

        // 调用faceconfig 设置属性
        FaceSDKManager.getInstance().setFaceConfig(faceConfig);
    }

    /**
     * 随机生成活体动作
     *
     * @param list 可选的活体动作
     * @return 随机选出的两个活体动作，出错时返回原列表
     */
    private static List<LivenessTypeEnum> getRandom(List<LivenessTypeEnum> list) {
        try {
            Random random = new Random();
            int size = list.size();
            Set<LivenessTypeEnum> livenessSet = new HashSet<>();

            List<LivenessTypeEnum> liveList = new ArrayList<>();

            int livenessNum = 2;
            // Adds random picks until two different actions are collected. Duplicates are absorbed
            // by the set, so with six candidates the loop usually ends after two or three draws.
            while (livenessSet.size() < livenessNum) {
                livenessSet.add(list.get(random.nextInt(size)));
            }
            // The order comes from HashSet iteration, not from the order of the draws. The two
            // actions therefore follow the set's order, not the order in which they were picked.
            for (LivenessTypeEnum liveType : livenessSet) {
                liveList.add(liveType);
            }

            return liveList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception is caught, for example random.nextInt(0) on an empty
        // list. All candidate actions are then returned.
        return list;
    }

}
