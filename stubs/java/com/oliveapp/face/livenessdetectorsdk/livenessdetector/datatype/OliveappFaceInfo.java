/* Stand-in for the OliveApp liveness SDK (com.oliveapp.*): a plain replacement written for this project; there is no camera or detector here. */
package com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype;

/**
 * 检测到的人脸信息。
 */
public class OliveappFaceInfo {
}
