/* Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): a plain replacement written for this project; there is no camera or face detector here. */
package com.baidu.idl.face.platform;

/**
 * 检测完成时的状态：OK 为通过，其余为各类超时。
 */
public enum FaceStatusEnum {
    OK,
    Error_Timeout,
    Error_DetectTimeout,
    Error_LivenessTimeout
}
