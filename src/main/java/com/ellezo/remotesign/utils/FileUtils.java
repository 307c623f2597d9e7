/*
 * Builds the path for a new .mp4 file in a RecordVideo directory at the root of external storage
 * and creates that directory when it is absent. If storage is not mounted it shows a toast and
 * returns an empty string. The file name comes from the current clock time.
 */
package com.ellezo.remotesign.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {
	
	/**
	 * 获得视频文件的全路径
	 * @param videoNameTime
	 * @return
	 */
	public static String getVideoFilePath(Context context, String videoNameTime) {

		String sdPath = getSDPath(context);
		if (sdPath == null) {
			return "";
		}
		return sdPath + getVideoName(videoNameTime);
	}

	/**
	 * 获取SD卡下的视频目录路径
	 * @param context 上下文
	 */
	private static String getSDPath(Context context){

		String sdPath = null;

		// Only the MEDIA_MOUNTED state counts as available.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); //判断sd卡是否存在

		if (sdCardExist){

			sdPath = Environment.getExternalStorageDirectory().toString();
			File vieoDir=new File(sdPath+ "/RecordVideo/");
			if(!vieoDir.exists()){
				// mkdir creates only the last directory level, and its result is not checked.
				vieoDir.mkdir();
			}
			// The trailing slash lets the file name be appended directly.
			sdPath=Environment.getExternalStorageDirectory().toString()+ "/RecordVideo/";

		}
		else{

			Toast.makeText(context, "请查看您的SD卡是否存在！", Toast.LENGTH_SHORT).show();
			return null;
		}
		return sdPath;
	}
	
	/**
	 * 格式化文件名
	 * @param videoNameTime
	 * @return
	 */
	private static String getVideoName(String videoNameTime) {

		// The pattern has one-second resolution, so two calls within the same second produce the
		// same name.
		return "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
	}
}
