/*
 * Copies bytes between streams and files through a common 4 KB copy loop. writeToSD streams input
 * into a file it creates, and copyFile duplicates an existing file.
 */
package com.cysato.taimengbao.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写
 */
public class FileTools {

    /**
     * 把输入流写到文件（写完关闭输入流）
     *
     * @return 是否写入成功
     */
    public static boolean writeToSD(File file, InputStream in) throws IOException {
        if (file == null || in == null) {
            return false;
        }
        File parent = file.getParentFile();
        // The mkdirs result is not checked; if the directory is still missing, opening the output
        // stream throws.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        } finally {
            // Closes the input even when the copy throws. Errors still propagate to the caller, so
            // false is returned only for null arguments.
            in.close();
        }
        return true;
    }

    /**
     * 复制文件，源文件不存在或复制失败时返回 false
     */
    public static boolean copyFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        // A missing parent directory for destPath surfaces as an IOException and yields false.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }
}
