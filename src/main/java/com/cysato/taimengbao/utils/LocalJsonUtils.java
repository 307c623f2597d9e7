/*
 * Reads an asset file as UTF-8 text, line by line. readLine drops the line breaks, so the lines
 * are joined without them.
 */
package com.cysato.taimengbao.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 下的 json 文件
 */
public class LocalJsonUtils {

    /**
     * assets 中 fileName 的全部内容，读取失败返回 ""
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // On a read error the text gathered so far is returned; if opening the asset fails,
            // that is an empty string.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
