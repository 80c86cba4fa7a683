/*
 * Shows one video category's list with pull-to-refresh and load-more. Pull gestures reach
 * onRefresh and onLoadmore, which call requestArticleList. That method posts the paging state
 * (pageNumber, startId, beforeHour) and hands the answer to VideoListCallback. applyArticleList
 * adds returned items at the top on refresh or at the bottom on load-more; on refresh it also
 * shows a banner that a delayed task hides. A video RefreshType event scrolls to the top and
 * schedules a refresh task. The companion accessors let outside helpers read and set the paging,
 * loading and list state. The fragment registers on EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.evlelia.qmeiw.activity.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evlelia.qmeiw.R
import com.evlelia.qmeiw.activity.main.MainActivity
import com.evlelia.qmeiw.adapter.VideoListAdapter
import com.evlelia.qmeiw.base.BaseFragment
import com.evlelia.qmeiw.base.BaseRequest
import com.evlelia.qmeiw.base.MyApplication
import com.evlelia.qmeiw.callback.RecyclerItemListener
import com.evlelia.qmeiw.model.RefreshType
import com.evlelia.qmeiw.net.AppUrl
import com.evlelia.qmeiw.net.request.ArtListRequestEntity
import com.evlelia.qmeiw.net.response.ArticleListResponseEntity
import com.evlelia.share.utils.AppConfig
import com.evlelia.share.utils.DeviceUtils
import com.evlelia.share.utils.LogUtils
import com.evlelia.share.utils.NetworkUtils
import com.evlelia.share.utils.SpUtils
import com.evlelia.share.utils.UIHelper
import com.google.gson.Gson
import com.liaoinstan.springview.widget.SpringView
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The fragment is its own item-click listener for the adapter and its own refresh listener for the
 * SpringView.
 */
class VideoFragmentContent: BaseFragment(), RecyclerItemListener, SpringView.OnFreshListener {
    private val TAG = "VideoFragmentContent"
    private var mContext: Context? = null
    private var mActivity: MainActivity? = null

    //文章类别 Id & name
    private var typeId: String? = null
    private var typeName: String? = null

    /**
     * Sent as the page field of each request. onRefresh, the RefreshType event and onDestroyView
     * reset it to 1, and this class never increments it, so any other value comes through
     * setPageNumber.
     */
    private var pageNumber = 1
    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    private lateinit var openId: String
    /**
     * Both are sent with every list request. They start at "0", and VideoListCallback stores
     * the cursor of each answer in them.
     */
    private var startId: String = "0"
    private var beforeHour: String = "0"
    /**
     * This class only sets it to true. Clearing it goes through the setLoading accessor.
     */
    private var loading: Boolean = false
    /**
     * Null until onViewCreated. Items are typed Any, and item clicks act only on DatasBean
     * entries.
     */
    private var articles: MutableList<Any>? = null
    private lateinit var adapter: VideoListAdapter

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        this.mContext = context
        mActivity = context as? MainActivity
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        openId = SpUtils.getSpString(MyApplication.appContext, AppConfig.config.spUsername, "")
        Log.i(TAG, "oncreate 获取 mOpenId = $openId")
        // Cleared first so that a missing arguments bundle leaves both fields null. When a bundle
        // exists, a missing key gives an empty string instead.
        typeId = null
        typeName = null
        arguments?.let {
            typeId = it.getString("typeId", "")
            typeName = it.getString("typeName", "")
        }
        LogUtils.log(TAG, "id = $typeId , name = $typeName")

        try {
            // The check avoids registering twice, which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtils.log(TAG, "onCreateView")
        return inflater.inflate(R.layout.fragment_video_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.log(TAG, "onViewCreated")
        // A new list is made on every view creation, so returning to this tab after onDestroyView
        // starts empty, while startId and beforeHour keep their last values.
        articles = ArrayList<Any>()

        //初始化下拉视图
        requireView().findViewById<SpringView>(R.id.video_content_springview).setHeader(com.liaoinstan.springview.container.DefaultHeader(mContext))
        requireView().findViewById<SpringView>(R.id.video_content_springview).setFooter(com.liaoinstan.springview.container.DefaultFooter(mContext))
        // Both header and footer respond, so pulling down calls onRefresh and pulling up calls
        // onLoadmore.
        requireView().findViewById<SpringView>(R.id.video_content_springview).setGive(SpringView.Give.BOTH)
        requireView().findViewById<SpringView>(R.id.video_content_springview).setType(SpringView.Type.FOLLOW)
        requireView().findViewById<SpringView>(R.id.video_content_springview).setListener(this@VideoFragmentContent)

        //初始化列表
        requireView().findViewById<RecyclerView>(R.id.video_content_listview).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.video_content_listview).addOnScrollListener(VideoLoadMoreScrollListener(this@VideoFragmentContent))
        // The adapter gets this same list object, so later addAll calls on articles show up once
        // the adapter is notified.
        adapter = VideoListAdapter(mContext, articles)
        adapter.setListener(this@VideoFragmentContent)
        requireView().findViewById<RecyclerView>(R.id.video_content_listview).adapter = adapter

        //100毫秒后 自动加载
        Handler().postDelayed(VideoInitialRefreshTask(this@VideoFragmentContent), 100)
    }

    /**
     * 请求视频列表 回调至 VideoListCallback
     * refresh 是刷新 true   loadMore 上拉加载更多 false
     */
    fun requestArticleList(refresh: Boolean) {
        loading = true
        //1.组装请求数据
        val articleListRequestEntity = ArtListRequestEntity()
        // For example, right after onRefresh the page is "1". The page size is fixed at ten items.
        articleListRequestEntity.page = pageNumber.toString()
        articleListRequestEntity.pagesize = "10"
        articleListRequestEntity.before_hour = "0"
        articleListRequestEntity.start_id = startId
        articleListRequestEntity.art_type = "-1"
        articleListRequestEntity.orderby = "DESC"
        articleListRequestEntity.video_type = typeId
        articleListRequestEntity.openid = openId
        articleListRequestEntity.before_hour = beforeHour
        //下拉刷新 touchAction = "down" 上拉加载更多 touchAction = "up"
        if (refresh) {
            articleListRequestEntity.touch_action = "down"
        } else {
            articleListRequestEntity.touch_action = "up"
        }
        articleListRequestEntity.hot_top = "0"

        val request = BaseRequest<ArtListRequestEntity>(articleListRequestEntity)
        val requestJson = Gson().toJson(request)
        LogUtils.log(TAG, "获取视频列表 url = ${AppUrl.APP_REQUEST_URL}?opttype=VIDEO_LIST&jdata=$requestJson")

        //2.组装url
        val params = org.xutils.http.RequestParams(AppUrl.APP_REQUEST_URL)
        params.setHeader(AppConfig.config.headerKey, AppConfig.config.headerValue) //添加header
        params.addBodyParameter(AppConfig.config.opttypeKey, AppConfig.config.videoListValue)
        params.addBodyParameter("jdata", requestJson)

        //3.开始网络请求 实现回调
        org.xutils.x.http().post(params, VideoListCallback(this@VideoFragmentContent, refresh))
    }

    /**
     * 视频列表处理  refresh true下拉刷新  false 上拉加载更多
     */
    fun applyArticleList(refresh: Boolean, responseEntity: ArticleListResponseEntity) {
        // A null datas list makes this call a no-op: nothing is added and no banner is shown.
        val datas = responseEntity.datas

        datas?.let {
            //如果是刷新 添加最新刷到的数据
            if (refresh) {
                // The banner text carries the count of returned items. For example, 5 items put 5
                // in the text. hide=false makes the banner appear.
                showEngineToast(false, "推荐引擎推荐了${datas.size}条更新")
                // The banner stays up about one second before the hide task runs.
                Handler().postDelayed(VideoHideToastAfterUpdateTask(this@VideoFragmentContent), 1000)
                //从之前添加
                articles?.addAll(0, responseEntity.datas)
                adapter.notifyDataSetChanged()
            } else {
                //上拉加载 之后添加
                articles?.addAll(responseEntity.datas)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 显示或隐藏推荐引擎提示
     * @param hide false 出现  true 消失
     * @param text 弹出的文案
     */
    private fun showEngineToast(hide: Boolean, text: String) {
        // An answer or a delayed task may come after the view is gone: there is nothing to show.
        // The ?. only covers a layout without this id.
        if (view == null) return
        requireView().findViewById<TextView>(R.id.video_content_engine_toast)?.text = text
        var animator: ValueAnimator? = null
        if (!hide) {
            val animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_engine_toast_show);
            requireView().findViewById<TextView>(R.id.video_content_engine_toast)?.startAnimation(animation);
            // Showing animates from 0 to 35 dp over 120 ms. Hiding animates from 35 dp back to 0
            // over 500 ms. Each animated value is passed to VideoToastHeightListener.
            animator = ValueAnimator.ofInt(0, DeviceUtils.dpToPx(35f))
            animator?.duration = 120
        } else {
            animator = ValueAnimator.ofInt(DeviceUtils.dpToPx(35f), 0)
            animator?.duration = 500
        }

        animator?.addUpdateListener(VideoToastHeightListener(this@VideoFragmentContent))
        animator?.start()
    }

    /**
     * RecyclerView 的item点击事件
     */
    override fun onRecyclerViewClick(v: View?, position: Int) {
        // The position comes from the adapter, and get throws when it is outside the list. A null
        // list yields null, and then nothing happens.
        val article = articles?.get(position)
        if (article is ArticleListResponseEntity.DatasBean) {
            // The item is marked read and redrawn before the URL check, so even an item whose URL
            // is empty shows as read.
            article.isReadOver = true
            adapter.notifyItemChanged(position)

            val url = article.art_url.toString()
            if ("" == url) {
                DeviceUtils.showToast("文章已经被删除!")
                return
            }

            //广告链接与普通链接分别打开
            if ("1" == article.art_ad.toString()) {
                //实例化单例辅助类
                UIHelper.getInstance().startDoWebView(mActivity!!, url)
            } else {
                // This branch is taken for any art_ad other than "1", null included. Both branches
                // use mActivity!!, which throws when the host is not a MainActivity.
                UIHelper.getInstance().startWebDetail(mActivity!!, url)
            }
        }
    }

    /**
     * 加载更多事件
     */
    override fun onLoadmore() {
        // Load-more is requested only when the network is reported available. Otherwise an error
        // is shown and no request state changes.
        if (NetworkUtils.isNetworkAvailable()) {
            val map = mutableMapOf<String, String>()
            map["action"] = "up"
            // typeId.toString() sends "null" when the fragment had no arguments.
            map["art_type_id"] = typeId.toString()
            MobclickAgent.onEvent(MyApplication.appContext, AppConfig.config.eventLoadMore, map)

            requestArticleList(false)
        } else {
            DeviceUtils.showNetworkError()
        }
    }

    /**
     * 加载(刷新)
     */
    override fun onRefresh() {
        LogUtils.log(TAG, "视频刷新...")
        //网络可用
        if (NetworkUtils.isNetworkAvailable()) {
            // A refresh restarts at page 1 but keeps startId and beforeHour from the last answer.
            pageNumber = 1

            val map = mutableMapOf<String, String>()
            map["action"] = "down"
            map["art_type_id"] = typeId.toString()
            MobclickAgent.onEvent(MyApplication.appContext, AppConfig.config.eventRefresh, map)
            requestArticleList(true)
        } else {
            DeviceUtils.showNetworkError()
        }
    }

    /**
     * @Subscribe 订阅消息接收
     * 刷新文章
     */
    @Subscribe
    fun onFreashArticle(type: RefreshType) {
        //如果是视频类才刷新
        if (type.refreashType == "video") {
            // Only the tab the user sees reacts, and only when it already has items.
            if (userVisibleHint) {
                val size = articles?.size?:0
                if (size > 0) {
                    // requireView throws when the view is gone, so these null checks only cover a
                    // layout that lacks the ids.
                    if (requireView().findViewById<SpringView>(R.id.video_content_springview) != null) {
                        if (requireView().findViewById<RecyclerView>(R.id.video_content_listview) != null) {
                            pageNumber = 1
                            requireView().findViewById<RecyclerView>(R.id.video_content_listview)?.scrollToPosition(0)
                            // The list scrolls to the top first. After 100 ms,
                            // VideoEventRefreshTask runs through the SpringView's message queue.
                            requireView().findViewById<SpringView>(R.id.video_content_springview)?.postDelayed(VideoEventRefreshTask(this@VideoFragmentContent), 100)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.log(TAG, "onDestroyView $typeName")
        //重置页码
        pageNumber = 1
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy $typeName")
        // Clears Glide's memory cache, then unregisters. An exception in either step is printed
        // and ignored.
        try {
            Glide.get(mContext!!).clearMemory()
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun newInstance(typeId: String, typeName: String): VideoFragmentContent = VideoFragmentContentFactory().create(typeId, typeName)
        /**
         * These static accessors let helper classes read and set private paging, loading and list
         * state and call the two UI steps.
         */
        @JvmStatic fun getLogTag(fragment: VideoFragmentContent) = fragment.TAG
        @JvmStatic fun getPageNumber(fragment: VideoFragmentContent) = fragment.pageNumber
        @JvmStatic fun setPageNumber(fragment: VideoFragmentContent, pageNumber: Int) { fragment.pageNumber = pageNumber }
        @JvmStatic fun setBeforeHour(fragment: VideoFragmentContent, beforeHour: String) { fragment.beforeHour = beforeHour }
        @JvmStatic fun setStartId(fragment: VideoFragmentContent, startId: String) { fragment.startId = startId }
        @JvmStatic fun isLoading(fragment: VideoFragmentContent) = fragment.loading
        @JvmStatic fun setLoading(fragment: VideoFragmentContent, loading: Boolean) { fragment.loading = loading }
        @JvmStatic fun getArticleItems(fragment: VideoFragmentContent) = fragment.articles
        @JvmStatic fun getTypeId(fragment: VideoFragmentContent) = fragment.typeId
        @JvmStatic fun applyArticleList(fragment: VideoFragmentContent, refresh: Boolean, responseEntity: ArticleListResponseEntity) = fragment.applyArticleList(refresh, responseEntity)
        @JvmStatic fun showEngineToast(fragment: VideoFragmentContent, hide: Boolean, text: String) = fragment.showEngineToast(hide, text)
    }
}
