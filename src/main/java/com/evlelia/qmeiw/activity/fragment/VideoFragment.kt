/*
 * Shows video categories as swipeable tabs. Once the view exists and the network is reported
 * available, it posts a category request whose answer goes to VideoTitleCallback. setupTypeTabs
 * turns a category list into pager pages, indicator tabs and the typeNames list. The more-button
 * opens a four-column popup grid built from typeNames, so the grid lists categories only after
 * setupTypeTabs has filled that list. The companion object gives static access to private members
 * and to the two UI steps, for helper classes outside the fragment.
 */
package com.evlelia.qmeiw.activity.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.evlelia.qmeiw.R
import com.evlelia.qmeiw.activity.main.MainActivity
import com.evlelia.qmeiw.adapter.StringListAdapter
import com.evlelia.qmeiw.adapter.TabPagerAdapter
import com.evlelia.qmeiw.base.BaseFragment
import com.evlelia.qmeiw.base.BaseRequest
import com.evlelia.qmeiw.base.MyApplication
import com.evlelia.qmeiw.net.AppUrl
import com.evlelia.qmeiw.net.request.ZQArticleTypeRequest
import com.evlelia.qmeiw.net.response.ZqArticleTitleTypeResponseEntity
import com.evlelia.share.utils.AppConfig
import com.evlelia.share.utils.DeviceUtils
import com.evlelia.share.utils.LogUtils
import com.evlelia.share.utils.NetworkUtils
import com.evlelia.share.utils.SpUtils
import com.google.gson.Gson
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class VideoFragment: BaseFragment() {
    companion object {
        @JvmStatic fun getLogTag(fragment: VideoFragment) = fragment.TAG
        @JvmStatic fun applyArticleTypes(fragment: VideoFragment, selectedIndex: Int, datas: MutableList<ZqArticleTitleTypeResponseEntity.DatasBean>?) = fragment.setupTypeTabs(selectedIndex, datas)
        @JvmStatic fun getFragmentContext(fragment: VideoFragment) = fragment.mContext
        @JvmStatic fun getTypeNames(fragment: VideoFragment): List<String> = fragment.typeNames
        @JvmStatic fun invokeShowTypePopup(fragment: VideoFragment) = fragment.showTypePopup()
    }
    private val TAG = "VideoFragment"

    /**
     * Display names of the current categories, in the same order as the list given to
     * TabPagerAdapter. It is rebuilt on every non-null setupTypeTabs call and read by the popup.
     */
    private var typeNames = ArrayList<String>()
    private var mContext: Context? = null
    private var mActivity: MainActivity? = null

    //通过Attach 关联Activity和Fragment
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        this.mContext = context
        // The as? cast leaves mActivity null, instead of throwing, when the host is not a
        // MainActivity.
        mActivity = context as? MainActivity
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video, container, false )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps one page on each side of the current page alive. This also applies to pages
        // supplied later by setupTypeTabs.
        requireView().findViewById<ViewPager>(R.id.video_view_pager).offscreenPageLimit = 1
        requireView().findViewById<ImageView>(R.id.video_more_type_image).setOnClickListener(VideoMoreClickListener(this))

        //网络可用
        if (NetworkUtils.isNetworkAvailable()) {
            // With no network no request is sent, so the tabs stay empty and the popup reports the
            // failure until the view is created again.
            requestArticleTypes()
        }
    }

    /**
     * 获取文章类别
     */
    private fun requestArticleTypes() {
        // Falls back to the default given here when no user name is stored.
        val openId = SpUtils.getSpString(MyApplication.appContext, AppConfig.config.spUsername, "")
        //1.组装Request
        val articleTypeRequest = ZQArticleTypeRequest(openId)
        articleTypeRequest.video = "video"
        val request = BaseRequest<ZQArticleTypeRequest>(articleTypeRequest)
        val json = Gson().toJson(request)
        // The logged URL is only a readable form of the call. The real request posts opttype and
        // jdata as body parameters below.
        LogUtils.log(TAG, "获取视频标题 url = ${AppUrl.APP_REQUEST_URL}?opttype=ART_TYPE&jdata=$json")

        //2.开始网络请求 实现回调
        val params = org.xutils.http.RequestParams(AppUrl.APP_REQUEST_URL)
        params.setHeader(AppConfig.config.headerKey, AppConfig.config.headerValue)
        params.addBodyParameter(AppConfig.config.opttypeKey, AppConfig.config.artTypeValue)
        params.addBodyParameter("jdata", json)
        // The post is asynchronous, and its answer goes to VideoTitleCallback, which holds this
        // fragment.
        org.xutils.x.http().post(params, VideoTitleCallback(this@VideoFragment))
    }

    /**
     * 处理返回的Result
     * 进行绑定数据和Adapter的绑定
     */
    fun setupTypeTabs(selectedIndex: Int, datas: MutableList<ZqArticleTitleTypeResponseEntity.DatasBean>?) {
        // A null list leaves the pager, indicator and typeNames exactly as they were.
        if (datas == null) {
            return
        }

        typeNames.clear()
        for (t in datas) {
            // Adding an empty string turns a null name into the text "null" instead of failing.
            typeNames.add(t.art_typename + "")
        }
        val pagerAdapter = TabPagerAdapter(childFragmentManager, datas, 1)

        requireView().findViewById<ViewPager>(R.id.video_view_pager).adapter = pagerAdapter
        val commonNavigator = CommonNavigator(mContext)
        // A fresh navigator is made on each call, which drops tabs from any earlier answer.
        commonNavigator.adapter = VideoTypeAdapter(this@VideoFragment)
        requireView().findViewById<MagicIndicator>(R.id.video_magic_indicator).navigator = commonNavigator
        // The bind links pager swipes to the indicator. It runs after both have their new adapter
        // and navigator.
        ViewPagerHelper.bind(requireView().findViewById(R.id.video_magic_indicator), requireView().findViewById(R.id.video_view_pager))

        // selectedIndex is the tab to open. The indicator is also told directly so its
        // selection matches even if the pager reports no change.
        requireView().findViewById<ViewPager>(R.id.video_view_pager).setCurrentItem(selectedIndex, true)
        requireView().findViewById<MagicIndicator>(R.id.video_magic_indicator).onPageSelected(selectedIndex)
    }

    /**
     * 点击更多按钮 显示弹到弹出视图
     */
    private fun showTypePopup() {
        //将xml转换成View
        val inflater = LayoutInflater.from(mContext)
        // Inflated with a null parent because the popup window, not a layout, holds this view.
        val view = inflater.inflate(R.layout.layout_popup_types, null)
        //给RecyclerView添加GridLayoutManager 设置4列显示
        val recyclerView = view.findViewById<View>(R.id.type_recycler) as RecyclerView
        recyclerView.layoutManager = GridLayoutManager(mContext, 4)

        //通过PopupWindow来显示
        val popupWindow = PopupWindow(mContext)
        popupWindow.contentView = view
        // Being focusable, with a background drawable set, lets outside touches and Back dismiss
        // the popup.
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(mContext?.resources?.getDrawable(R.drawable.shape_bg_type_popup))
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isTouchable = true
        //AsDropDown 从某个view下显示
        popupWindow.showAsDropDown(requireView().findViewById(R.id.video_magic_indicator), 0, 0)
        //设置PopupWindow 消失的Listener
        popupWindow.setOnDismissListener(VideoPopupDismissListener(this@VideoFragment))

        // The popup is already shown at this point. With no categories it stays open with an empty
        // grid, and the toast appears as well.
        if (typeNames.size > 0) {
            val adapter = StringListAdapter(mContext, typeNames)
            //设置Item点击事件
            adapter.setListener(VideoTypeSelectListener(this@VideoFragment, popupWindow))
            recyclerView.adapter = adapter
        } else {
            DeviceUtils.showToast("获取文章分类失败")
        }
    }
}
