/* Stand-in for the OliveApp liveness SDK (com.oliveapp.*): a plain replacement written for this project; there is no camera or detector here. */
package com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype;

/**
 * 活体检测采到的帧：verificationData 是交给服务端核验的数据。
 */
public class LivenessDetectionFrames {

    public byte[] verificationData;
}
