/*
 * Shows the account page of the main screen. When the view is created, and again each time the
 * fragment is unhidden, it posts a form request for the user's profile and menus. Static
 * package-level accessors let callback classes push the parsed reply into bindAccountInfo or
 * bindAllData. Binding caches the user and menu beans in fields, which the click handlers later
 * read to open links, show a confirm dialog or request share parameters. A share reply comes back
 * through handleShareData and goes to ShareDispatcher with a callback picked by share type.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.adapter.BottomMenuAdapter;
import com.evlelia.qmeiw.base.BaseFragment;
import com.evlelia.qmeiw.base.BaseRequest;
import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.qmeiw.callback.RecyclerItemListener;
import com.evlelia.qmeiw.net.AppUrl;
import com.evlelia.qmeiw.net.request.MineInfoRequest;
import com.evlelia.qmeiw.net.request.MineSTRequest;
import com.evlelia.qmeiw.net.response.MineInfoResponseEntity;
import com.evlelia.qmeiw.net.response.MineInfoResponseEntity.DatasBean.MenuBean;
import com.evlelia.qmeiw.net.response.MineInfoResponseEntity.DatasBean.MenuBean.BannerBean;
import com.evlelia.qmeiw.net.response.MineInfoResponseEntity.DatasBean.MenuBean.BottomBean;
import com.evlelia.qmeiw.net.response.MineInfoResponseEntity.DatasBean.MenuBean.InvtBean;
import com.evlelia.qmeiw.net.response.MineInfoResponseEntity.DatasBean.MenuBean.ShareBean;
import com.evlelia.qmeiw.net.response.MineInfoResponseEntity.DatasBean.UserInfoBean;
import com.evlelia.qmeiw.net.response.MineSTResponse;
import com.evlelia.qmeiw.share.ShareDispatcher;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.LogUtils;
import com.evlelia.share.utils.NetworkUtils;
import com.evlelia.share.utils.SpUtils;
import com.evlelia.share.utils.UIHelper;
import com.evlelia.share.utils.StringUtils;
import com.evlelia.qmeiw.widget.CircleImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the profile header, the invite tile and the four share tiles, and
 * as the row listener for the bottom menu adapter.
 */
public final class MineFragment extends BaseFragment implements View.OnClickListener,
        RecyclerItemListener {

    /**
     * Also read by the callback classes through getTag, so log lines from both sides carry the
     * same tag.
     */
    private final String TAG = "MineFragment";
    /**
     * Host context captured in onAttach; the LinearLayoutManager for the bottom menu is built from
     * it in onViewCreated.
     */
    private Context mContext;
    /**
     * Last user bean from bindAllData; it stays null until a full bind, and until then a tap on
     * the profile header does nothing.
     */
    private UserInfoBean userInfo;
    /**
     * Last menu bean from bindAllData; the invite and share click handlers read it, so their taps
     * do nothing before the first full bind.
     */
    private MenuBean menuInfo;
    /**
     * Created in onViewCreated before any request is sent, so bindAllData always finds a list to
     * append to; the same list object is handed to the adapter.
     */
    private List<BottomBean> bottomMenu;
    /**
     * Built lazily on the first bind that carries bottom entries; later binds only notify it.
     */
    private BottomMenuAdapter bottomMenuAdapter;
    /**
     * Not read or written anywhere in this class except through the isDataLoaded and setDataLoaded
     * accessors.
     */
    private boolean dataLoaded = false;
    /**
     * Stays null unless the host is MainActivity; the profile header click checks it before
     * opening a link.
     */
    private MainActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // Any other host leaves mActivity null instead of failing on the cast.
        if (context instanceof MainActivity) {
            mActivity = (MainActivity) context;
        } else {
            mActivity = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                              ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must exist before requestUserData runs below, because its reply ends in bindAllData,
        // which appends to this list.
        bottomMenu = new ArrayList<>();

        // Glide.with(this) ties this load to the fragment's lifecycle, whereas the remote images
        // later use the application context.
        Glide.with(this).asBitmap().load(R.drawable.picture_mine_user_bg).into((ImageView) this.getView
                        ().findViewById(R.id
                        .mine_user_top_bg));
        ((RelativeLayout) this.getView().findViewById(R.id.mine_user_info_layout))
                .setOnClickListener(this);

        // Each tile is null-checked because the inflated layout may not contain every id; a
        // missing view simply gets no listener.
        LinearLayout invtLayout = (LinearLayout) this.getView().findViewById(R.id.item_mine_menu_type3_parent);
        if (invtLayout != null) {
            invtLayout.setOnClickListener(this);
        }

        LinearLayout wxLayout = (LinearLayout) this.getView().findViewById(R.id.mine_center_menu_share_wx_layout);
        if (wxLayout != null) {
            wxLayout.setOnClickListener(this);
        }
        LinearLayout pyqLayout = (LinearLayout) this.getView().findViewById(R.id.mine_center_menu_share_pyq_layout);
        if (pyqLayout != null) {
            pyqLayout.setOnClickListener(this);
        }
        LinearLayout qqLayout = (LinearLayout) this.getView().findViewById(R.id.mine_center_menu_share_qq_layout);
        if (qqLayout != null) {
            qqLayout.setOnClickListener(this);
        }
        LinearLayout qrLayout = (LinearLayout) this.getView().findViewById(R.id.mine_center_menu_share_qr_layout);
        if (qrLayout != null) {
            qrLayout.setOnClickListener(this);
        }

        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        RecyclerView bottomMenuFootLayout = (RecyclerView) this.getView().findViewById(R.id.mine_bottom_menu_listview);
        if (bottomMenuFootLayout != null) {
            bottomMenuFootLayout.setNestedScrollingEnabled(false);
        }

        // The same view id is looked up again to give it a vertical LinearLayoutManager; without a
        // layout manager the RecyclerView lays out no rows.
        RecyclerView bottomMenuLayout = (RecyclerView) this.getView().findViewById(R.id.mine_bottom_menu_listview);
        if (bottomMenuLayout != null) {
            bottomMenuLayout.setLayoutManager(new LinearLayoutManager(mContext));
        }


        // Offline, no request is made and the fields stay null, so the click handlers stay inert.
        if (NetworkUtils.isNetworkAvailable()) {
            requestUserData();
        } else {
            DeviceUtils.showNetworkError();
        }
        mPrint(this, TAG, "MineFragment::onViewCreated");

        // The guide shows only when the stored flag is exactly 0; a missing key yields the default
        // -1 and skips it.
        int guideFlag = SpUtils.getSpInt(MyApplication.Companion.getAppContext(), AppConfig.INSTANCE
                .getGuideFlagKey(), -1);
        if (guideFlag == 0) {
            showMoneyGuide();
        }
    }

    private void showMoneyGuide() {
        mPrint(this, TAG, "引导层::showMoneyGuide");

        // Fade-in and fade-out of 600 ms each for the guide overlay; setFillAfter keeps the final
        // alpha after the animation ends.
        AlphaAnimation enterAnim = new AlphaAnimation(0, 1);
        enterAnim.setDuration(600);
        enterAnim.setFillAfter(true);

        AlphaAnimation exitAnim = new AlphaAnimation(1, 0);
        exitAnim.setDuration(600);
        exitAnim.setFillAfter(true);

        com.app.hubert.guide.highlight.HighlightOptions options1 = new com.app.hubert.guide.highlight.HighlightOptionsBuilder()
                .setPage(new com.app.hubert.guide.highlight.GuidePage(R.layout.guide_mine_money_layout, Gravity.BOTTOM, 0))
                .build();

        // Highlights the money area of the profile header and dims the rest with the parsed ARGB
        // colour; setAutoDismiss lets a tap close the overlay.
        com.app.hubert.guide.highlight.GuideBuilder builder = com.app.hubert.guide.highlight.GuideBuilder.create()
                .addHighlight(((LinearLayout) this.getView().findViewById(R.id.mine_user_money_layout)), options1)
                .setBackgroundColor(Color.parseColor("#50000000"))
                .setEnterAnimation(enterAnim)
                .setExitAnimation(exitAnim)
                .setAutoDismiss(true);

        // setShowCounts(1) with this label asks the guide library to show the page only once for
        // that label.
        com.app.hubert.guide.NewbieGuide.with(this).setLabel("mine_fragment_money_guide")
                .setOnGuideChangedListener(new GuideStateListener(this)).addGuidePage(builder).setShowCounts(1).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Refreshes the data each time a show/hide transaction makes this fragment visible again;
     * onResume adds nothing, so this method and onViewCreated are the only places a refresh
     * starts.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, "?onHiddenChanged? = " + hidden);
        if (!hidden) {
            Log.i(TAG, "请求用户数据");
            if (NetworkUtils.isNetworkAvailable()) {
                requestUserData();
            } else {
                DeviceUtils.showNetworkError();
            }
        } else {
            Log.i(TAG, "不需要请求");
        }
    }


    /**
     * Shows the progress bar, then posts the profile request asynchronously; the fragment is
     * updated only later, by UserInfoCallback.
     */
    private void requestUserData() {
        if (this.getView().findViewById(R.id.mine_loading_progress_bar) != null) {
            ((ProgressBar) this.getView().findViewById(R.id.mine_loading_progress_bar)).setVisibility(View
                    .VISIBLE);
        }

        // With no stored open id the request goes out with an empty string rather than being
        // skipped.
        String openId = SpUtils.getSpString(MyApplication.Companion.getAppContext(), AppConfig.INSTANCE
                .getOpenIdKey(), "");

        MineInfoRequest infoRequest = new MineInfoRequest(openId);
        BaseRequest<MineInfoRequest> request = new BaseRequest<>(infoRequest);
        // The request bean is wrapped in BaseRequest and serialised by Gson into the jdata form
        // field.
        String jData = new Gson().toJson(request);

        // Logged as a query-string URL for reading only; the real call below is a POST with body
        // parameters.
        LogUtils.info(TAG, "获取用户数据 url = " + AppUrl.Companion.getAPP_REQUEST_URL()
                + "?opttype=INF_ME&jdata=" + jData);
        // Headers and opttype come from AppConfig, so the same endpoint serves different
        // operations by opttype.
        org.xutils.http.RequestParams httpRequest = new org.xutils.http.RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        httpRequest.setHeader(AppConfig.INSTANCE.getHeaderName(), AppConfig.INSTANCE.getHeaderValue());
        httpRequest.addBodyParameter(AppConfig.INSTANCE.getOptTypeKey(), AppConfig.INSTANCE.getMineInfoType());
        httpRequest.addBodyParameter("jdata", jData);
        org.xutils.x.http().post(httpRequest, new UserInfoCallback(this));
    }

    /**
     * Light refresh that rewrites only the income, balance and today's income texts; the header
     * image, user code and menus are left as they were.
     */
    private void bindAccountInfo(UserInfoBean userInfoEntity) {
        mPrint(this, TAG, "加载部分数据");

        if (userInfoEntity != null) {
            TextView userIncomeTv = (TextView) this.getView().findViewById(R.id.mine_user_income);
            if (userIncomeTv != null) {
                // Assumes getAccount is non-null whenever the user bean is; only the bean itself
                // is null-checked.
                userIncomeTv.setText(String.valueOf(userInfoEntity.getAccount().getIncome()));
            }
            TextView userAccountTv = (TextView) this.getView().findViewById(R.id.mine_user_account);
            if (userAccountTv != null) {
                userAccountTv.setText(String.valueOf(userInfoEntity.getAccount().getAccount()));
            }
            TextView userTodayIncomeTv = (TextView) this.getView().findViewById(R.id.mine_user_today_income);
            if (userTodayIncomeTv != null) {
                userTodayIncomeTv.setText(String.valueOf(userInfoEntity.getAccount().getTodayAccount()));
            }

        }
    }

    /**
     * Full bind of a profile reply: caches userInfo and menuInfo, then fills the header, invite
     * tile, share tiles, banner and bottom menu, skipping any section whose bean is null.
     */
    private void bindAllData(MineInfoResponseEntity.DatasBean bean) {
        mPrint(this, TAG, "加载全部数据");

        if (bean != null) {
            // 用户信息
            userInfo = bean.getUserInfo();
            if (userInfo != null) {
                // The avatar load is bound to the application context, so it is not cancelled when
                // the fragment stops.
                Glide.with(MyApplication.Companion.getAppContext()).asBitmap().load(userInfo
                        .getHeadurl()).into(((CircleImageView) this.getView().findViewById(R
                        .id.mine_user_header)));
                TextView mineUserCode = (TextView) this.getView().findViewById(R.id.mine_user_code);
                if (mineUserCode != null) {
                    mineUserCode.setText(String.valueOf(userInfo.getUsercode()));
                }
                TextView userIncomeTv = (TextView) this.getView().findViewById(R.id.mine_user_income);
                if (userIncomeTv != null) {
                    userIncomeTv.setText(String.valueOf(userInfo.getAccount().getIncome()));
                }
                TextView userAccountTv = (TextView) this.getView().findViewById(R.id.mine_user_account);
                if (userAccountTv != null) {
                    userAccountTv.setText(String.valueOf(userInfo.getAccount().getAccount()));
                }
                TextView userTodayIncomeTv = (TextView) this.getView().findViewById(R.id.mine_user_today_income);
                if (userTodayIncomeTv != null) {
                    userTodayIncomeTv.setText(String.valueOf(userInfo.getAccount().getTodayAccount()));
                }

            }

            // 菜单信息
            menuInfo = bean.getMenu();
            if (menuInfo != null) {
                // Each part of the invite tile reads its own bean; title and tip may change
                // colour, while the content line only changes text.
                InvtBean invtBean = menuInfo.getInvt();
                if (invtBean != null) {
                    Glide.with(MyApplication.Companion.getAppContext()).load(invtBean
                            .getPicUrl()).into(((ImageView) this.getView().findViewById(R
                            .id.item_mine_menu_type3_icon)));

                    TextView invtTitleOneTv = (TextView) this.getView().findViewById(R.id
                            .item_mine_menu_type3_title_one);
                    if (invtTitleOneTv != null) {
                        // Color.parseColor accepts only forms such as #RRGGBB or #AARRGGBB and
                        // throws IllegalArgumentException otherwise, so a missing colour keeps
                        // the layout's.
                        if (invtBean.getTitle().getColor() != null) {
                            invtTitleOneTv.setTextColor(Color.parseColor(String.valueOf(invtBean
                                    .getTitle().getColor())));
                        }
                        invtTitleOneTv.setText(String.valueOf(invtBean.getTitle().getValue()));
                    }

                    TextView invtTitleSubTv = (TextView) this.getView().findViewById(R.id.item_mine_menu_type3_title_sub);
                    if (invtTitleSubTv != null) {
                        if (invtBean.getTitleTip().getColor() != null) {
                            invtTitleSubTv.setTextColor(Color.parseColor(String.valueOf(invtBean
                                    .getTitleTip().getColor())));
                        }
                        invtTitleSubTv.setText(String.valueOf(invtBean.getTitleTip().getValue()));
                    }

                    TextView invtTitleTwoTv = (TextView) this.getView().findViewById(R.id.item_mine_menu_type3_title_two);
                    if (invtTitleTwoTv != null) {
                        invtTitleTwoTv.setText(String.valueOf(invtBean.getContent().getValue()));
                    }
                }

                // 分享数据
                List<ShareBean> shareBeanList = menuInfo.getShare();
                if (shareBeanList != null) {

                    // The four share tiles are filled only when the list has at least four
                    // entries, mapped by index: 0 to the wx tile, 1 to pyq, 2 to qq and 3 to qr.
                    // With three entries every tile keeps its layout defaults.
                    if (shareBeanList.size() >= 4) {
                        String wxImageUrl = String.valueOf(shareBeanList.get(0).getPicUrl());
                        // Passes each tile's bundled icon as the error drawable, so a failed
                        // download shows the local icon.
                        loadShareIcon(wxImageUrl, (ImageView) this.getView().findViewById(R.id
                                .mine_center_menu_share_wx_image), getResources().getDrawable(R.drawable
                                .ico_mine_center_share_wx));

                        String pyqImageUrl = String.valueOf(shareBeanList.get(1).getPicUrl());
                        loadShareIcon(pyqImageUrl, (ImageView) this.getView().findViewById(R.id
                                        .mine_center_menu_share_pyq_image),
                                getResources().getDrawable(R.drawable.ico_mine_center_share_pyq));

                        String qqImageUrl = String.valueOf(shareBeanList.get(2).getPicUrl());
                        loadShareIcon(qqImageUrl, (ImageView) this.getView().findViewById(R.id
                                        .mine_center_menu_share_qq_image),
                                getResources().getDrawable(R.drawable.ico_mine_center_share_qq));

                        String qrImageUrl = String.valueOf(shareBeanList.get(3).getPicUrl());
                        loadShareIcon(qrImageUrl, (ImageView) this.getView().findViewById(R.id
                                        .mine_center_menu_share_qr_image),
                                getResources().getDrawable(R.drawable.ico_mine_center_share_qrcode));

                        TextView wxShareTitleTv = (TextView) this.getView().findViewById(R.id.mine_center_menu_share_wx_text);
                        if (wxShareTitleTv != null) {
                            wxShareTitleTv.setText(String.valueOf(shareBeanList.get(0).getTitle()));
                        }
                        TextView pyqShareTitleTv = (TextView) this.getView().findViewById(R.id.mine_center_menu_share_pyq_text);
                        if (pyqShareTitleTv != null) {
                            pyqShareTitleTv.setText(String.valueOf(shareBeanList.get(1).getTitle()));
                        }
                        TextView qqShareTitleTv = (TextView) this.getView().findViewById(R.id.mine_center_menu_share_qq_text);
                        if (qqShareTitleTv != null) {
                            qqShareTitleTv.setText(String.valueOf(shareBeanList.get(2).getTitle()));
                        }
                        TextView qrShareTitleTv = (TextView) this.getView().findViewById(R.id.mine_center_menu_share_qr_text);
                        if (qrShareTitleTv != null) {
                            qrShareTitleTv.setText(String.valueOf(shareBeanList.get(3).getTitle()));
                        }

                    }
                }

                // 广告数据
                List<BannerBean> bannerBeanList = menuInfo.getBanner();
                if (bannerBeanList != null) {
                    List<String> bannerPicList = new ArrayList<>();
                    List<String> bannerTextList = new ArrayList<>();
                    ArrayList<String> bannerUrlList = new ArrayList<>();
                    // 跳转类型
                    ArrayList<String> routeTypeList = new ArrayList<>();

                    // Auto-play only with two or more banners; for example, 3 entries turn it on
                    // and 1 entry turns it off.
                    if (bannerBeanList.size() > 1) {
                        BGABanner bgaBannerLayout = (BGABanner) this.getView().findViewById(R.id
                                .mine_center_menu_banner_layout);
                        if (bgaBannerLayout != null) {
                            bgaBannerLayout.setAutoPlayAble(true);// 设置是否允许自动轮播
                        }
                    } else {
                        BGABanner bgaBannerLayout = (BGABanner) this.getView().findViewById(R.id
                                .mine_center_menu_banner_layout);
                        if (bgaBannerLayout != null) {
                            bgaBannerLayout.setAutoPlayAble(false);// 设置是否允许自动轮播
                        }
                    }

                    BGABanner bgaBannerLayout = (BGABanner) this.getView().findViewById(R.id
                            .mine_center_menu_banner_layout);
                    if (bgaBannerLayout != null) {
                        bgaBannerLayout.setTransitionEffect(cn.bingoogolapple.bgabanner.transformer.TransitionEffect.Default);
                    }

                    // Builds four parallel lists in response order, so index i of every list
                    // describes the same banner; the caption list holds only empty strings.
                    for (BannerBean bannerBean : bannerBeanList) {
                        bannerPicList.add(String.valueOf(bannerBean.getPicUrl()));
                        bannerUrlList.add(String.valueOf(bannerBean.getLinkUrl()));
                        bannerTextList.add("");
                        routeTypeList.add(String.valueOf(bannerBean.getOpttype()));

                    }

                    BGABanner bgaBanner1 = (BGABanner) this.getView().findViewById(R.id.mine_center_menu_banner_layout);
                    if (bgaBanner1 != null) {
                        bgaBanner1.setAdapter(new BannerImageLoader(this));
                    }

                    // The loader adapter is set before setData so the banner can draw each picture
                    // URL as it receives it.
                    BGABanner bgaBanner2 = (BGABanner) this.getView().findViewById(R.id.mine_center_menu_banner_layout);
                    if (bgaBanner2 != null) {
                        bgaBanner2.setData(bannerPicList, bannerTextList);
                    }

                    ((BGABanner) this.getView().findViewById(R.id.mine_center_menu_banner_layout)).setDelegate(new MineBannerClickListener(bannerUrlList, routeTypeList, this));

                }

                // 底部菜单
                List<BottomBean> bottomBeanList = menuInfo.getBottom();
                // A null bottom list leaves the current rows and adapter untouched.
                if (bottomBeanList != null) {

                    if (bottomMenu != null) {
                        bottomMenu.addAll(bottomBeanList);
                    }

                    // The adapter is made and attached on the first bind only; it is given
                    // bottomMenu itself, and this fragment is its row listener.
                    if (bottomMenuAdapter == null) {
                        bottomMenuAdapter = new BottomMenuAdapter(getContext(), bottomMenu);
                        if (bottomMenuAdapter != null) {
                            bottomMenuAdapter.setListener(this);
                        }
                        RecyclerView recyclerView = (RecyclerView) this.getView().findViewById(R.id
                                .mine_bottom_menu_listview);
                        if (recyclerView != null) {
                            recyclerView.setAdapter(bottomMenuAdapter);
                        }
                    }

                    // Runs on every bind that carries bottom entries, so the rows reflect what is
                    // now in bottomMenu.
                    if (bottomMenuAdapter != null) {
                        bottomMenuAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Boxed Integer so that a null view can be told apart from a real id; a null view matches
        // no branch.
        Integer id = null;
        if (v != null) {
            id = v.getId();
        }
        if (id == null) {

        } else if (id == R.id.mine_user_info_layout) {
            // An absent profile link is passed on as an empty string rather than null.
            if (mActivity != null && userInfo != null) {
                UIHelper.Companion.getHelper().openUrl(mActivity, userInfo
                        .getUserLinkUrl() != null ? userInfo.getUserLinkUrl() : "");
            }
        } else if (id == R.id.item_mine_menu_type3_parent) {

            if (menuInfo != null) {
                InvtBean invtBean = menuInfo.getInvt();
                if (invtBean != null) {
                    String linkUrl = invtBean.getLinkUrl();
                    UIHelper.Companion.getHelper().openUrl(getActivity(), linkUrl);
                }
            }
        } else if (id == R.id.mine_center_menu_share_qr_layout) {
            // 二维码
            if (menuInfo != null) {
                List<ShareBean> shareBeanList = menuInfo.getShare();
                // Index 3 is the qr entry, the same index used in bindAllData; a list of three or
                // fewer ignores the tap.
                if (shareBeanList != null && shareBeanList.size() > 3) {
                    String linkUrl = String.valueOf(shareBeanList.get(3).getLinkUrl());
                    String shareType = String.valueOf(shareBeanList.get(3).getShareType());
                    // An empty link means parameters must be fetched from the server before
                    // sharing; any other link is simply opened.
                    if ("".equals(linkUrl)) {
                        requestShare(shareType);
                    } else {
                        UIHelper.Companion.getHelper().openUrl(getActivity(), linkUrl);
                    }
                }
            }

        } else if (id == R.id.mine_center_menu_share_qq_layout) {
            // QQ
            if (menuInfo != null) {
                List<ShareBean> shareBeanList = menuInfo.getShare();
                if (shareBeanList != null && shareBeanList.size() > 2) {
                    String linkUrl = String.valueOf(shareBeanList.get(2).getLinkUrl());
                    String shareType = String.valueOf(shareBeanList.get(2).getShareType());
                    if ("".equals(linkUrl)) {
                        requestShare(shareType);
                    } else {
                        UIHelper.Companion.getHelper().openUrl(getActivity(), linkUrl);
                    }
                }
            }

        } else if (id == R.id.mine_center_menu_share_pyq_layout) {
            // 微信朋友圈
            if (menuInfo != null) {
                List<ShareBean> shareBeanList = menuInfo.getShare();
                if (shareBeanList != null && shareBeanList.size() > 1) {
                    String linkUrl = String.valueOf(shareBeanList.get(1).getLinkUrl());
                    String shareType = String.valueOf(shareBeanList.get(1).getShareType());
                    if ("".equals(linkUrl)) {
                        requestShare(shareType);
                    } else {
                        UIHelper.Companion.getHelper().openUrl(getActivity(), linkUrl);
                    }
                }
            }

        } else if (id == R.id.mine_center_menu_share_wx_layout) {
            // 微信好友
            if (menuInfo != null) {
                List<ShareBean> shareBeanList = menuInfo.getShare();
                // Index 0 is the wx entry; any non-empty list is enough for this tile.
                if (shareBeanList != null && shareBeanList.size() > 0) {
                    String linkUrl = String.valueOf(shareBeanList.get(0).getLinkUrl());
                    String shareType = String.valueOf(shareBeanList.get(0).getShareType());
                    if ("".equals(linkUrl)) {
                        requestShare(shareType);
                    } else {
                        UIHelper.Companion.getHelper().openUrl(getActivity(), linkUrl);
                    }
                }
            }

        }
    }

    /**
     * Posts the share-parameter request; the reply goes to ShareInfoCallback, which carries
     * shareType so the result can be routed by handleShareResult.
     */
    private void requestShare(String shareType) {
        // Unlike requestUserData, the open id here comes from StringUtils instead of being read
        // from preferences directly.
        String openId = StringUtils.getOpenId();
        MineSTRequest shareRequest = new MineSTRequest(openId, shareType);
        BaseRequest<MineSTRequest> request = new BaseRequest<>(shareRequest);
        String jData = new Gson().toJson(request);

        String url = AppUrl.Companion.getAPP_REQUEST_URL();

        org.xutils.http.RequestParams httpRequest = new org.xutils.http.RequestParams(url);
        httpRequest.setHeader(AppConfig.INSTANCE.getHeaderName(), AppConfig.INSTANCE.getHeaderValue());
        // Same endpoint and header as the profile request; only the opttype value and the jdata
        // payload differ.
        httpRequest.addBodyParameter(AppConfig.INSTANCE.getOptTypeKey(), AppConfig.INSTANCE.getMineStType());
        httpRequest.addBodyParameter("jdata", jData);
        org.xutils.x.http().post(httpRequest, new ShareInfoCallback(this,
                        shareType));
    }

    /**
     * Turns a share reply into a ShareDispatcher call. The case label picks the share mode, the
     * share id and the result callback; a null bean or an unlisted type does nothing.
     */
    private void handleShareResult(String shareType, MineSTResponse.DatasBean bean) {
        if (bean != null) {
            String title = String.valueOf(bean.getTitle());
            String text = String.valueOf(bean.getText());
            String pic = String.valueOf(bean.getPic());
            String url = String.valueOf(bean.getUrl());
            String urlwx = String.valueOf(bean.getWxurl());

            // shareType was built with String.valueOf before reaching here, so it is not null when
            // switched on.
            switch (shareType) {
                case "weixintmline":
                    ShareDispatcher.INSTANCE.share("st", String.valueOf(AppConfig.INSTANCE.getShareIdTimeline()), title, text, pic, url, urlwx, new MineWeChatTimelineShareCallback(this, bean, shareType));
                    break;
                case "weixin":
                    ShareDispatcher.INSTANCE.share("st", String.valueOf(AppConfig.INSTANCE.getShareIdWeixin()), title, text, pic, url, urlwx, new MineWeChatSessionShareCallback(this, bean, shareType));
                    break;
                case "qrcode":
                    // The "qrcode" case uses the "pic" mode with the same share id as "weixin",
                    // and gets its own callback.
                    ShareDispatcher.INSTANCE.share("pic", String.valueOf(AppConfig.INSTANCE.getShareIdWeixin()), title, text, pic, url, urlwx, new MineQrCodeShareCallback(this, bean, shareType));
                    break;
                case "qq":
                    // The "qq" case passes url in both link slots; the other cases pass urlwx as
                    // the second link.
                    ShareDispatcher.INSTANCE.share("st", String.valueOf(AppConfig.INSTANCE.getShareIdQq()), title, text, pic, url, url, new MineQQShareCallback(this, bean, shareType));
                    break;

            }
        }

    }

    /**
     * Handles a bottom menu row tap by the row's opentype: null or unlisted types open the link,
     * "store" opens the store, and "qq" asks for confirmation first. Any exception is printed
     * rather than propagated.
     */
    @Override
    public void onRecyclerViewClick(View view, final int position) {
        try {
            String url = "";
            // A position at or past the list size is ignored, which covers taps that arrive before
            // the list is filled.
            if (bottomMenu != null && bottomMenu.size() > position) {
                BottomBean itemBean = bottomMenu.get(position);
                String type = itemBean.getOpentype();
                // Concatenating with the empty string always yields a String for url, whatever the
                // bean returns.
                url = url + itemBean.getLinkUrl();

                if (type == null) {
                    UIHelper.Companion.getHelper().openUrl(getActivity(), url);
                } else {
                    switch (type) {
                        case "store":
                            UIHelper.Companion.getHelper().openStore(getActivity());
                            break;
                        case "qq":
                            // For "qq" rows the link field holds the value that
                            // OpenQqDialogClickListener receives, along with this fragment and the
                            // row position.
                            final String appId = url;
                            try {
                                new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("是否打开QQ?")
                                        .setNegativeButton("取消", DismissDialogClickListener.INSTANCE)
                                        .setPositiveButton("确定", new OpenQqDialogClickListener(appId, this, position))
                                        .setCancelable(false).create().show();
                            } catch (Exception ignored) {
                            }
                            break;
                        default:
                            UIHelper.Companion.getHelper().openUrl(getActivity(), url);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads a remote icon into the view with the application context, so the request is not tied
     * to this fragment; errorDrawable is shown if the load fails.
     */
    void loadShareIcon(String url, ImageView view, Drawable errorDrawable) {
        RequestOptions options = new RequestOptions().error(errorDrawable);
        Glide.with(MyApplication.Companion.getAppContext()).load(url).apply(options).into(view);

    }

    // Accessors for the callbacks of this package
    static String getTag(MineFragment fragment) {
        // Static accessors let package-level callback classes reach private members without
        // holding another reference to the fragment.
        return fragment.TAG;
    }

    static MainActivity getMainActivity(MineFragment fragment) {
        return fragment.mActivity;
    }

    /**
     * The flag changes only through these two accessors, so its meaning is set by whoever calls
     * them.
     */
    static boolean isDataLoaded(MineFragment fragment) {
        return fragment.dataLoaded;
    }

    static void setDataLoaded(MineFragment fragment, boolean dataLoaded) {
        fragment.dataLoaded = dataLoaded;
    }

    /**
     * Entry point for a light refresh, delegating to bindAccountInfo.
     */
    static void loadUserInfoPart(MineFragment fragment, UserInfoBean userInfoEntity) {
        fragment.bindAccountInfo(userInfoEntity);
    }

    /**
     * Entry point for a full bind, delegating to bindAllData.
     */
    static void loadAllData(MineFragment fragment, MineInfoResponseEntity.DatasBean bean) {
        fragment.bindAllData(bean);
    }

    /**
     * Logs through mPrint, with the receiver fragment passed explicitly instead of this one.
     */
    static void logMessage(MineFragment fragment, Fragment receiver, String tag, String msg) {
        fragment.mPrint(receiver, tag, msg);
    }

    /**
     * Forwards a share-parameter reply to handleShareResult, together with the share type captured
     * when the request was made.
     */
    static void handleShareData(MineFragment fragment, String shareType, MineSTResponse.DatasBean bean) {
        fragment.handleShareResult(shareType, bean);
    }


}
