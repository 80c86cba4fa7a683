package com.evlelia.share.utils;

import android.support.v4.content.FileProvider;

/**
 * 文件共享
 */
public class QMWFileProvider extends FileProvider {
}
