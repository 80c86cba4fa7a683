package com.evlelia.qmeiw.activity.main;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlelia.qmeiw.adapter.ArticleAdapter;
import com.evlelia.qmeiw.callback.RecyclerItemListener;
import com.evlelia.qmeiw.net.response.ExitAppResponse;
import com.evlelia.share.utils.LogUtils;
import com.evlelia.share.utils.UIHelper;
import com.google.gson.Gson;

import java.util.List;

/**
 * The exit popup: the server's recommended articles with "exit" and "stay" buttons. Without any
 * article, or on an error, the app just exits.
 */
final class ExitPopupCallback implements org.xutils.common.Callback.CommonCallback<String>, RecyclerItemListener {

    final MainActivity activity;

    private List<ExitAppResponse.DatasBean> cards;

    ExitPopupCallback(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(MainActivity.getTag(activity), "退出弹框 result = " + result);
        ExitAppResponse response = new Gson().fromJson(result, ExitAppResponse.class);
        if (activity.isFinishing() || response == null || !"ok".equals(response.getRet()) || response.getDatas() == null || response.getDatas().isEmpty()) {
            activity.finish();
            return;
        }
        cards = response.getDatas();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ArticleAdapter adapter = new ArticleAdapter(activity, cards);
        adapter.setClickListener(this);
        list.setAdapter(adapter);
        new AlertDialog.Builder(activity).setTitle("确定退出吗?").setView(list)
                .setPositiveButton("退出", (dialog, which) -> activity.finish())
                .setNegativeButton("再看看", null).show();
    }

    @Override
    public void onRecyclerViewClick(View view, int position) {
        ExitAppResponse.DatasBean card = cards.get(position);
        if ("1".equals(card.getArt_ad())) {
            UIHelper.getInstance().startDoWebView(activity, "" + card.getArt_url());
        } else {
            UIHelper.getInstance().startWebDetail(activity, "" + card.getArt_url());
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        activity.finish();
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cancelInfo) {
    }

    @Override
    public void onFinished() {
    }
}
