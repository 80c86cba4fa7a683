/*
 * A Gson TypeToken for ArticleShareInfo that also holds an AndroidJsUtils reference, which is null
 * when built with the no-argument constructor.
 */
package com.evlelia.share.utils;

import com.evlelia.qmeiw.model.ArticleShareInfo;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken keeps ArticleShareInfo available at runtime for Gson.
 */
class ArticleShareInfoType extends TypeToken<ArticleShareInfo> {
    final AndroidJsUtils androidJsUtils;

    ArticleShareInfoType() {
        this(null);
    }

    ArticleShareInfoType(AndroidJsUtils androidJsUtils) {
        super();
        this.androidJsUtils = androidJsUtils;
    }
}
