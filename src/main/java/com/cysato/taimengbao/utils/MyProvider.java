package com.cysato.taimengbao.utils;

import android.support.v4.content.FileProvider;

/**
 * 第二个 FileProvider（authority "com.cysato.taimengbao.my.fileprovider"），
 * 给资料下载的文件生成 content:// Uri；单独一个类是为了能与应用的 FileProvider 同时在清单中注册
 */
public class MyProvider extends FileProvider {
}
