/*
 * Shows the user's collected articles in a vertical list and loads them page by page from the
 * server. initView builds the list, its adapter and the bottom load-more footer, then sends the
 * first request if the network is up; each later footer pull sends another. requestCollectList
 * posts the page number and page size as JSON and hands this activity to CollectListCallback. The
 * public setPage, getPage, addArticles and getArtListData let any holder of the activity read or
 * change the page and append rows. Tapping a row marks it read and opens its URL in one of two web
 * screens.
 */
package com.evlelia.qmeiw.activity.collect

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evlelia.qmeiw.R
import com.evlelia.qmeiw.adapter.ArticleListAdapter
import com.evlelia.qmeiw.base.BaseActivity
import com.evlelia.qmeiw.base.BaseRequest
import com.evlelia.qmeiw.callback.RecyclerItemListener
import com.evlelia.qmeiw.net.AppUrl
import com.evlelia.qmeiw.net.request.CollectListRequest
import com.evlelia.qmeiw.net.response.ArticleListResponseEntity.DatasBean
import com.evlelia.share.utils.AppConfig
import com.evlelia.share.utils.DeviceUtils
import com.evlelia.share.utils.NetworkUtils
import com.evlelia.share.utils.StringUtils
import com.evlelia.share.utils.UIHelper
import com.evlelia.qmeiw.widget.MyDividerItemDecoration
import com.google.gson.Gson
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.widget.SpringView

class CollectActivity : BaseActivity(), RecyclerItemListener, SpringView.OnFreshListener {

    private val TAG = "CollectActivity"

    private lateinit var mOpenId: String
    /**
     * Backing list shared with mArtAdapter, which is built on this same instance. It holds Any, so
     * rows that are not DatasBean can sit in it and are skipped on click.
     */
    private lateinit var mArtListData: MutableList<Any>
    private lateinit var mArtAdapter: ArticleListAdapter

    /**
     * Page number sent with each request. It starts at 1 and changes only through setPage.
     */
    private var page = 1
    /**
     * Kept as a string because CollectListRequest takes its paging values as strings; page is
     * converted with toString when sent.
     */
    private val pageSize = "10"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.collect_layout)
        initView()
    }

    private fun initView() {
        mOpenId = StringUtils.getOpenId()
        // Created before the adapter below, so the activity and the adapter refer to the same
        // list.
        mArtListData = ArrayList()

        val titleView = findViewById<TextView>(R.id.tool_bar_title)
        titleView.text = "我的收藏"

        val backView = findViewById<LinearLayout>(R.id.tool_bar_back_layout)
        backView.visibility = View.VISIBLE

        // The activity itself is the click listener for the back layout; onClickView finishes the
        // activity for that id.
        findViewById<LinearLayout>(R.id.tool_bar_back_layout)
            .setOnClickListener(this)
        findViewById<RecyclerView>(R.id.collect_listview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.collect_listview).addItemDecoration(
            MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL)
        )

        mArtAdapter = ArticleListAdapter(this, mArtListData)
        mArtAdapter.setListener(this)
        findViewById<RecyclerView>(R.id.collect_listview).adapter = mArtAdapter

        // Only the bottom edge is enabled, so pulling up at the end shows DefaultFooter and calls
        // onLoadmore on this activity.
        findViewById<SpringView>(R.id.collect_springview).apply {
            setGive(SpringView.Give.BOTTOM)
            setType(SpringView.Type.FOLLOW)
            setFooter(DefaultFooter(this@CollectActivity))
            setListener(this@CollectActivity)
        }

        // Without a connection nothing is requested, and the list stays empty until a later
        // load-more succeeds.
        if (NetworkUtils.isNetworkConnected()) {
            requestCollectList()
        } else {
            DeviceUtils.showNetworkError()
        }
    }

    override fun onRefresh() {
    }

    override fun onLoadmore() {
        if (NetworkUtils.isNetworkConnected()) {
            requestCollectList()
        } else {
            DeviceUtils.showNetworkError()
        }
    }

    override fun onRecyclerViewClick(view: View?, position: Int) {
        // Guards the index and the type: positions past the end of the list, and rows that are not
        // DatasBean, do nothing.
        if (position < mArtListData.size) {
            if (mArtListData[position] is DatasBean) {
                val obj = mArtListData[position] as DatasBean

                // The row is marked read and redrawn before the URL check, so even a deleted
                // article shows as read.
                obj.isReadOver = true

                mArtAdapter.notifyItemChanged(position)

                if ("" == obj.art_url.toString()) {
                    DeviceUtils.showToast("文章已经被删除!")
                    return
                }

                // An art_ad of "1" opens startDoWebView; any other value opens startWebDetail.
                if (obj.art_ad.toString() == "1") {
                    UIHelper.getInstance().startDoWebView(this, obj.art_url.toString())
                } else {
                    UIHelper.getInstance().startWebDetail(this, obj.art_url.toString())
                }
            }
        }
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.tool_bar_back_layout -> {
                finish()
            }
        }
    }

    private fun requestCollectList() {
        // Example: page 2 sends CollectListRequest(openId, "2", "10"), which is wrapped in
        // BaseRequest and serialized by Gson into the jdata form field.
        val request = CollectListRequest(mOpenId, page.toString(), pageSize)
        val baseRequest = BaseRequest(request)
        val jdata = Gson().toJson(baseRequest)

        //获取收藏列表
        val params = org.xutils.http.RequestParams(AppUrl.APP_REQUEST_URL)
        // The post is asynchronous; the header and the operation-type field select the
        // collect-list operation on the shared request URL.
        params.setHeader(AppConfig.getHeaderName(), AppConfig.getHeaderValue())
        params.addBodyParameter(AppConfig.getOptTypeKey(), AppConfig.getOptTypeCollectList())
        params.addBodyParameter("jdata", jdata)
        org.xutils.x.http().post(params, CollectListCallback(this))
    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun getPage(): Int {
        return page
    }

    /**
     * A null list is ignored. Otherwise the rows are appended and the whole adapter is refreshed,
     * so earlier pages stay above the new ones.
     */
    fun addArticles(artBeans: List<DatasBean>?) {
        if (artBeans != null) {
            mArtListData.addAll(artBeans)
            mArtAdapter.notifyDataSetChanged()
        }
    }

    fun getArtListData(): List<Any> {
        return mArtListData
    }
}
