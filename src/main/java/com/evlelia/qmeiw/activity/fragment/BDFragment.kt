/*
 * Shows ranking categories as swipeable tabs with a top indicator, plus a popup grid of the first
 * category's subcategories. Once the view exists and the network is up, requestArticleTypes posts
 * a query keyed by the stored open id to BDTitleCallback. setupTabs then takes the category list,
 * fills the title and child lists, and wires up the pager, the indicator and their adapters.
 * showChildMenu reads the child lists, so it only shows a menu after setupTabs has filled them.
 * Helper classes are given the fragment itself and reach its state through the companion
 * accessors.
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
import android.widget.TextView
import com.evlelia.qmeiw.R
import com.evlelia.qmeiw.activity.main.MainActivity
import com.evlelia.qmeiw.adapter.StringListAdapter
import com.evlelia.qmeiw.adapter.TabPagerAdapter
import com.evlelia.qmeiw.base.BaseFragment
import com.evlelia.qmeiw.base.BaseRequest
import com.evlelia.qmeiw.base.MyApplication
import com.evlelia.qmeiw.net.AppUrl
import com.evlelia.qmeiw.net.request.ZQArticleTypeRequest
import com.evlelia.qmeiw.net.response.ZqArticleTitleTypeResponseEntity.DatasBean
import com.evlelia.share.utils.AppConfig
import com.evlelia.share.utils.DeviceUtils
import com.evlelia.share.utils.LogUtils
import com.evlelia.share.utils.NetworkUtils
import com.evlelia.share.utils.SpUtils
import com.google.gson.Gson
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 榜单分类
 */
class BDFragment : BaseFragment() {
    companion object {
        @JvmStatic fun getTitles(fragment: BDFragment): List<String> = fragment.mTitles
        @JvmStatic fun getChildIds(fragment: BDFragment): List<String> = fragment.mChildIds
        @JvmStatic fun getChildTitles(fragment: BDFragment): List<String> = fragment.mChildTitles
        @JvmStatic fun getContext(fragment: BDFragment) = fragment.mContext
        @JvmStatic fun getLogTag(fragment: BDFragment) = fragment.TAG
        @JvmStatic fun showTabs(fragment: BDFragment, selectIndex: Int, datas: List<DatasBean>?) = fragment.setupTabs(selectIndex, datas)
        @JvmStatic fun showChildMenu(fragment: BDFragment, tvColumnDown: ImageView, tvTitle: TextView) = fragment.showChildMenu(tvColumnDown, tvTitle)
    }

    internal val TAG = "BDFragment"
    /**
     * Set in onAttach and null before it; used by the navigator, the inflater and the popup.
     */
    internal var mContext: Context? = null
    /**
     * Null when the host is not a MainActivity, because the as? cast yields null.
     */
    private var mActivity: MainActivity? = null
    /**
     * Filled by setupTabs, which clears them first, so a recreated view's tabs are not doubled.
     */
    internal val mTitles = mutableListOf<String>()
    /**
     * Index-aligned with mChildIds: entry i in both lists describes the same child of the first
     * category.
     */
    internal val mChildTitles = mutableListOf<String>()
    internal val mChildIds = mutableListOf<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getView()!!.findViewById<TextView>(R.id.tool_bar_title).text = "榜单"

        // With no connection nothing is requested and no error is shown, so the tabs stay empty.
        if (NetworkUtils.isNetworkConnected()) {
            requestArticleTypes()
        }

    }

    /**
     * 请求榜单分类
     */
    private fun requestArticleTypes() {
        // Falls back to an empty string when no open id is stored.
        val openId = SpUtils.getSpString(MyApplication.getAppContext(), AppConfig.getOpenIdKey(), "")
        val request = ZQArticleTypeRequest(openId)
        val baseRequest = BaseRequest(request)
        val jdata = Gson().toJson(baseRequest)

        // Logs the payload as a query string for reading; the real call below is a form POST.
        LogUtils.log(TAG, "获取文章标题 url = " + AppUrl.APP_REQUEST_URL + "?opttype=ART_TYPE_TOP&jdata=" + jdata)

        // 获取文章标题分类
        val params = org.xutils.http.RequestParams(AppUrl.APP_REQUEST_URL)
        params.setHeader(AppConfig.getHeaderName(), AppConfig.getHeaderValue())
        params.addBodyParameter(AppConfig.getOptTypeKey(), AppConfig.getOptTypeArtTypeTop())
        params.addBodyParameter("jdata", jdata)
        org.xutils.x.http().post(params, BDTitleCallback(this))
    }

    /**
     * 设置 tabs
     */
    fun setupTabs(selectIndex: Int, datas: List<DatasBean>?) {
        // Null or empty data leaves the earlier tabs and child lists untouched.
        if (datas != null) {
            if (datas.size > 0) {
                mTitles.clear()
                mChildTitles.clear()
                mChildIds.clear()
                var index = 0
                for (bean in datas) {
                    // Children are read only from the first category. Example: [A(a1, a2), B]
                    // gives titles [A, B], child titles [a1, a2] and the ids of a1 and a2.
                    if (index == 0) {
                        datas[index].children?.let { children ->
                            for (childBean in children) {
                                // Appending "" always yields a String; a null name becomes the
                                // text "null".
                                mChildTitles.add(childBean.art_typename + "")
                                mChildIds.add(childBean.art_typeid.toString())
                            }
                        }
                    }
                    mTitles.add(bean.art_typename + "")
                    index++
                }

                // Every getView()!! in this method needs the view to exist when the data arrives,
                // or it throws.
                val adapter = TabPagerAdapter(childFragmentManager, datas, 2)
                getView()!!.findViewById<ViewPager>(R.id.bd_viewpager).adapter = adapter

                val commonNavigator = CommonNavigator(mContext)
                commonNavigator.apply {
                    // Adjust mode is on for up to 4 categories and off from 5 upward.
                    setAdjustMode(datas.size < 5)
                    setEnablePivotScroll(false)
                    setAdapter(BDTitleAdapter(this@BDFragment))
                }

                getView()!!.findViewById<MagicIndicator>(R.id.bd_magic_indicator).setNavigator(commonNavigator)
                ViewPagerHelper.bind(getView()!!.findViewById<MagicIndicator>(R.id.bd_magic_indicator), getView()!!.findViewById<ViewPager>(R.id.bd_viewpager))

                // The pager moves first. The indicator is then told directly, so it highlights
                // selectIndex without relying on a page-change event.
                getView()!!.findViewById<ViewPager>(R.id.bd_viewpager).setCurrentItem(selectIndex, true)

                //让指示器选中默认位置
                getView()!!.findViewById<MagicIndicator>(R.id.bd_magic_indicator).onPageSelected(selectIndex)
            }
        }
    }

    fun showChildMenu(tvColumnDown: ImageView, tvTitle: TextView) {
        // Needs the child lists filled by setupTabs; otherwise the user gets a failure toast and
        // no popup.
        if (mChildTitles.size > 0 && mChildIds.size > 0) {
            val popLayoutView = LayoutInflater.from(mContext).inflate(R.layout.popup_layout, null)
            val mPopChannelListView = popLayoutView.findViewById<RecyclerView>(R.id.pop_menu_list)
            mPopChannelListView.layoutManager = GridLayoutManager(mContext, 4)
            val mPopupWindow = PopupWindow(mContext)
            mPopupWindow.apply {
                contentView = popLayoutView
                // Focusable with a background drawable, so the popup receives input and can be
                // dismissed by a touch outside it.
                isFocusable = true
                setBackgroundDrawable(mContext?.resources?.getDrawable(R.color.colorAlpha))
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                isTouchable = true
                // Anchored below the indicator at full width; when the popup is dismissed, the
                // listener receives the arrow image.
                showAsDropDown(getView()!!.findViewById<MagicIndicator>(R.id.bd_magic_indicator), 0, 0)
                setOnDismissListener(IndicatorArrowDismissListener(tvColumnDown))
            }

            val mChannelAdapter = StringListAdapter(mContext, mChildTitles)
            // Picks go to BDTypeItemClickListener, which is given the popup and the title view;
            // the adapter is attached after the popup is shown.
            mChannelAdapter.setListener(BDTypeItemClickListener(this, mPopupWindow, tvTitle))
            mPopChannelListView.adapter = mChannelAdapter
        } else {
            DeviceUtils.showToast("获取文章分类失败")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as? MainActivity
    }
}
