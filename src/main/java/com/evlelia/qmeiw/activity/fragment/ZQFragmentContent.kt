/*
 * Shows one article category as a pull-to-refresh list. onViewCreated wires a SpringView and a
 * RecyclerView whose adapter shares the articleList instance. Pull-down and pull-up call
 * requestArticleList directly, while an EventBus RefreshType event and lazy loading post refresh
 * tasks instead. requestArticleList posts a Gson-serialized ArtListRequestEntity through xUtils
 * with a ZQListCallback that carries the refresh flag, and updateArticleList merges the returned
 * items: prepended on refresh, appended otherwise. The fields page, startId, beforeHour and
 * isRequestFinished are shared state that the companion accessors let outside code read and
 * change, and EventBus registration in onCreate is undone in onDestroy.
 */
package com.evlelia.qmeiw.activity.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.DividerItemDecoration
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
import com.evlelia.qmeiw.adapter.ArticleListAdapter
import com.evlelia.qmeiw.base.BaseFragment
import com.evlelia.qmeiw.base.BaseRequest
import com.evlelia.qmeiw.base.MyApplication
import com.evlelia.qmeiw.callback.RecyclerItemListener
import com.evlelia.qmeiw.model.RefreshType
import com.evlelia.qmeiw.net.AppUrl
import com.evlelia.qmeiw.net.request.ArtListRequestEntity
import com.evlelia.qmeiw.net.response.ArticleListResponseEntity
import com.evlelia.qmeiw.net.response.ArticleListResponseEntity.DatasBean
import com.evlelia.share.utils.AppConfig
import com.evlelia.share.utils.DeviceUtils
import com.evlelia.share.utils.LogUtils
import com.evlelia.share.utils.NetworkUtils
import com.evlelia.share.utils.SpUtils
import com.evlelia.share.utils.UIHelper
import com.evlelia.qmeiw.widget.MyDividerItemDecoration
import com.google.gson.Gson
import com.liaoinstan.springview.widget.SpringView
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ZQFragmentContent : BaseFragment() , RecyclerItemListener , SpringView.OnFreshListener {
    /**
     * Static accessors expose private fields and methods to Java callers; values set through them,
     * such as page, startId and beforeHour, are read by the next requestArticleList call.
     */
    companion object {
        fun newInstance(typeId: String, typeName: String): ZQFragmentContent = ZQFragmentContentFactory().create(typeId, typeName)
        @JvmStatic fun getLogTag(fragment: ZQFragmentContent) = fragment.TAG
        @JvmStatic fun getPage(fragment: ZQFragmentContent) = fragment.page
        @JvmStatic fun setPage(fragment: ZQFragmentContent, page: Int) { fragment.page = page }
        @JvmStatic fun setBeforeHour(fragment: ZQFragmentContent, beforeHour: String) { fragment.beforeHour = beforeHour }
        @JvmStatic fun setStartId(fragment: ZQFragmentContent, startId: String) { fragment.startId = startId }
        @JvmStatic fun isRequestFinished(fragment: ZQFragmentContent) = fragment.isRequestFinished
        @JvmStatic fun setRequestFinished(fragment: ZQFragmentContent, finished: Boolean) { fragment.isRequestFinished = finished }
        /**
         * Feeds a parsed response into the list; isRefresh chooses between prepending and
         * appending.
         */
        @JvmStatic fun handleArticleResult(fragment: ZQFragmentContent, isRefresh: Boolean, bean: ArticleListResponseEntity) = fragment.updateArticleList(isRefresh, bean)
        @JvmStatic fun showToastMessage(fragment: ZQFragmentContent, isPullUp: Boolean, message: String) = fragment.showEngineToast(isPullUp, message)
        @JvmStatic fun getArticleList(fragment: ZQFragmentContent) = fragment.articleList
        @JvmStatic fun getTypeId(fragment: ZQFragmentContent) = fragment.typeId
        @JvmStatic fun requestArticles(fragment: ZQFragmentContent, isRefresh: Boolean) = fragment.requestArticleList(isRefresh)
    }

    private val TAG = "ZQFragmentContent"

    private var mContext : Context? = null
    private var mActivity : MainActivity ?= null
    /**
     * Read once in onCreate from shared preferences, falling back to an empty string, and sent as
     * openid on every request; requesting before onCreate would hit an uninitialized lateinit.
     */
    private lateinit var openId : String //账号

    private var typeId: String? = null                          // 栏目ID
    private var typeName: String? = null                        // 栏目Name
    private lateinit var adapter : ArticleListAdapter      // adapter
    /**
     * Created in onViewCreated and handed to the adapter, so rows appear by changing this list and
     * notifying the adapter; it stays null until the view exists, hence the safe calls.
     */
    private var articleList : MutableList<Any> ?= null         // list

    /**
     * Within this class it is only reset to 1 (refresh, event refresh, view destruction); any
     * other value must come through setPage.
     */
    private var page = 1                            // 第几页

    /**
     * Sent as start_id; starts at "0" and changes only through setStartId.
     */
    private var startId : String = "0"                        // 开始位置的ID
    private var beforeHour = "0"                              // 请求参数 before_hour
    /**
     * Cleared when a request starts; only setRequestFinished sets it back to true.
     */
    private var isRequestFinished = true                      // 当前请求是否已结束


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
        // The safe cast leaves mActivity null under a different host, but click handling
        // force-unwraps it.
        mActivity = context as? MainActivity
    }

    // 初始化数据
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        openId = SpUtils.getSpString(MyApplication.getAppContext() , AppConfig.spUsernameKey() , "")
        Log.i(TAG , "oncreate 获取 mOpenId = $openId")

        // With no arguments at all both fields stay null; a missing key in an existing bundle
        // gives an empty string.
        typeId = arguments?.getString("typeId" , "")
        typeName = arguments?.getString("typeName" , "")
        LogUtils.logDebug(TAG ,"id = $typeId , name = $typeName")

        //注册EventBus
        try {
            // The check keeps a re-created instance from registering twice, which EventBus rejects
            // with an exception; any failure here is only printed.
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }

    }

    // 加载布局
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return layoutInflater.inflate(R.layout.zq_fragment_content, viewGroup , false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // A new list on every view creation, so rows from a destroyed view are not carried over;
        // the adapter built below is bound to this instance.
        articleList = ArrayList()

        //获取Springview
        val springView = getView()!!.findViewById<SpringView>(R.id.zq_content_springview)
        //设置Header
        springView.setHeader(com.liaoinstan.springview.container.DefaultHeader(mContext))
        //设置Foot
        springView.setFooter(com.liaoinstan.springview.container.DefaultFooter(mContext))
        //设置初始化的拖拽方向
        springView.setGive(SpringView.Give.BOTH)
        //表示Content View的移动和Header/Footer的移动同步进行
        springView.setType(SpringView.Type.FOLLOW)
        //设置触发的监听
        springView.setListener(this)

        // 获取RecyclerView
        val listView = getView()!!.findViewById<RecyclerView>(R.id.zq_content_listview)
        //设置布局管理器
        listView.layoutManager = LinearLayoutManager(mContext)
        //设置间隔线
        getView()!!.findViewById<RecyclerView>(R.id.zq_content_listview).addItemDecoration(MyDividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
        //滑动事件
        getView()!!.findViewById<RecyclerView>(R.id.zq_content_listview).addOnScrollListener(ZQLoadMoreScrollListener(this))
        //实例化适配器
        adapter = ArticleListAdapter(mContext, articleList)
        // Row clicks come back to onRecyclerViewClick.
        adapter.setListener(this)
        //设置适配器

        getView()!!.findViewById<RecyclerView>(R.id.zq_content_listview).adapter = adapter

    }

    //请求数据
    private fun requestArticleList(isRefresh: Boolean) {
        // 标记请求进行中
        isRequestFinished = false
        // Every field is a string; for example page 1 with pagesize "10" asks for the first ten
        // items.
        var request = ArtListRequestEntity()
        request.page = page.toString()
        request.pagesize = "10"
        request.before_hour = "0"
        request.start_id = startId
        request.art_type = typeId
        request.orderby = "DESC"
        request.video_type = "-1"
        request.openid = openId

        request.before_hour = beforeHour
        // touch_action records the gesture: "down" for pull-to-refresh, "up" for load-more.
        if (isRefresh) {
            request.touch_action = "down"
        } else {
            request.touch_action = "up"
        }
        request.hot_top = "0"

        // The entity is wrapped in BaseRequest and serialized with Gson, and the resulting JSON is
        // posted as the jdata form field.
        val baseRequest = BaseRequest(request)
        val gson = Gson()
        val jdata = gson.toJson(baseRequest)
        val url = AppUrl.APP_REQUEST_URL + "?opttype=ART_LIST&jdata=$jdata"
        LogUtils.logDebug(TAG, "获取文章列表 url = $url")

        val httpRequest = org.xutils.http.RequestParams(AppUrl.APP_REQUEST_URL)
        // Besides jdata, the body carries the operation type under a configured parameter name,
        // and a configured header is set.
        httpRequest.setHeader(AppConfig.requestHeaderName(), AppConfig.requestHeaderValue())
        httpRequest.addBodyParameter(AppConfig.requestParamName(), AppConfig.getArticleListOptType())
        httpRequest.addBodyParameter("jdata", jdata)
        // The POST is asynchronous; isRequestFinished stays false until something calls
        // setRequestFinished.
        org.xutils.x.http().post(httpRequest, ZQListCallback(this, isRefresh))
    }

    //解析数据
    // isRefresh是否刷新获取数据
    // articleListBean bean
    private fun updateArticleList(isRefresh: Boolean, articleListBean: ArticleListResponseEntity) {
        // A null datas leaves the list unchanged and shows no toast.
        val listData = articleListBean.datas
        if (listData != null) {
            if (isRefresh) {
                // Example: a refresh that returns 3 items for a 10-row list shows a toast counting
                // 3, and the new items become rows 0–2, with the old rows moved to 3–12.
                val num = listData.size
                // 刷新时候 推荐数据 Toast
                showEngineToast(false, "推荐引擎推荐了${num}条更新")
                // The task meant to hide the toast is posted one second after the toast starts
                // showing.
                Handler().postDelayed(ZQHideToastAfterUpdateTask(this), 1000)
                articleList?.addAll(0, listData)
                // notifyDataSetChanged rebinds every row because the insert position and count are
                // not reported.
                adapter.notifyDataSetChanged()    //刷新记录
            } else {
                // Load-more results are appended after the existing rows.
                articleList?.addAll(articleListBean.datas)
                adapter.notifyDataSetChanged()    //刷新记录
            }
        }
    }

    // 上拉加载更多
    override fun onLoadmore() {
        // Without a network no request is sent and only an error message is shown.
        if (NetworkUtils.isNetworkAvailable()) {
            val eventParams = LinkedHashMap<String, String>()
            eventParams["action"] = "up"
            eventParams["art_type_id"] = typeId.toString()
            // The analytics event records the gesture and category before the request goes out.
            MobclickAgent.onEvent(MyApplication.getAppContext(), AppConfig.eventLoadMoreId(), eventParams)
            //去请求
            requestArticleList(false)
        } else {
            DeviceUtils.showNetworkError()
        }
    }

    override fun onRefresh() {
        if (NetworkUtils.isNetworkAvailable()) {
            // A refresh always asks for page 1 again.
            page = 1
            val eventParams = LinkedHashMap<String, String>()
            eventParams["action"] = "down"
            eventParams["art_type_id"] = typeId.toString()
            MobclickAgent.onEvent(MyApplication.getAppContext(), AppConfig.eventRefreshId(), eventParams)
            //去请求
            requestArticleList(true)
        } else {
            DeviceUtils.showNetworkError()

        }
    }

    //点击事件
    override fun onRecyclerViewClick(view: View?, position: Int) {
        Log.i(TAG, "点击了 - $position")
        // 进行跳转 文章访问
        val article = articleList?.get(position)
        if (article is DatasBean) {
            // 进行已阅读过滤 => 设置当前的对象已阅读
            (articleList?.get(position) as DatasBean).readOver = true
            // 更新数据
            adapter.notifyItemChanged(position)

            val url = article.art_url.toString()
            // An empty art_url is treated as a removed article.
            if ("" == url) {
                DeviceUtils.showToast("文章已经被删除!")
            } else {
                // art_ad is compared as text, so both a numeric 1 and the string "1" open the ad
                // web view.
                if ("${article.art_ad}" == "1") {
                    //广告文章
                    UIHelper.getInstance().startDoWebView(mActivity!!, url)
                } else {
                    //非广告文章
                    UIHelper.getInstance().startWebDetail(mActivity!!, url)
                }
            }
        }
    }

    //EventBus 回调 刷新数据
    @Subscribe
    fun onFreashArticle(type : RefreshType){
        // Only an instance whose hint marks it visible reacts to an "article" refresh, so other
        // instances ignore the broadcast.
        if(type.refreashType == "article" && userVisibleHint){//需要重新获取数据
            // An empty list, or either view not being found, skips the refresh entirely.
            if((articleList?.size ?: 0) > 0 && view!!.findViewById<RecyclerView>(R.id.zq_content_listview) != null && view!!.findViewById<SpringView>(R.id.zq_content_springview) != null){
                page = 1
                view!!.findViewById<RecyclerView>(R.id.zq_content_listview).scrollToPosition(0)
                // Scroll to the top first; the refresh task runs 100 ms later.
                view!!.findViewById<SpringView>(R.id.zq_content_springview).postDelayed(ZQEventRefreshTask(this) , 100)
            }
        }
    }

    //LazyLoad机制再次获取数据
    override fun onLazyLoadData() {
        super.onLazyLoadData()
        // Paired with setFirstLoadData(false) in onDestroyView, so every new view goes through
        // this path again.
        setFirstLoadData(true)
        LogUtils.logDebug(TAG ,"onLazyLoadData -- $typeName - 是否可见 = $userVisibleHint")
        // The refresh task runs 100 ms after lazy loading.
        Handler().postDelayed(ZQLazyLoadRefreshTask(this) , 100)
    }

    //视图销毁
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.logDebug(TAG , "onDestroyView $typeName")
        // page returns to 1 so the next view starts from the first page.
        page = 1
        setFirstLoadData(false)
    }

    //生命周期销毁时候的操作
    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG , "onDestroy $typeName")
        try{
            Glide.get(mContext!!).clearMemory()
            // Unregistering mirrors the registration in onCreate; after this the fragment receives
            // no more RefreshType events.
            if(EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().unregister(this)
            }
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }
    }

    //Fragment脱离Activity
    override fun onDetach() {
        super.onDetach()
    }

    // 推荐引擎提示
    // isPullUp true 时收起提示, false 时展开提示
    private fun showEngineToast(isPullUp: Boolean, message: String) {
        // An answer or a delayed task may come after the view is gone: there is nothing to show.
        if (view == null) return
        // 更改显示内容
        view!!.findViewById<TextView>(R.id.zq_content_engine_toast)?.setText(message)

        // 获取动画 来显示
        var anim: ValueAnimator? = null
        // Showing: besides the XML slide animation, the height grows from 0 to 35 dp over 120 ms.
        if (!isPullUp) {
            //动画显示
            var animation = AnimationUtils.loadAnimation(mContext , R.anim.article_list_engine_toast_down_up)
            view!!.findViewById<TextView>(R.id.zq_content_engine_toast)?.startAnimation(animation)
            anim = ValueAnimator.ofInt(0, DeviceUtils.dpToPx(35f))
            anim?.setDuration(120)
        } else {
            // Hiding: the height shrinks from 35 dp to 0 over 500 ms, slower than showing.
            anim = ValueAnimator.ofInt(DeviceUtils.dpToPx(35f), 0)
            anim?.setDuration(500)
        }

        // Each animated value goes to a ZQToastHeightListener built with this fragment.
        anim?.addUpdateListener(ZQToastHeightListener(this))
        anim?.start()
    }
}
