/*
 * Shows one level-one comment as a header with its replies listed below it, and lets the user like
 * the header or a reply or post a reply. The comment bean and article id come from the launching
 * intent. Binding the header sets topId and userName and starts loading the first page of replies.
 * Each server call wraps a request object in BaseRequest, encodes it with Gson and posts it with
 * xUtils as the jdata body field, with a header and an opt-type field that selects the action.
 * Each call's answer goes to its own callback object, and loaded or added replies go into
 * commentList, the list the adapter draws.
 */
package com.evlelia.qmeiw.activity.comment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.adapter.CommentTwoListAdapter;
import com.evlelia.qmeiw.base.BaseActivity;
import com.evlelia.qmeiw.base.BaseRequest;
import com.evlelia.qmeiw.callback.RecyclerItemListener;
import com.evlelia.qmeiw.net.AppUrl;
import com.evlelia.qmeiw.net.request.AddCommentRequest;
import com.evlelia.qmeiw.net.request.CommentListRequest;
import com.evlelia.qmeiw.net.request.DianZanCommentRequest;
import com.evlelia.qmeiw.net.response.ArticalCommentOneResponse;
import com.evlelia.qmeiw.net.response.ArticalCommentTwoResponse;
import com.evlelia.qmeiw.net.response.CommentListTwoResponse;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.LogUtils;
import com.evlelia.share.utils.NetworkUtils;
import com.evlelia.share.utils.StringUtils;
import com.evlelia.qmeiw.widget.CircleImageView;
import com.evlelia.qmeiw.widget.CommentDialog;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.liaoinstan.springview.container.DefaultFooter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CommentTwoActivity extends BaseActivity implements RecyclerItemListener, SpringView.OnFreshListener {

    private final String TAG = "CommentTwoActivity";

    private ArticalCommentOneResponse.DatasBean.CommentOnesArrBean commentBean;

    private String articleId;

    /**
     * Id of the header comment as a string. It stays "0" until bindCommentHeader runs, and
     * sendComment sends it as topid.
     */
    private String topId = "0";

    private String openId;

    /**
     * Page index for loading replies. It starts at 0, and onLoadmore raises it before each further
     * request.
     */
    private int page;

    /**
     * Author name of the header comment, used in the reply dialog's title. It is empty when no
     * comment bean arrived.
     */
    private String userName = "";

    /**
     * This list only grows: pages are appended at the end and a newly added reply is inserted at
     * index 0.
     */
    private List<ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean> commentList;

    private CommentTwoListAdapter adapter;

    // Accessors used by the request callbacks of this screen
    public static final String getTag(CommentTwoActivity activity) {
        return activity.TAG;
    }

    public static final void setPage(CommentTwoActivity activity, int page) {
        activity.page = page;
    }

    public static final void postComment(CommentTwoActivity activity, int level, String content) {
        activity.sendComment(level, content);
    }

    public static final void handleAddedComment(CommentTwoActivity activity, String json) {
        activity.insertAddedComment(json);
    }

    public static final void addComments(CommentTwoActivity activity, List list) {
        activity.appendComments(list);
    }

    public static final int getPage(CommentTwoActivity activity) {
        return activity.page;
    }

    public static final ArticalCommentOneResponse.DatasBean.CommentOnesArrBean getCommentBean(CommentTwoActivity activity) {
        return activity.commentBean;
    }

    public static final List getComments(CommentTwoActivity activity) {
        return activity.commentList;
    }

    public static final CommentTwoListAdapter getAdapter(CommentTwoActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_two);
        initView();
        // A comment dialog restored after re-creation gets its send listener again.
        CommentDialog restored = (CommentDialog) getSupportFragmentManager().findFragmentByTag("commentDialog");
        if (restored != null) {
            restored.sendListener = new CommentTwoSendListener(this);
        }
    }

    private void initView() {

        // Must exist before the adapter is built, because the adapter receives this list and
        // appendComments and insertAddedComment change it in place.
        commentList = new ArrayList<>();
        openId = StringUtils.getOpenId();

        TextView toolBarTitle = findViewById(R.id.tool_bar_title);
        toolBarTitle.setText("回复");

        LinearLayout mBack = findViewById(R.id.tool_bar_back_layout);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);

        LinearLayout mLayout = findViewById(R.id.web_art_detail_write);
        mLayout.setOnClickListener(this);

        LinearLayout zanLayout = findViewById(R.id.reply_comment_one_user_zan_layout);
        zanLayout.setOnClickListener(this);

        Intent mIntent = getIntent();
        // The mBean extra is used only if it is a CommentOnesArrBean. Anything else leaves
        // commentBean null, so the header stays unbound and no replies are loaded.
        Serializable mExtra = mIntent != null ? mIntent.getSerializableExtra("mBean") : null;
        commentBean = mExtra instanceof ArticalCommentOneResponse.DatasBean.CommentOnesArrBean ?
                (ArticalCommentOneResponse.DatasBean.CommentOnesArrBean) mExtra : null;

        articleId = mIntent != null ? mIntent.getStringExtra("articleId") : null;

        adapter = new CommentTwoListAdapter(this, commentList);
        adapter.setListener(this);

        RecyclerView mListView = findViewById(R.id.comment_two_listview);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(adapter);

        SpringView mSpring = findViewById(R.id.comment_two_springview);
        // Only the bottom pull is enabled, so dragging past the end of the list leads to
        // onLoadmore and the next page.
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setGive(SpringView.Give.BOTTOM);
        mSpring.setFooter(new DefaultFooter(this));
        mSpring.setListener(this);

        if (commentBean != null) {
            bindCommentHeader();
        }
    }

    private void bindCommentHeader() {

        // Reads stay null-safe throughout this method, and a missing name, picture or text becomes
        // an empty string.
        userName = commentBean != null && commentBean.getUname() != null ? commentBean.getUname() : "";
        topId = String.valueOf(commentBean != null ? Integer.valueOf(commentBean.getCid()) : null);

        Glide.with(this).asBitmap().load(commentBean != null && commentBean.getUpic() != null ? commentBean.getUpic() : "")
                .into((CircleImageView) findViewById(R.id.reply_comment_one_user_header));
        ((TextView) findViewById(R.id.reply_comment_one_user_nick)).setText(commentBean != null && commentBean.getUname() != null ? commentBean.getUname() : "");
        ((TextView) findViewById(R.id.reply_comment_one_user_content)).setText(commentBean != null && commentBean.getContent() != null ? commentBean.getContent() : "");

        // intime is scaled by 1000 from seconds to milliseconds, so 90 becomes 90,000 ms. A zero
        // intime shows a fixed label instead, and if building the date throws, the current time is
        // used.
        if (commentBean != null && commentBean.getIntime() != 0) {
            Date date;
            try {
                date = new Date(commentBean.getIntime() * 1000);
            } catch (Exception e) {
                date = new Date();
            }

            String time = StringUtils.formatTimeAgo(date);
            ((TextView) findViewById(R.id.reply_comment_one_user_time)).setText(time);
        } else {
            ((TextView) findViewById(R.id.reply_comment_one_user_time)).setText("刚刚");
        }

        // isCommentUp 0 means not yet liked, shown with the plain icon and a grey count. Any other
        // value shows the pressed icon and a red count.
        if (commentBean != null && commentBean.getIsCommentUp() == 0) {
            ((ImageView) findViewById(R.id.reply_comment_one_user_zan_img)).setImageResource(R.drawable.zan_icon);
            ((TextView) findViewById(R.id.reply_comment_one_user_zan_num)).setTextColor(Color.parseColor("#ABABAB"));
        } else {
            ((ImageView) findViewById(R.id.reply_comment_one_user_zan_img)).setImageResource(R.drawable.zan_icon_press);
            ((TextView) findViewById(R.id.reply_comment_one_user_zan_num)).setTextColor(Color.parseColor("#EC472D"));
        }

        ((TextView) findViewById(R.id.reply_comment_one_user_zan_num)).setText(String.valueOf(commentBean != null ? Integer.valueOf(commentBean.getAllup()) : null));

        // Replies are fetched only when the network is up; otherwise no request is made and the
        // list stays empty.
        if (NetworkUtils.isNetworkAvailable()) {
            loadComments(commentBean != null ? Integer.valueOf(commentBean.getCid()) : null);
        }
    }

    private void loadComments(Integer commentId) {

        // Asks for page number page, ten replies per page, under commentId; a null id is sent as
        // topid 0.
        CommentListRequest mData = new CommentListRequest();
        mData.setOpenid(openId);
        mData.setArticleid(articleId);
        mData.setPage(String.valueOf(page));
        mData.setPagesize("10");
        mData.setTopid(commentId != null ? commentId : 0);

        // The request object is wrapped and encoded as jdata and sent next to the opt-type field
        // that selects the reply list.
        String jdata = new Gson().toJson(new BaseRequest<>(mData));
        org.xutils.http.RequestParams request = new org.xutils.http.RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        request.setHeader(AppConfig.ShareConfig.getHeaderKey(), AppConfig.ShareConfig.getHeaderValue());
        request.addBodyParameter(AppConfig.ShareConfig.getOptTypeKey(), AppConfig.ShareConfig.getCommentTwoListType());
        request.addBodyParameter("jdata", jdata);

        LogUtils.log(TAG, "获取2级评论 url = " + AppUrl.Companion.getAPP_BASE_URL() + "?opttype=zqCommentTwoAll&jdata=" + jdata);
        // The post runs asynchronously, and the response is handled by CommentTwoLoadCallback
        // rather than here.
        org.xutils.x.http().post(request, new CommentTwoLoadCallback(this));
    }

    private void appendComments(List<? extends ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean> newComments) {
        // New comments go at the end so later pages follow earlier ones. The adapter is then told
        // the whole data set changed.
        if (commentList != null) {
            commentList.addAll(newComments);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * level is handed to the dialog and comes back to sendComment, where it picks the kind of
     * comment to add.
     */
    private void showCommentDialog(int level) {
        String title = "回复: " + userName;
        CommentDialog mDialog = new CommentDialog(level, title, new CommentTwoSendListener(this));
        // A finishing activity gets no dialog. commitAllowingStateLoss lets the commit go through
        // after state has been saved instead of throwing, and the "commentDialog" tag is what
        // onCreate looks up to reattach the send listener.
        if (!isFinishing()) {
            FragmentTransaction mTran = getSupportFragmentManager().beginTransaction();
            mTran.add(mDialog, "commentDialog");
            mTran.commitAllowingStateLoss();
        }
    }

    private void sendComment(int level, String content) {

        AddCommentRequest mData = new AddCommentRequest();
        mData.setArticleid(articleId);
        mData.setContent(content);
        mData.setOpenid(openId);
        // topId ties the new comment to the header comment shown on this screen.
        mData.setTopid(topId);

        String jdata = new Gson().toJson(new BaseRequest<>(mData));
        org.xutils.http.RequestParams request = new org.xutils.http.RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        request.setHeader(AppConfig.ShareConfig.getHeaderKey(), AppConfig.ShareConfig.getHeaderValue());

        // Levels 1 and 2 pick different add opt-types, and any other level adds no opt-type field.
        // The level is also passed to CommentTwoAddCallback.
        if (level == 1) {
            request.addBodyParameter(AppConfig.ShareConfig.getOptTypeKey(), AppConfig.ShareConfig.getAddCommentOneType());
        } else if (level == 2) {
            request.addBodyParameter(AppConfig.ShareConfig.getOptTypeKey(), AppConfig.ShareConfig.getAddCommentTwoType());
        }
        request.addBodyParameter("jdata", jdata);

        org.xutils.x.http().post(request, new CommentTwoAddCallback(this, level));
    }

    private void insertAddedComment(String json) {

        // Expects the new reply in datas.commentTwo. It is shown only when ret is "ok" and
        // commentTwo is present; otherwise nothing changes.
        CommentListTwoResponse commentListTwoResponse = new Gson().fromJson(json, CommentListTwoResponse.class);

        if (commentListTwoResponse != null && "ok".equals(commentListTwoResponse.getRet())) {
            if (commentListTwoResponse.getDatas() != null && commentListTwoResponse.getDatas().getCommentTwo() != null) {
                // The reply is copied field by field into the list's own bean type, with a null
                // name or picture replaced by an empty string.
                ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean item = new ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean();
                item.setUname(commentListTwoResponse.getDatas().getCommentTwo().getUname() != null ?
                        commentListTwoResponse.getDatas().getCommentTwo().getUname() : "");

                item.setUpic(commentListTwoResponse.getDatas().getCommentTwo().getUpic() != null ?
                        commentListTwoResponse.getDatas().getCommentTwo().getUpic() : "");

                item.setIsCommentUp(commentListTwoResponse.getDatas().getCommentTwo().getIsCommentUp());
                item.setIntime(commentListTwoResponse.getDatas().getCommentTwo().getIntime());
                item.setContent(commentListTwoResponse.getDatas().getCommentTwo().getContent());
                item.setCid(commentListTwoResponse.getDatas().getCommentTwo().getCid());
                item.setAllup(commentListTwoResponse.getDatas().getCommentTwo().getAllup());

                if (commentList != null) {
                    // Index 0 puts the new reply at the top, ahead of all loaded pages.
                    commentList.add(0, item);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * commentLevel "1" targets the header comment with position -1, and "2" targets a reply at its
     * list position. Both values, with the comment id, go to CommentTwoLikeCallback, which
     * receives the server's answer.
     */
    private void likeComment(String commentLevel, int position, String commentId) {

        DianZanCommentRequest mData = new DianZanCommentRequest();
        mData.setArticleid(articleId);
        mData.setOpenid(openId);
        mData.setCommentid(commentId);
        mData.setCommentlevel(commentLevel);

        String jdata = new Gson().toJson(new BaseRequest<>(mData));
        org.xutils.http.RequestParams request = new org.xutils.http.RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        request.setHeader(AppConfig.ShareConfig.getHeaderKey(), AppConfig.ShareConfig.getHeaderValue());
        request.addBodyParameter(AppConfig.ShareConfig.getOptTypeKey(), AppConfig.ShareConfig.getLikeCommentType());
        request.addBodyParameter("jdata", jdata);

        org.xutils.x.http().post(request, new CommentTwoLikeCallback(this, commentLevel, position));
    }

    @Override
    protected void onClickView(View view) {

        // A null view gives id -1, which matches no branch, so nothing happens.
        int idData = view != null ? view.getId() : -1;

        if (view != null && idData == R.id.tool_bar_back_layout) {
            this.finish();
        } else if (view != null && idData == R.id.web_art_detail_write) {
            // The write button always opens the dialog for a level-2 reply.
            showCommentDialog(2);
        } else if (view != null && idData == R.id.reply_comment_one_user_zan_layout) {
            // The header comment is not in the list, so its like sends level "1" with position -1.
            likeComment("1", -1, String.valueOf(commentBean != null ? Integer.valueOf(commentBean.getCid()) : null));
        }
    }

    @Override
    public void onRecyclerViewClick(View view, int position) {
        // Any click on a reply item counts as a like for that reply. position indexes commentList,
        // the same list the adapter shows.
        ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean mComment = commentList != null ? commentList.get(position) : null;

        likeComment("2", position, String.valueOf(mComment != null ? mComment.getCid() : null));
    }

    @Override
    public void onLoadmore() {
        if (NetworkUtils.isNetworkAvailable()) {
            // The page is raised before the request, so after the initial page 0 the first pull
            // asks for page 1. With no network, neither the increment nor the request happens.
            page += 1;
            loadComments(commentBean != null ? Integer.valueOf(commentBean.getCid()) : null);
        }
    }

    @Override
    public void onRefresh() {

    }
}
