/*
 * Holds direct references to an article-style row's two layouts, three text views and image. Each
 * is found by id in init from the inflated row, so an adapter can fill every bound item without
 * searching the view tree again.
 */
package com.evlelia.qmeiw.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evlelia.qmeiw.R

class TaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val view: View
    var layoutTop: LinearLayout
    var titleView: TextView
    var subtitleView: TextView
    var layoutBottom: LinearLayout
    var imageView: ImageView
    var timeView: TextView

    /**
     * The properties are declared without initializers and assigned here. The view passed in must
     * contain every one of these item_art_list ids.
     */
    init {
        this.view = view
        layoutTop = this.view.findViewById(R.id.item_art_list_layout_top)
        titleView = this.view.findViewById(R.id.item_art_list_title)
        subtitleView = this.view.findViewById(R.id.item_art_list_subname)
        layoutBottom = this.view.findViewById(R.id.item_art_list_layout_bottom)
        imageView = this.view.findViewById(R.id.item_art_list_img)
        timeView = this.view.findViewById(R.id.item_art_list_time)
    }
}
