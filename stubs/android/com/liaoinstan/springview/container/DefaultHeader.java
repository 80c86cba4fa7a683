// Stand-in for SpringView 1.x (not served): the default pull-to-refresh header.
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultHeader extends TextDragHander {
    public DefaultHeader(Context context) {
        super(context, "下拉刷新", "松开刷新数据", "正在刷新");
    }
}
