/*
 * Handles taps on search result rows: when the tapped position holds an article record, it marks
 * the record read, redraws that row, and then opens the article's link in one of two web screens,
 * or shows a toast when the link is empty.
 */
package com.evlelia.qmeiw.activity.search

import android.view.View
import com.evlelia.qmeiw.callback.RecyclerItemListener
import com.evlelia.qmeiw.net.response.ArticleListResponseEntity
import com.evlelia.share.utils.DeviceUtils
import com.evlelia.share.utils.UIHelper

class SearchItemClickListener(private val activity: SearchActivity) : RecyclerItemListener {

    override fun onRecyclerViewClick(view: View, position: Int) {
        // Positions outside the current list size are ignored, and so are rows holding other item
        // types.
        if (activity.artListData.size > position) {
            if (activity.artListData[position] is ArticleListResponseEntity.DatasBean) {
                val record = activity.artListData[position] as? ArticleListResponseEntity.DatasBean
                if (record != null) {
                    // 刷新当前列表UI，更新该item视图显示：指定为已读
                    record.readOver = true
                    activity.artAdapter.notifyItemChanged(position)

                    val recordUrl = record.getArt_url().toString()
                    when {
                        "" == recordUrl -> DeviceUtils.showToast("文章已经被删除!")
                        // An ad flag of "1" sends the link to the plain web view screen; any other
                        // value opens the article detail screen.
                        record.getArt_ad().toString() == "1" -> UIHelper.getInstance().startDoWebView(activity, recordUrl)
                        else -> UIHelper.getInstance().startWebDetail(activity, recordUrl)
                    }
                }
            }
        }
    }
}
