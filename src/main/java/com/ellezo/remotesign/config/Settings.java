/*
 * Singleton that reads the liveness action sequence from private preferences and turns the
 * comma-separated string into an int array; for example the default "0,1,2,3" becomes {0, 1, 2,
 * 3}.
 */
package com.ellezo.remotesign.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 工行活体检测的设置，每次发起检测时读取
 */
public class Settings {

    public static final Settings INSTANCE = new Settings();

    private static final String FILE_NAME = "remote_sign";
    private static final String KEY_SEQUENCES = "alive_sequences";
    // 动作序列默认值：0眨眼 1张嘴 2点头 3摇头
    private static final String DEFAULT_SEQUENCES = "0,1,2,3";

    private Settings() {
    }

    /**
     * @return 活体检测的动作序列
     */
    public int[] getSequencesInt(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String sequences = sp.getString(KEY_SEQUENCES, DEFAULT_SEQUENCES);
        // A stored empty string would split into one empty item that cannot be parsed, so it also
        // falls back to the default.
        if (TextUtils.isEmpty(sequences)) {
            sequences = DEFAULT_SEQUENCES;
        }
        String[] items = sequences.split(",");
        int[] result = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            // Items are trimmed, so "0, 1" parses; a non-numeric item makes parseInt throw
            // NumberFormatException to the caller.
            result[i] = Integer.parseInt(items[i].trim());
        }
        return result;
    }
}
