/*
 * Lifecycle order drives this page: onAttach keeps the host, onCreate reads the arguments and
 * registers with EventBus, onViewCreated builds a fresh list and adapter and sends the first
 * request, and onDestroy unregisters. Each request is posted with xUtils, and its answer goes to
 * BDContentListCallback, which is given this fragment. showTopList then swaps the list contents in
 * place. Tapping a row marks the article read and opens its URL in one of two web screens, chosen
 * by its ad flag.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.adapter.ArticleListAdapter;
import com.evlelia.qmeiw.base.BaseFragment;
import com.evlelia.qmeiw.base.BaseRequest;
import com.evlelia.qmeiw.callback.RecyclerItemListener;
import com.evlelia.qmeiw.model.TypeSelectedEvent;
import com.evlelia.qmeiw.net.AppUrl;
import com.evlelia.qmeiw.net.request.ArtListRequestEntity;
import com.evlelia.qmeiw.net.response.ArticleListResponseEntity;
import com.evlelia.qmeiw.widget.MyDividerItemDecoration;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.LogUtils;
import com.evlelia.share.utils.StringUtils;
import com.evlelia.share.utils.UIHelper;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * One ranking page of BDFragment: the ranking list of its type (typeId/typeName arguments), asked
 * for as an article list with hot_top "1". A sub-type picked in BDFragment's menu arrives as
 * TypeSelectedEvent and reloads the page the user sees with that sub-type.
 */
public final class BDFragmentContent extends BaseFragment implements RecyclerItemListener {

    /**
     * A single shared factory object for creating pages of this class.
     */
    public static final BDFragmentContentFactory Companion = new BDFragmentContentFactory();

    private final String TAG = "BDFragmentContent";
    private Context mContext;
    private MainActivity mActivity;
    private String typeId;
    private String typeName;
    private List<Object> articleList;
    private ArticleListAdapter adapter;

    public BDFragmentContent() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // This is null when the host is not MainActivity, and onRecyclerViewClick passes it to
        // UIHelper as it is.
        mActivity = context instanceof MainActivity ? (MainActivity) context : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, typeId and typeName stay null; with arguments, a missing key reads as
        // an empty string.
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId", "");
            typeName = getArguments().getString("typeName", "");
        }
        // EventBus throws if an object registers twice, so this check keeps it to one
        // registration, and onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bd_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list is made for every view. showTopList and onRecyclerViewClick both work on this
        // same list object, changing it in place before they notify the adapter.
        articleList = new ArrayList<>();
        RecyclerView listView = view.findViewById(R.id.bd_content_listview);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        listView.addItemDecoration(new MyDividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter = new ArticleListAdapter(mContext, articleList);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        // The request starts only once the list and adapter exist, because showTopList needs both.
        requestTopList();
    }

    /**
     * Every call asks for page 1 with 20 items, start id 0 and newest first, so it fetches the top
     * of the list again rather than a next page. Only art_type changes, taken from typeId when the
     * call is made.
     */
    private void requestTopList() {
        ArtListRequestEntity request = new ArtListRequestEntity();
        request.setPage("1");
        request.setPagesize("20");
        request.setBefore_hour("0");
        request.setStart_id("0");
        request.setArt_type(typeId);
        request.setOrderby("DESC");
        request.setVideo_type("-1");
        request.setOpenid(StringUtils.getOpenId());
        request.setTouch_action("down");
        request.setHot_top("1");
        // The request object is wrapped in BaseRequest, turned into JSON by Gson and sent as the
        // form field jdata, together with AppConfig's header and op-type field.
        String jdata = new Gson().toJson(new BaseRequest<>(request));
        LogUtils.log(TAG, "获取榜单列表 " + typeName + " jdata = " + jdata);
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        params.setHeader(AppConfig.getHeaderName(), AppConfig.getHeaderValue());
        params.addBodyParameter(AppConfig.getOptTypeKey(), AppConfig.getArticleListOptType());
        params.addBodyParameter("jdata", jdata);
        org.xutils.x.http().post(params, new BDContentListCallback(this));
    }

    /**
     * Replaces the shown list with the answer's articles.
     */
    static void showTopList(BDFragmentContent fragment, ArticleListResponseEntity response) {
        // An answer can arrive after the view is destroyed or before onViewCreated has made the
        // list, and in both cases it is dropped.
        if (fragment.articleList == null || fragment.getView() == null) {
            return;
        }
        // Clearing before adding replaces the rows: an answer of 20 items followed by one of 15
        // leaves 15 rows, not 35.
        fragment.articleList.clear();
        fragment.articleList.addAll(response.getDatas());
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Lets other classes in this package log under the private TAG.
     */
    static String getLogTag(BDFragmentContent fragment) {
        return fragment.TAG;
    }

    @Override
    public void onRecyclerViewClick(View view, int position) {
        // position indexes articleList directly, so it must be the adapter position of a row in
        // this list.
        Object article = articleList.get(position);
        if (article instanceof ArticleListResponseEntity.DatasBean) {
            ArticleListResponseEntity.DatasBean bean = (ArticleListResponseEntity.DatasBean) article;
            // The row is marked read and redrawn before the web screen opens.
            bean.setReadOver(true);
            adapter.notifyItemChanged(position);
            String url = String.valueOf(bean.getArt_url());
            // An empty URL opens nothing and only shows a toast; art_ad equal to "1" goes to
            // startDoWebView, and any other value goes to startWebDetail.
            if ("".equals(url)) {
                DeviceUtils.showToast("文章已经被删除!");
            } else if ("1".equals(bean.getArt_ad())) {
                UIHelper.Companion.getInstance().startDoWebView(mActivity, url);
            } else {
                UIHelper.Companion.getInstance().startWebDetail(mActivity, url);
            }
        }
    }

    /**
     * Only the page the user sees takes the sub-type: BDFragment shows the first page before it
     * opens the sub-type menu.
     */
    @Subscribe
    public void onTypeSelected(TypeSelectedEvent event) {
        // The view check also skips pages whose view is gone. The new typeId and typeName stay in
        // place for every later request from this page.
        if (getUserVisibleHint() && getView() != null) {
            typeId = event.getId();
            typeName = event.getTitle();
            requestTopList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
