package com.evlelia.share.utils;

import android.content.Context;

import com.evlelia.qmeiw.base.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's file locations, under its external files directory (or internal files when there is
 * none), and small whole-file reads and writes. Both directories end in "/" and exist.
 */
public final class FileUtils {
    public static final String ROOT_PATH = dir(null);
    public static final String shareDir = dir("share");

    private FileUtils() {
    }

    private static String dir(String name) {
        Context context = MyApplication.Companion.getAppContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = name == null ? base : new File(base, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /**
     * The whole file as text, or "" when it cannot be read.
     */
    public static String readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Writes content to ROOT_PATH/fileName, replacing what was there.
     */
    public static void saveContent(String content, String fileName) {
        try (OutputStream out = new FileOutputStream(ROOT_PATH + fileName)) {
            out.write(("" + content).getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
