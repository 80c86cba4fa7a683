// Stand-in for SpringView 1.x (not served): the default pull-up load-more footer.
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultFooter extends TextDragHander {
    public DefaultFooter(Context context) {
        super(context, "查看更多", "松开载入更多", "正在加载");
    }
}
