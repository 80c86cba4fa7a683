/*
 * Caches a share row's layout, top image and text, looking each up once by id when the holder is
 * created, so binding code can set them directly.
 */
package com.evlelia.qmeiw.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evlelia.qmeiw.R

class ShareViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var shareLayout: LinearLayout = view.findViewById(R.id.vl_share_layout)
    var shareTopImage: ImageView = view.findViewById(R.id.iv_share_top)
    var shareText: TextView = view.findViewById(R.id.tv_share_text)
}
