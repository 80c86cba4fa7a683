/*
 * Runs a search screen that switches between three views: a start page with hot words and saved
 * history, a list of article results with pull-up loading, and an empty-result notice. Hot words
 * are posted once from initViews, and searches go through requestSearchData, which posts a JSON
 * body and hands the reply to SearchResultCallback. Those callbacks, the scroll, editor and
 * result-item listeners are all given this activity and can reach its private state through the
 * companion accessors. The fields page, startId and searchText are shared between a new search and
 * later load-more calls, so a new search resets them first.
 */
package com.evlelia.qmeiw.activity.search

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import com.evlelia.qmeiw.R
import com.evlelia.qmeiw.adapter.ArticleListAdapter
import com.evlelia.qmeiw.adapter.HotWordAdapter
import com.evlelia.qmeiw.adapter.SearchHistoryAdapter
import com.evlelia.qmeiw.base.BaseActivity
import com.evlelia.qmeiw.base.BaseRequest
import com.evlelia.qmeiw.callback.RecyclerItemListener
import com.evlelia.qmeiw.database.manager.DbManager
import com.evlelia.qmeiw.net.AppUrl
import com.evlelia.qmeiw.net.request.MineInfoRequest
import com.evlelia.qmeiw.net.request.SearchDataRequest
import com.evlelia.qmeiw.net.response.ArticleListResponseEntity
import com.evlelia.qmeiw.net.response.SearchHotResponseEntity
import com.evlelia.share.utils.AppConfig
import com.evlelia.share.utils.DeviceUtils
import com.evlelia.share.utils.LogUtils
import com.evlelia.share.utils.NetworkUtils
import com.evlelia.share.utils.StringUtils
import com.evlelia.qmeiw.widget.ClearEditText
import com.evlelia.qmeiw.widget.MyDividerItemDecoration
import com.google.gson.Gson
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.widget.SpringView

/**
 * Serves as the click listener of the hot-word and history adapters, of the toolbar and buttons,
 * of the input's clear icon and of SpringView's pull events.
 */
class SearchActivity: BaseActivity(), RecyclerItemListener, ClearEditText.OnRightDrawableClickListener, SpringView.OnFreshListener {




    /**
     * Used as the log tag and exposed to the helpers through getTag.
     */
    private val TAG = "SearchActivity"


    /**
     * Assigned in initViews rather than lazily, so getSearchEditText or any use before onCreate
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var searchEditText: ClearEditText
    /**
     * Each view is looked up on first access and the result is kept for the activity's lifetime,
     * so none of them may be touched before setContentView in onCreate.
     */
    private val image_tool_bar_menu1 by lazy { findViewById<View>(R.id.image_tool_bar_menu1) }
    private val tv_search_btn by lazy { findViewById<TextView>(R.id.tv_search_btn) }
    private val tv_search_clear_history_data by lazy { findViewById<TextView>(R.id.tv_search_clear_history_data) }
    private val rv_search_hot by lazy { findViewById<RecyclerView>(R.id.rv_search_hot) }
    private val rv_search_history by lazy { findViewById<RecyclerView>(R.id.rv_search_history) }
    private val rv_search_result_listview by lazy { findViewById<RecyclerView>(R.id.rv_search_result_listview) }
    private val sv_search_result_refreash by lazy { findViewById<SpringView>(R.id.sv_search_result_refreash) }
    private val nsv_search_layout by lazy { findViewById<NestedScrollView>(R.id.nsv_search_layout) }
    private val ll_search_result_layout by lazy { findViewById<LinearLayout>(R.id.ll_search_result_layout) }
    private val ll_search_empty_data_layout by lazy { findViewById<LinearLayout>(R.id.ll_search_empty_data_layout) }
    private val search_loading_progress_bar by lazy { findViewById<ProgressBar>(R.id.search_loading_progress_bar) }


    /**
     * 第一种布局，就是搜索页面，分为搜索按钮，热词和历史搜索
     */
    /**
     * 热词
     */
    private lateinit var hotWordListData: MutableList<SearchHotResponseEntity.DatasBean.HotwordBean>
    /**
     * Holds the same list object as hotWordListData, so every change to that list must be followed
     * by notifyDataSetChanged.
     */
    private lateinit var hotWordAdapter: HotWordAdapter

    /**
     * 搜索历史
     */
    private lateinit var historyListData: MutableList<String>
    /**
     * Shares historyListData the same way; the history rows and the clear label are updated
     * together in each place that edits the list.
     */
    private lateinit var historyAdapter: SearchHistoryAdapter

    /**
     * 清除搜索历史
     */
    private val EMPTY_SEARCH_HISTORY_TEXT = "暂无搜索记录"
    /**
     * The clear-history view shows CLEAR_SEARCH_HISTORY_TEXT only while saved queries exist, and
     * EMPTY_SEARCH_HISTORY_TEXT otherwise.
     */
    private val CLEAR_SEARCH_HISTORY_TEXT = "清空搜索记录"



    /**
     * Shared with artAdapter; new searches clear it before calling requestSearchData, because that
     * method shows the result layout only when the list is empty and handleSearchResult always
     * appends.
     */
    lateinit var artListData: MutableList<Any>
    lateinit var artAdapter: ArticleListAdapter
    /**
     * Within this file page and startId are only reset, to 1 and "0"; advancing them goes through
     * setPage and setStartId in the companion.
     */
    private var page = 1
    /**
     * Kept as a string because it is passed straight to SearchDataRequest.setPagesize.
     */
    private val pageSize = "10"
    private var startId = "0"
    private lateinit var openId: String
    /**
     * The last submitted query; onLoadmore reuses it for the next batch, so it must match what is
     * in artListData.
     */
    private var searchText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        initViews()

    }


    /**
     * Reloading on every resume makes queries saved during searches appear when the start page is
     * shown again.
     */
    override fun onResume() {
        super.onResume()
        loadSearchHistory()
    }
    /**
     * Copies every saved query into historyListData when the database returns at least one;
     * otherwise, and on any exception, only the label is switched to the empty text.
     */
    private fun loadSearchHistory() {
        try{
            val historyManager = DbManager.getInstance().searchHistory
            if(historyManager.size > 0){
                historyListData.clear()
                historyListData.addAll(historyManager)
                historyAdapter.notifyDataSetChanged()
                tv_search_clear_history_data.text = CLEAR_SEARCH_HISTORY_TEXT

            }else {
                tv_search_clear_history_data.text = EMPTY_SEARCH_HISTORY_TEXT

            }
        }catch (e: Exception) {
            tv_search_clear_history_data.text = EMPTY_SEARCH_HISTORY_TEXT
        }

    }
    /**
     * Runs from onCreate, so the lists and adapters exist before onResume calls loadSearchHistory.
     */
    private fun initViews() {
        searchEditText = findViewById<View>(R.id.search_et_input) as ClearEditText
        openId = StringUtils.getOpenId()
        image_tool_bar_menu1.setOnClickListener(this)
        tv_search_btn.setOnClickListener(this)
        tv_search_clear_history_data.setOnClickListener(this)
        searchEditText.setOnRightDrawableClickListener(this)
        // 热词
        rv_search_hot .layoutManager = GridLayoutManager(this@SearchActivity,2)
        hotWordListData = mutableListOf()
        hotWordAdapter = HotWordAdapter(this@SearchActivity, hotWordListData)
        hotWordAdapter.setListener(this)
        rv_search_hot.adapter = hotWordAdapter

        //历史
        rv_search_history.layoutManager = LinearLayoutManager(this@SearchActivity)
        historyListData = mutableListOf()
        historyAdapter = SearchHistoryAdapter(this@SearchActivity, historyListData)
        historyAdapter.setListener(this)
        rv_search_history.adapter = historyAdapter

        rv_search_result_listview.layoutManager = LinearLayoutManager(this@SearchActivity)
        rv_search_result_listview.addItemDecoration(MyDividerItemDecoration(this@SearchActivity, LinearLayoutManager.VERTICAL))
        artListData = mutableListOf()
        artAdapter = ArticleListAdapter(this@SearchActivity, artListData)
        // Result rows use their own listener, so onRecyclerViewClick below only sees hot-word and
        // history clicks.
        artAdapter.setListener(SearchItemClickListener(this))
        rv_search_result_listview.adapter = artAdapter
        rv_search_result_listview.addOnScrollListener(SearchScrollListener(this))

        // Allowing the pull only at the bottom edge means SpringView calls onLoadmore and not
        // onRefresh.
        sv_search_result_refreash.setGive(SpringView.Give.BOTTOM)
        sv_search_result_refreash.setType(SpringView.Type.FOLLOW)// 跟随
        val footer = DefaultFooter(this@SearchActivity)
        sv_search_result_refreash.setFooter(footer)
        sv_search_result_refreash.setListener(this)

        searchEditText.setOnEditorActionListener(SearchEditorListener(this))
		// Hot words are requested only if the network is up when the screen is created; nothing in
		// this file asks again later.
		if(NetworkUtils.isNetworkAvailable()){
			requestMineInfo()
		}

    }


    /**
     * Wraps a MineInfoRequest carrying openId in BaseRequest, serializes it with Gson and posts it
     * as the jdata form field under the hot-words opt type; HotWordCallback receives the reply.
     */
    private fun requestMineInfo()
    {
        val data = MineInfoRequest(openId)
        val params = BaseRequest(data)
        val gs = Gson()
        val json = gs.toJson(params)
        val request = org.xutils.http.RequestParams(AppUrl.APP_REQUEST_URL)
        request.setHeader(AppConfig.ShareConfig.getHeaderKey(), AppConfig.ShareConfig.getHeaderValue())
        request.addBodyParameter(AppConfig.ShareConfig.getOptTypeKey(), AppConfig.ShareConfig.getHotWordsOptType())
        request.addBodyParameter("jdata", json)

        org.xutils.x.http().post(request, HotWordCallback(this))
    }

    /**
     * Appends without clearing, and ignores a null payload or a null hotword list.
     */
    private fun setHotWordData(datas: SearchHotResponseEntity.DatasBean?) {
        if(datas != null && datas.hotword != null){
            hotWordListData.addAll(datas.hotword)
            hotWordAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Result state: start page hidden, result list shown, empty notice hidden.
     */
    private fun showResultLayout(){
        nsv_search_layout.visibility = View.GONE
        ll_search_result_layout.visibility = View.VISIBLE
        sv_search_result_refreash.visibility = View.VISIBLE
        ll_search_empty_data_layout.visibility = View.GONE
    }
    /**
     * Empty state keeps the result container but swaps the list for the empty notice.
     */
    private fun showEmptyResultLayout(){
        nsv_search_layout.visibility = View.GONE
        ll_search_result_layout.visibility = View.VISIBLE
        sv_search_result_refreash.visibility = View.GONE
        ll_search_empty_data_layout.visibility = View.VISIBLE
    }
    /**
     * Start state hides the whole result container, list and notice included.
     */
    private fun showSearchLayout(){
        nsv_search_layout.visibility = View.VISIBLE
        ll_search_result_layout.visibility = View.GONE
        sv_search_result_refreash.visibility = View.GONE
        ll_search_empty_data_layout.visibility = View.GONE
    }


    // Callers pass true after clearing artListData for a new search, and false from onLoadmore and
    // the scroll listener for the next batch. Only the true path starts again from page 1 and shows
    // the progress bar.
    private fun requestSearchData(isNewSearch: Boolean, searchText: String)
    {
        // Runs on every call, so a load-more also closes an open keyboard.
        hideKeyboard(this)
        if(isNewSearch){
            page = 1
            startId = "0"
            search_loading_progress_bar.visibility = View.VISIBLE
        }
        // The query is saved on load-more calls as well as new searches.
        DbManager.getInstance().saveSearchHistory(searchText)
        // For a new search the caller has just cleared the list, so the result layout appears
        // before the reply arrives.
        if(artListData.size == 0){
            showResultLayout()
        }
         // The text is URL-encoded twice before it goes into the JSON body.
         val encodeText = StringUtils.urlEncode(StringUtils.urlEncode(searchText))


        val data = SearchDataRequest()
        // Only page and startId vary between requests; the action is always "down" with a page
        // size of 10.
        data.setOpaction("down")
        data.setOpenid(openId)
        data.setPage(page.toString())
        data.setPagesize(pageSize)
        data.setSearchText(encodeText)
        data.setStart_id(startId)

        val params = BaseRequest(data)
        val gs = Gson()
        val json = gs.toJson(params)
        val request = org.xutils.http.RequestParams(AppUrl.APP_REQUEST_URL)
        request.setHeader(AppConfig.ShareConfig.getHeaderKey(), AppConfig.ShareConfig.getHeaderValue())
        request.addBodyParameter(AppConfig.ShareConfig.getOptTypeKey(), AppConfig.ShareConfig.getSearchOptType())
        request.addBodyParameter("jdata", json)
        LogUtils.logInfo(TAG, "搜索 url = ${AppUrl.APP_REQUEST_URL}?opttype=ART_SEARCHTEXT&jdata=$json")
        // The callback keeps isNewSearch so the reply can be treated as a first page or an
        // appended one.
        org.xutils.x.http().post(request, SearchResultCallback(this, isNewSearch))

    }

    /**
     * 首页结果为空时显示空布局，加载更多时只追加非空结果
     */
    private fun handleSearchResult(isFirstPage: Boolean, list: List<ArticleListResponseEntity.DatasBean>?) {
        // On a first page, a null list always gives the empty layout; an empty list gives it only
        // while artListData is also empty, e.g. size 0 with 0 existing rows shows the notice, size
        // 0 with 10 rows keeps the list.
        if(isFirstPage){
            if(list != null && (list.size != 0 || artListData.size != 0)){
                showResultLayout()
                artListData.addAll(list)
                artAdapter.notifyDataSetChanged()
                return
            }
            showEmptyResultLayout()
        }else if(list != null && list.size > 0){
            artListData.addAll(list)
            artAdapter.notifyDataSetChanged()
        }
    }



    /**
     * Both adapters report here, and the clicked view's id tells which list and action the
     * position belongs to.
     */
    override fun onRecyclerViewClick(v: View?, position: Int) {
        when(v?.id) {
            R.id.item_str -> {
                // 历史
                searchText = historyListData[position]
                artListData.clear()
                if(NetworkUtils.isNetworkAvailable()){
                    requestSearchData(true, searchText)
                }else{
                    DeviceUtils.showNetworkError()
                    showEmptyResultLayout()
                    artListData.clear()
                    artAdapter.notifyDataSetChanged()
                }
                // Setting the text after the request leaves the input showing the query that was
                // searched.
                searchEditText.setText(searchText)
            }
            R.id.hot_word -> {
                // 热词
                searchText= hotWordListData[position].hot_word ?:""
                artListData.clear()
                if(NetworkUtils.isNetworkAvailable()){
                    requestSearchData(true, searchText)
                }else{
                    DeviceUtils.showNetworkError()
                    showEmptyResultLayout()
                    artListData.clear()
                    artAdapter.notifyDataSetChanged()
                }
                searchEditText.setText(searchText)

            }
            R.id.image_tool_bar_close -> {
                // 删除单条历史
                val db = DbManager.getInstance()
                // The query is read by position for the database delete before removeAt shifts the
                // list.
                db.deleteSearchHistory(historyListData[position])
                historyListData.removeAt(position)
                historyAdapter.notifyDataSetChanged()

                if(historyListData.size == 0) {
                    tv_search_clear_history_data.text = EMPTY_SEARCH_HISTORY_TEXT
                }
            }
        }
    }

    /**
     * Without a network the pull is ignored and no request is made.
     */
    override fun onLoadmore() {
        if(NetworkUtils.isNetworkAvailable()){
            requestSearchData(false, searchText)
        }
    }

    override fun onRefresh() {

    }

    /**
     * Returns to the start page and resets the paging fields, so the next search begins at page 1
     * with startId "0".
     */
    override fun onDeleteInputTextClick() {
        LogUtils.logDebug(TAG, "可以关闭搜索列表页面了")
        showSearchLayout()
        searchText = ""
        artListData.clear()
        artAdapter.notifyDataSetChanged()
        page = 1
        startId = "0"
        tv_search_btn.text = "搜索"
        loadSearchHistory()
    }

    override fun onClickView(v: View?) {
        when(v?.id){
            R.id.tv_search_clear_history_data -> {
                val db = DbManager.getInstance()
                // The database is called with null here and with a single query in
                // onRecyclerViewClick; the list and label are cleared here whatever it removes.
                db.deleteSearchHistory(null)
                historyListData.clear()
                historyAdapter.notifyDataSetChanged()
                tv_search_clear_history_data.text = EMPTY_SEARCH_HISTORY_TEXT
            }
            R.id.image_tool_bar_menu1 -> {
                hideKeyboard(this)
                finish()
            }

            R.id.tv_search_btn -> {
                // Only an exactly empty string is rejected; text of spaces is searched.
                searchText = searchEditText.text.toString()
                if(searchText == "") {
                    DeviceUtils.showToast("搜索内容不能为空")
                    return
                }
                val btnText = tv_search_btn.text.toString()
                if(btnText == "搜索"){
                    tv_search_btn.text = "搜索"
                    artListData.clear()
                    if(NetworkUtils.isNetworkAvailable()){
                        requestSearchData(true, searchText)
                    }else{
                        DeviceUtils.showNetworkError()
                        showEmptyResultLayout()
                        artListData.clear()
                        artAdapter.notifyDataSetChanged()
                    }

                }
            }

        }
    }
    /**
     * Does nothing when no view has focus; any exception from the input service is printed and
     * swallowed.
     */
    private fun hideKeyboard(activity: Activity) {
        try {
            val view = activity.currentFocus
            if(view != null) {
                val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                manager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    // Accessors used by the Java helpers of this screen
    companion object {
        /**
         * Each accessor takes the activity explicitly so Java code can call it statically and
         * reach private members.
         */
        @JvmStatic fun getTag(activity: SearchActivity): String = activity.TAG
        @JvmStatic fun getPage(activity: SearchActivity): Int = activity.page
        @JvmStatic fun setPage(activity: SearchActivity, page: Int) { activity.page = page }
        @JvmStatic fun setStartId(activity: SearchActivity, startId: String) { activity.startId = startId }
        @JvmStatic fun getSearchText(activity: SearchActivity): String = activity.searchText
        @JvmStatic fun setSearchText(activity: SearchActivity, searchText: String) { activity.searchText = searchText }
        @JvmStatic fun getSearchEditText(activity: SearchActivity): ClearEditText = activity.searchEditText
        @JvmStatic fun getArtListData(activity: SearchActivity): MutableList<Any> = activity.artListData
        @JvmStatic fun getArtAdapter(activity: SearchActivity): ArticleListAdapter = activity.artAdapter
        @JvmStatic fun invokeSearch(activity: SearchActivity, isNewSearch: Boolean, searchText: String) { activity.requestSearchData(isNewSearch, searchText) }
        @JvmStatic fun showEmptyState(activity: SearchActivity) { activity.showEmptyResultLayout() }
        @JvmStatic fun applyArticles(activity: SearchActivity, isFirstPage: Boolean, list: List<ArticleListResponseEntity.DatasBean>?) { activity.handleSearchResult(isFirstPage, list) }
        @JvmStatic fun addHotWords(activity: SearchActivity, datas: SearchHotResponseEntity.DatasBean?) { activity.setHotWordData(datas) }
    }
}
