/*
 * Turns a server list of article types into a tab strip with one ViewPager page per type, and sets
 * up the toolbar icons from values kept in SpUtils. When the view is created and the network is
 * available, it posts a request whose reply goes to ArticleTitleCallback. setupTabs fills titles
 * and fragments in step and binds the pager to the MagicIndicator. The category popup shows those
 * same titles. EventBus events swap the share icon and load the floating button image. Helper
 * classes built with this fragment reach its private state through the companion.
 */
package com.evlelia.qmeiw.activity.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.bumptech.glide.Glide
import com.evlelia.qmeiw.R
import com.evlelia.qmeiw.activity.main.MainActivity
import com.evlelia.qmeiw.adapter.StringListAdapter
import com.evlelia.qmeiw.adapter.TabPagerAdapter
import com.evlelia.qmeiw.base.BaseFragment
import com.evlelia.qmeiw.base.BaseRequest
import com.evlelia.qmeiw.base.MyApplication
import com.evlelia.qmeiw.model.ArticleLinkInfo
import com.evlelia.qmeiw.model.UserSignedEvent
import com.evlelia.qmeiw.net.AppUrl
import com.evlelia.qmeiw.net.request.ZQArticleTypeRequest
import com.evlelia.qmeiw.net.response.ZqArticleTitleTypeResponseEntity
import com.evlelia.share.utils.AppConfig
import com.evlelia.share.utils.DeviceUtils
import com.evlelia.share.utils.LogUtils
import com.evlelia.share.utils.NetworkUtils
import com.evlelia.share.utils.SpUtils
import com.evlelia.share.utils.StringUtils
import com.google.gson.Gson
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Hosts one tab per article type. It stays subscribed to EventBus from onCreate to onDestroy, so
 * an event can arrive while the view is gone; the subscribers below then leave the view alone.
 */
class HomeFragment: BaseFragment(){
    /**
     * Each accessor only reads a private field or forwards to a private method, so helper classes
     * given this fragment can use them from outside.
     */
    companion object {
        @JvmStatic fun getTitles(fragment: HomeFragment): List<String> = fragment.titles
        @JvmStatic fun getHostContext(fragment: HomeFragment) = fragment.mContext
        @JvmStatic fun accessShowCategoryPopup(fragment: HomeFragment) = fragment.showCategoryPopup()
        @JvmStatic fun getFloatEntity(fragment: HomeFragment) = fragment.floatEntity
        @JvmStatic fun getMainActivity(fragment: HomeFragment) = fragment.mActivity
        @JvmStatic fun getTagName(fragment: HomeFragment) = fragment.TAG
        @JvmStatic fun accessSetupTabs(fragment: HomeFragment, selectedIndex: Int, datas: List<ZqArticleTitleTypeResponseEntity.DatasBean>?) = fragment.setupTabs(selectedIndex, datas)
    }
    private val TAG = "HomeFragment"
    private var mActivity: MainActivity? = null
    private var mContext: Context? = null

    /**
     * Kept index-aligned with fragments. Both are empty until setupTabs gets a non-empty list.
     */
    private var titles: MutableList<String> = mutableListOf()
    private var fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Set by setupTabs even when the list is empty and no tabs are built.
     */
    private var selectedIndex = 0
    /**
     * The latest ArticleLinkInfo from EventBus. It is stored even when the view is gone.
     */
    private var floatEntity: ArticleLinkInfo? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
        // The safe cast leaves mActivity null, rather than throwing, when the host is not a
        // MainActivity.
        mActivity = context as? MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so a repeated onCreate is
        // guarded here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The search icon shows only when the stored value is exactly "1". A missing key falls
        // back to "0" and hides it, and INVISIBLE still keeps its layout space.
        if("1" == SpUtils.getSpString(MyApplication.appContext, AppConfig.searchCtrlKey, "0")){
            view.findViewById<ImageView>(R.id.main_toolbar_search).visibility=View.VISIBLE
        }else{
            view.findViewById<ImageView>(R.id.main_toolbar_search).visibility=View.INVISIBLE
        }

        if(StringUtils.isSwitchOn()){
            view.findViewById<ImageView>(R.id.main_toolbar_lmzq).visibility=View.INVISIBLE
        }else{
            view.findViewById<ImageView>(R.id.main_toolbar_lmzq).visibility=View.VISIBLE
        }

        // Read once per view creation and handed to the click listener, so a later change to the
        // stored path only reaches the listener when the view is rebuilt.
        val shareImagePath = SpUtils.getSpString(MyApplication.appContext, AppConfig.floatLinkUrlKey, "")
        // A value of 1 picks the share drawable. Any other value, including the default 0, picks
        // final_share. userSignFromJs later switches the icon to share.
        val hasShare = SpUtils.getSpInt(MyApplication.appContext, AppConfig.floatSignKey, 0)
        if(hasShare == 1){
            view.findViewById<ImageView>(R.id.main_toolbar_lmzq).setImageResource(R.drawable.share)
        }else{
            view.findViewById<ImageView>(R.id.main_toolbar_lmzq).setImageResource(R.drawable.final_share);
        }

        view.findViewById<ImageView>(R.id.zq_home_do).setOnClickListener(HomeLinkClickListener(this))
        view.findViewById<ImageView>(R.id.main_toolbar_lmzq).setOnClickListener(HomeShareClickListener(this,shareImagePath))
        view.findViewById<ImageView>(R.id.main_toolbar_search).setOnClickListener(HomeSearchClickListener(this))


        view.findViewById<ImageView>(R.id.zq_channel_more).setOnClickListener(HomeArrowClickListener(this))
        // Keeps one page on each side of the current tab alive, so with five tabs on tab 2, tabs 1
        // and 3 stay created.
        view.findViewById<ViewPager>(R.id.zq_viewpager).offscreenPageLimit = 1
        view.findViewById<ViewPager>(R.id.zq_viewpager).addOnPageChangeListener(PageChangeListenerAdapter())
        // With no network no request is sent and the tabs stay empty. The category popup then
        // shows its failure toast.
        if (NetworkUtils.isNetworkAvailable()) {
            loadArticleTypes()
        }

    }

    /**
     * Wraps the stored openId token, or "" if none is stored, in a BaseRequest. It serializes that
     * to JSON and posts it as the jdata field next to opttype. The reply arrives later in
     * ArticleTitleCallback.
     */
    private fun loadArticleTypes() {
        var tokenStr = SpUtils.getSpString(MyApplication.appContext, AppConfig.openIdKey, "")
        val request = ZQArticleTypeRequest(tokenStr)
        val req = BaseRequest(request)
        val jdata: String = Gson().toJson(req)
        LogUtils.d(TAG, "获取文章标题 url = ${AppUrl.APP_REQUEST_URL}?opttype=ART_TYPE&jdata=$jdata")
        val params = org.xutils.http.RequestParams(AppUrl.APP_REQUEST_URL)
        params.setHeader(AppConfig.APP_ID, AppConfig.MY_APP_ID)
        params.addBodyParameter(AppConfig.opttype, AppConfig.artType)
        params.addBodyParameter("jdata", jdata)
        // xUtils sends this asynchronously, so loadArticleTypes returns before any tab exists.
        org.xutils.x.http().post(params, ArticleTitleCallback(this))
    }

    /**
     * Needs a live view, because each view access below uses !!. An empty or null list keeps any
     * existing tabs unchanged.
     */
    private fun setupTabs(selectedIndex: Int, datas: List<ZqArticleTitleTypeResponseEntity.DatasBean>?) {
        this.selectedIndex = selectedIndex
        if (datas == null || datas.size <= 0) {
            return
        }
        // Entries are appended in data order, so titles[i], fragments[i] and datas[i] describe the
        // same type. A recreated view loads the types again, so the old entries go first.
        titles.clear()
        fragments.clear()
        for (data in datas) {
            titles.add(data.art_typename.toString())
            val zqFragmentContent = ZQFragmentContent.newInstance("${data.art_typeid}", "${data.art_typename}")
            fragments.add(zqFragmentContent)
        }
        // childFragmentManager nests the tab fragments inside this fragment, so their lifecycle
        // follows it.
        val pagerAdapter = TabPagerAdapter(childFragmentManager, datas, 0, fragments)
        view!!.findViewById<ViewPager>(R.id.zq_viewpager).adapter = pagerAdapter
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.setAdapter(HomeTitleAdapter(this))
        view!!.findViewById<MagicIndicator>(R.id.zq_magic_indicator).setNavigator(commonNavigator)
        // After binding, pager scrolls and selections drive the indicator.
        ViewPagerHelper.bind(
            view!!.findViewById<MagicIndicator>(R.id.zq_magic_indicator),
            view!!.findViewById<ViewPager>(R.id.zq_viewpager)
        )
        // Moves the pager to the chosen tab with a smooth scroll, then tells the indicator
        // directly. For example, selectedIndex 2 shows and highlights the third tab.
        view!!.findViewById<ViewPager>(R.id.zq_viewpager).setCurrentItem(this.selectedIndex, true)
        view!!.findViewById<MagicIndicator>(R.id.zq_magic_indicator).onPageSelected(this.selectedIndex)
    }

    //显示分类列表
    private fun showCategoryPopup() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.zq_popup_category, null)
        val mRecyclerViewCategory = view.findViewById<View>(R.id.rv_category) as RecyclerView
        // Four columns, so 10 titles fill three rows: 4, 4 and 2.
        mRecyclerViewCategory.layoutManager = GridLayoutManager(mContext, 4)
        val categoryPopupWindow = PopupWindow(mContext)
        categoryPopupWindow.contentView = view
        // Focusable lets the popup take key events, such as back, while it is shown.
        categoryPopupWindow.isFocusable = true
        categoryPopupWindow.setBackgroundDrawable(mContext?.resources?.getDrawable(R.color.transparent))
        categoryPopupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        categoryPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        categoryPopupWindow.isTouchable = true
        // Anchored just below the indicator with zero offset. The popup appears even when there
        // are no titles to list.
        categoryPopupWindow.showAsDropDown(this.view!!.findViewById<MagicIndicator>(R.id.zq_magic_indicator), 0, 0)
        categoryPopupWindow.setOnDismissListener(PopupDismissListener(this))
        if (titles.size > 0) {
            val adapter = StringListAdapter(mContext, titles)
            // 条目点击事件监听
            adapter.setListener(ChannelItemClickListener(this,categoryPopupWindow))
            mRecyclerViewCategory.adapter = adapter
        } else {
            DeviceUtils.showToast("获取文章分类失败")
        }
    }

    /**
     * Uses safe calls, so an event that arrives without a view changes nothing.
     */
    @Subscribe
    public fun userSignFromJs(entity: UserSignedEvent) {
        LogUtils.d(TAG, "用户签到成功 -- 收到了消息")
        view?.findViewById<ImageView>(R.id.main_toolbar_lmzq)?.setImageResource(R.drawable.share)
    }

    @Subscribe
    fun onHomeFloatView(entity: ArticleLinkInfo) {
        mPrint(this, TAG, "底部菜单::onHomeFloatView::收到了消息")
        //更新浮动按钮显示
        floatEntity = entity
        // floatEntity is already saved above, so the latest entity is kept even when this returns
        // early.
        val view = view ?: return
        floatEntity?.let {
            // The button starts out in whatever state the layout gives it. The first entity that
            // arrives makes it visible.
            if(view.findViewById<ImageView>(R.id.zq_home_do).visibility != View.VISIBLE){
                view.findViewById<ImageView>(R.id.zq_home_do).visibility = View.VISIBLE
            }
            // Glide loads with the application context, so the load is not bound to this
            // fragment's lifecycle.
            Glide.with(MyApplication.appContext).load(it.picUrl).into(view.findViewById<ImageView>(R.id.zq_home_do))
        }
    }

    /**
     * Pairs with the registration in onCreate, so events stop once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

}
