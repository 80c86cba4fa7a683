/*
 * Shows an article's first-level comments in a RecyclerView and lets the user page through them,
 * like one, open its replies or write a new one. Each server call wraps a request bean in
 * BaseRequest and serializes it with Gson into the "jdata" body field. It is posted through xUtils
 * to the request URL with an opttype field taken from AppConfig, and a callback object built with
 * this activity receives the reply. The comments list is created once in initView and shared with
 * the adapter, so each change is made in place and followed by notifyDataSetChanged. onResume
 * restarts at page 1, and onLoadmore moves forward one page.
 */
package com.evlelia.qmeiw.activity.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.adapter.CommentListAdapter;
import com.evlelia.qmeiw.base.BaseActivity;
import com.evlelia.qmeiw.base.BaseRequest;
import com.evlelia.qmeiw.callback.RecyclerItemListener;
import com.evlelia.qmeiw.net.AppUrl;
import com.evlelia.qmeiw.net.request.AddCommentRequest;
import com.evlelia.qmeiw.net.request.CommentListRequest;
import com.evlelia.qmeiw.net.request.DianZanCommentRequest;
import com.evlelia.qmeiw.net.response.ArticalCommentOneResponse.DatasBean.CommentOnesArrBean;
import com.evlelia.qmeiw.net.response.CommentListOneResponse;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.UIHelper;
import com.evlelia.share.utils.LogUtils;
import com.evlelia.share.utils.NetworkUtils;
import com.evlelia.share.utils.StringUtils;
import com.evlelia.qmeiw.widget.CommentDialog;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.liaoinstan.springview.container.DefaultFooter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CommentActivity extends BaseActivity implements RecyclerItemListener, SpringView.OnFreshListener {
    /**
     * Read once in initView and sent with every list, like and add request.
     */
    private String openid;
    /**
     * The same instance the adapter is built with; assigning a new list instead of changing this
     * one would leave the adapter showing the old rows.
     */
    private List<CommentOnesArrBean> comments;
    private CommentListAdapter adapter;
    private final String TAG = "CommentActivity";
    /**
     * Replaced in initView by the "articalId" extra, which leaves it null when there is no intent
     * or no extra. Only the reply click falls back to "0"; the requests send the value as it is.
     */
    private String articalId = "0";
    /**
     * Pages start at 1. onLoadmore adds one before each further load, and callbacks can also set it
     * through setPage.
     */
    private int page = 1;

    // Accessors used by the request callbacks and the comment dialog listener
    public static final String getTag(CommentActivity activity) {
        return activity.TAG;
    }

    public static final void setPage(CommentActivity activity, int page) {
        activity.page = page;
    }

    public static final void addComment(CommentActivity activity, int type, String comment) {
        activity.addComment(type, comment);
    }

    public static final void insertTopComment(CommentActivity activity, String result) {
        activity.insertTopComment(result);
    }

    public static final void addComments(CommentActivity activity, List<? extends CommentOnesArrBean> list) {
        activity.addComments(list);
    }

    public static final int getPage(CommentActivity activity) {
        return activity.page;
    }

    /**
     * Returns the live list, not a copy, so a caller's change shows on screen once the adapter is
     * notified.
     */
    public static final List<CommentOnesArrBean> getComments(CommentActivity activity) {
        return activity.comments;
    }

    public static final CommentListAdapter getAdapter(CommentActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // initView must run first, because it creates the list and adapter that onResume and the
        // callbacks use.
        initView();
        // A comment dialog restored after re-creation gets its send listener again.
        CommentDialog restored = (CommentDialog) getSupportFragmentManager().findFragmentByTag("commentDialog");
        if (restored != null) {
            restored.sendListener = new CommentOneSendListener(this);
        }
    }

    private void initView() {
        TextView textView = findViewById(R.id.tool_bar_title);
        textView.setText("评论");
        LinearLayout linearLayout = findViewById(R.id.tool_bar_back_layout);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(this);
        findViewById(R.id.web_art_detail_write).setOnClickListener(this);
        this.comments = new ArrayList<>();
        this.openid = StringUtils.getOpenId();
        Intent intent = this.getIntent();
        this.articalId = (intent != null) ? intent.getStringExtra("articalId") : null;
        RecyclerView recyclerView = findViewById(R.id.comment_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new CommentListAdapter(this, this.comments);
        this.adapter.setListener(this);
        recyclerView.setAdapter(this.adapter);
        SpringView springView = findViewById(R.id.comment_springview);
        // FOLLOW lets the footer move with the content, and Give.BOTTOM allows pulling only at the
        // bottom, so the footer's load-more is what drives paging.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTTOM);
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without network the old rows stay on screen. With network, the list is cleared and
        // loaded again from page 1, so a resume neither repeats rows nor skips pages.
        if (NetworkUtils.isNetworkAvailable()) {
            List<CommentOnesArrBean> list = this.comments;
            if (list != null) {
                list.clear();
            }
            this.page = 1;
            loadComments();
        }
    }

    /**
     * Asks for ten comments of the current page with topid -1. Right after a resume the page is 1,
     * and two load-mores later it asks for page "3".
     */
    private void loadComments() {
        CommentListRequest listRequest = new CommentListRequest();
        listRequest.setOpenid(openid);
        listRequest.setArticleid(this.articalId);
        listRequest.setPage(String.valueOf(this.page));
        listRequest.setPagesize("10");
        listRequest.setTopid(-1);
        BaseRequest baseReq = new BaseRequest(listRequest);
        String sign = new Gson().toJson(baseReq);
        org.xutils.http.RequestParams request = new org.xutils.http.RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        request.setHeader(AppConfig.ShareConfig.getHeaderName(), AppConfig.ShareConfig.getHeaderValue());
        request.addBodyParameter(AppConfig.ShareConfig.getOptTypeKey(), AppConfig.ShareConfig.getCommentOneListOptType());
        request.addBodyParameter("jdata", sign);
        // The logged URL is only for reading: it joins the base URL with a fixed opttype text,
        // while the real post goes to the request URL with the opttype from AppConfig.
        LogUtils.log(this.TAG, "获取1级评论 url = " + AppUrl.Companion.getAPP_BASE_URL() + "?opttype=zqCommentOneAll&jdata=" + sign);
        org.xutils.x.http().post(request, new CommentOneLoadCallback(this));
    }

    /**
     * Appends rows after the existing ones in the order received. The list must not be null,
     * because ArrayList.addAll throws on null.
     */
    private void addComments(List<? extends CommentOnesArrBean> list) {
        List<CommentOnesArrBean> list2 = comments;
        if (list2 != null) {
            list2.addAll((Collection) list);
        }
        this.adapter.notifyDataSetChanged();
    }

    private void likeComment(int position, String commentId) {
        DianZanCommentRequest jdataBean = new DianZanCommentRequest();
        jdataBean.setArticleid(articalId);
        jdataBean.setOpenid(openid);
        jdataBean.setCommentid(commentId);
        // Level "1" marks a first-level comment, and the row position is passed along to the
        // callback.
        jdataBean.setCommentlevel("1");
        BaseRequest baseReq = new BaseRequest(jdataBean);
        String sign = new Gson().toJson(baseReq);
        org.xutils.http.RequestParams request = new org.xutils.http.RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        request.setHeader(AppConfig.ShareConfig.getHeaderName(), AppConfig.ShareConfig.getHeaderValue());
        request.addBodyParameter(AppConfig.ShareConfig.getOptTypeKey(), AppConfig.ShareConfig.getLikeCommentOptType());
        request.addBodyParameter("jdata", sign);
        org.xutils.x.http().post(request, new LikeCommentCallback(this, position));
    }

    private void showCommentDialog(int type) {
        CommentDialog dialog = new CommentDialog(type, "优质的评论将会优先被展示", new CommentOneSendListener(this));
        // The dialog is added only while the activity is not finishing. commitAllowingStateLoss
        // lets the commit run even after the state has been saved, and the tag matches the lookup
        // in onCreate.
        if (!isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(dialog, "commentDialog");
            transaction.commitAllowingStateLoss();
        }
    }

    private void addComment(int type, String comment) {
        AddCommentRequest jdataBean = new AddCommentRequest();
        jdataBean.setArticleid(articalId);
        jdataBean.setContent(comment);
        jdataBean.setOpenid(openid);
        jdataBean.setTopid("-1");
        BaseRequest baseReq = new BaseRequest(jdataBean);
        String sign = new Gson().toJson(baseReq);
        org.xutils.http.RequestParams request = new org.xutils.http.RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        request.setHeader(AppConfig.ShareConfig.getHeaderName(), AppConfig.ShareConfig.getHeaderValue());
        // Type 1 posts with the first-level opttype and type 2 with the second-level one; any
        // other type posts with no opttype field at all.
        if (type == 1) {
            request.addBodyParameter(AppConfig.ShareConfig.getOptTypeKey(), AppConfig.ShareConfig.getAddCommentOneOptType());
        } else if (type == 2) {
            request.addBodyParameter(AppConfig.ShareConfig.getOptTypeKey(), AppConfig.ShareConfig.getAddCommentTwoOptType());
        }
        request.addBodyParameter("jdata", sign);
        org.xutils.x.http().post(request, new AddCommentCallback(this, type));
    }

    private void insertTopComment(String result) {
        CommentListOneResponse mJson = new Gson().fromJson(result, CommentListOneResponse.class);
        // Nothing is inserted unless the reply is "ok" and carries both datas and commentOne.
        if (mJson != null && "ok".equals(mJson.getRet()) && mJson.getDatas() != null
                && mJson.getDatas().getCommentOne() != null) {
            // Copies eight fields of the returned comment into a new row bean.
            CommentOnesArrBean item = new CommentOnesArrBean();
            item.setUname(mJson.getDatas().getCommentOne().getUname());
            item.setUpic(mJson.getDatas().getCommentOne().getUpic());
            item.setCid(mJson.getDatas().getCommentOne().getCid());
            item.setContent(mJson.getDatas().getCommentOne().getContent());
            item.setIntime(mJson.getDatas().getCommentOne().getIntime());
            item.setAllup(mJson.getDatas().getCommentOne().getAllup());
            item.setAllcomment(mJson.getDatas().getCommentOne().getAllcomment());
            item.setIsCommentUp(mJson.getDatas().getCommentOne().getIsCommentUp());
            List<CommentOnesArrBean> list = comments;
            if (list != null) {
                // Index 0 puts the new comment on top; the page counter is not touched.
                list.add(0, item);
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRecyclerViewClick(View view, int position) {
        CommentOnesArrBean item = null;
        // A null view gives a null id, which matches neither branch, so the click is ignored.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        if (id != null && id.intValue() == R.id.comment_item_reply) {
            UIHelper instance = UIHelper.Companion.getInstance();
            String articleId = articalId;
            // A missing article id goes to the reply screen as "0".
            if (articleId == null) {
                articleId = "0";
            }
            List<CommentOnesArrBean> list = comments;
            if (list != null) {
                // position must be a valid index, since list.get throws otherwise.
                item = list.get(position);
            }
            instance.startCommentTwo(this, articleId, item);
        } else if ((id != null && id.intValue() == R.id.comment_item_state_img) || (id != null && id.intValue() == R.id.comment_item_state)) {
            StringBuilder builder = new StringBuilder();
            List<CommentOnesArrBean> list2 = comments;
            Object cid = null;
            if (list2 != null) {
                CommentOnesArrBean bean = list2.get(position);
                if (bean != null) {
                    cid = bean.getCid();
                }
            }
            // The cid becomes text through String.valueOf: cid 42 gives "42", and a null row gives
            // "null". The appended empty string changes nothing.
            likeComment(position, builder.append(String.valueOf(cid)).append("").toString());
        }
    }

    /**
     * Left empty; a fresh list comes only from onResume.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadmore() {
        // Without network nothing is sent and the page stays the same. With network the page rises
        // before the request, so page 1 becomes 2.
        if (NetworkUtils.isNetworkAvailable()) {
            page +=1;
            loadComments();
        }
    }

    @Override
    protected void onClickView(View v) {
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;
        if (id != null && id.intValue() == R.id.tool_bar_back_layout) {
            finish();
        } else if (id != null && id.intValue() == R.id.web_art_detail_write) {
            // Type 1 opens the dialog for a first-level comment, which matches the opttype chosen
            // in addComment.
            showCommentDialog(1);
        }
    }
}
