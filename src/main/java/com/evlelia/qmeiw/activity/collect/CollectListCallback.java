/*
 * Handles the reply to a collected-articles list request made through xUtils. The body is parsed
 * with Gson. On an "ok" reply the activity's page number goes up, and either the new articles are
 * appended or, when nothing has ever been shown, the empty-state layout replaces the list. A
 * non-ok reply or a request error shows the empty state instead, and onFinished ends the
 * SpringView pull animation once the request is over.
 */
package com.evlelia.qmeiw.activity.collect;

import android.view.View;
import android.widget.LinearLayout;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.net.response.ArticleListResponseEntity;
import com.evlelia.share.utils.DeviceUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

public final class CollectListCallback implements CommonCallback<String> {
    /**
     * Activity whose page counter, article list and layouts the other callback methods read or
     * change.
     */
    final CollectActivity activity;

    CollectListCallback(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        // Gson gives null for an empty body, and in that case nothing on screen changes.
        ArticleListResponseEntity mJson = new Gson().fromJson(body, ArticleListResponseEntity.class);
        if (mJson != null) {
            if ("ok".equals(mJson.getRet())) {
                // The page advances on every "ok" reply, even an empty one: page 1 with no
                // articles becomes 2 before the empty state is shown.
                activity.setPage(activity.getPage() + 1);
                // Nothing shown yet and nothing new arrived: show the empty state
                if (activity.getArtListData().size() == 0 && (mJson.getDatas() == null
                        || mJson.getDatas().size() == 0)) {
                    LinearLayout linearLayout = activity.findViewById(R.id.collect_no_data_layout);
                    linearLayout.setVisibility(View.VISIBLE);
                    LinearLayout linearLayout2 = activity.findViewById(R.id.collect_data_list_layout);
                    linearLayout2.setVisibility(View.GONE);
                    return;
                }
                // Reached when rows already exist or new ones arrived. With 10 rows shown and an
                // empty reply, the list stays visible and addArticles still gets the reply's list.
                LinearLayout linearLayout = activity.findViewById(R.id.collect_no_data_layout);
                linearLayout.setVisibility(View.GONE);
                LinearLayout linearLayout2 = activity.findViewById(R.id.collect_data_list_layout);
                linearLayout2.setVisibility(View.VISIBLE);
                activity.addArticles(mJson.getDatas());
                return;
            }
            // Any ret other than "ok" hides the list even when rows are already loaded, and the
            // toast carries the server's return_msg.
            LinearLayout linearLayout = activity.findViewById(R.id.collect_no_data_layout);
            linearLayout.setVisibility(View.VISIBLE);
            LinearLayout linearLayout2 = activity.findViewById(R.id.collect_data_list_layout);
            linearLayout2.setVisibility(View.GONE);
            DeviceUtils.showToast("搜索失败 ex = " + mJson.getReturn_msg());
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The page is left as it is, so the next load asks for the same page again.
        LinearLayout linearLayout = activity.findViewById(R.id.collect_no_data_layout);
        linearLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayout2 = activity.findViewById(R.id.collect_data_list_layout);
        linearLayout2.setVisibility(View.GONE);
    }

    @Override
    public void onFinished() {
        ((SpringView) activity.findViewById(R.id.collect_springview)).onFinishFreshAndLoad();
    }

    @Override
    public void onCancelled(CancelledException reason) {
    }
}
