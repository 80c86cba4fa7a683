/*
 * Fills each banner page by treating its item as an image URL and passing it, with the default
 * placeholder drawable, to the fragment's loadShareIcon for the page's ImageView.
 */
package com.evlelia.qmeiw.activity.fragment

import android.view.View
import android.widget.ImageView
import cn.bingoogolapple.bgabanner.BGABanner
import com.evlelia.qmeiw.R

/**
 * 图片加载
 */
internal class BannerImageLoader<V : View, M>(private val fragment: MineFragment) : BGABanner.Adapter<View, Any> {
    override fun fillBannerItem(banner: BGABanner?, view: View?, item: Any?, position: Int) {
        // The cast throws if an item is not a String, and the view must be an ImageView.
        val url = item as String
        fragment.loadShareIcon(url, view as ImageView, fragment.resources.getDrawable(R.drawable.ico_image_load_default))
    }
}
