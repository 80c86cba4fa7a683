/*
 * Holds the app's fixed strings as constants and exposes each through one or more getter names, so
 * call sites written against different names reach the same constant. Every getter is static
 * except those on Config, and the instance fields carry no state; they only let code written for a
 * singleton reach the statics. The package-private constants are the single source for values that
 * several names share, and the public fields copy them, so a shared value must be changed in its
 * constant, not in a getter.
 */
package com.evlelia.share.utils;

/**
 * The app's own settings: SharedPreferences keys, the request header, the opttype values the
 * server understands, share targets and analytics event ids. One class serves every call form the
 * code uses: statics (AppConfig.getX(), AppConfig.X), the nested ShareConfig, and the
 * companion-style fields Companion, INSTANCE, instance and config. Names that mean the same
 * setting return the same value.
 */
public final class AppConfig {
    /**
     * Companion, INSTANCE and instance are the same object, and AppConfig has no instance fields,
     * so it makes no difference which one a caller uses.
     */
    public static final AppConfig Companion = new AppConfig();
    public static final AppConfig INSTANCE = Companion;
    public static final AppConfig instance = Companion;
    /**
     * config is separate from the other three fields and is the only route to the Config getters,
     * which are instance methods.
     */
    public static final Config config = new Config();

    // SharedPreferences keys (file "xz_sp", see SpUtils).
    static final String OPEN_ID_KEY = "openId";
    /**
     * getPrivacyAgreeKey and getTipsAgreedKey both return this key, so the privacy flag and the
     * tips flag are one stored value.
     */
    static final String PRIVACY_AGREE_KEY = "privacyAgree";
    static final String ST_URL_KEY = "stUrl";
    static final String SEARCH_CTRL_KEY = "searchCtrl";
    static final String FLOAT_SIGN_KEY = "floatSign";
    static final String FLOAT_LINK_URL_KEY = "floatLinkUrl";
    /**
     * getGuideKey returns the fxwz key and getGuideFlagKey returns the fxst key, while ShareConfig
     * names both keys directly.
     */
    static final String GUIDE_FXST_KEY = "guideFxst";
    static final String GUIDE_FXWZ_KEY = "guideFxwz";

    // The request header every API call carries, and the form field that names the operation.
    static final String HEADER_NAME = "appid";
    /**
     * Sent as the value of the appid header, so WXEntryActivity's login request carries appid:
     * qmw.
     */
    static final String HEADER_VALUE = "qmw";
    static final String OPT_TYPE_KEY = "opttype";
    /**
     * getCookieKey, getCookieName and SetCookieKey all return this cookie name.
     */
    static final String COOKIE_NAME = "qmw_user";

    // opttype values.
    static final String ART_TYPE = "ART_TYPE";
    static final String ART_LIST = "ART_LIST";
    static final String VIDEO_LIST = "VIDEO_LIST";
    static final String INF_ME = "INF_ME";
    /**
     * The one-level and two-level comment add types are shared by getters on AppConfig and on
     * ShareConfig under several names.
     */
    static final String ADD_COMMENT_ONE = "zqCommentOneAdd";
    static final String ADD_COMMENT_TWO = "zqCommentTwoAdd";
    static final String LIKE_COMMENT = "zqCommentUp";

    // Analytics event ids.
    static final String EVENT_LOAD_MORE = "article_load_more";
    static final String EVENT_REFRESH = "article_refresh";

    /**
     * Public static final String fields set from constants are compile-time constants, so Java
     * callers inline the value, and changing it needs those callers recompiled.
     */
    public static final String searchCtrlKey = SEARCH_CTRL_KEY;
    public static final String floatLinkUrlKey = FLOAT_LINK_URL_KEY;
    public static final String floatSignKey = FLOAT_SIGN_KEY;
    public static final String openIdKey = OPEN_ID_KEY;
    public static final String stUrlKey = ST_URL_KEY;
    /**
     * APP_ID and MY_APP_ID are the header name and the header value; ShareConfig.getAppId returns
     * a different string.
     */
    public static final String APP_ID = HEADER_NAME;
    public static final String MY_APP_ID = HEADER_VALUE;
    public static final String opttype = OPT_TYPE_KEY;
    public static final String artType = ART_TYPE;
    public static final String SetCookieKey = COOKIE_NAME;

    /**
     * spUsernameKey returns the openId key as well, so the username and the open id share one
     * SharedPreferences entry.
     */
    public static String getOpenIdKey() { return OPEN_ID_KEY; }
    public static String spUsernameKey() { return OPEN_ID_KEY; }
    public static String getPrivacyAgreeKey() { return PRIVACY_AGREE_KEY; }
    public static String getTipsAgreedKey() { return PRIVACY_AGREE_KEY; }
    public static String getGuideKey() { return GUIDE_FXWZ_KEY; }
    public static String getGuideFlagKey() { return GUIDE_FXST_KEY; }

    public static String getHeaderName() { return HEADER_NAME; }
    public static String getHeaderKey() { return HEADER_NAME; }
    public static String getHeaderValue() { return HEADER_VALUE; }
    public static String requestHeaderName() { return HEADER_NAME; }
    public static String requestHeaderValue() { return HEADER_VALUE; }
    public static String getOptTypeKey() { return OPT_TYPE_KEY; }
    public static String requestParamName() { return OPT_TYPE_KEY; }
    public static String getParamName() { return OPT_TYPE_KEY; }
    public static String getCookieKey() { return COOKIE_NAME; }
    public static String getCookieName() { return COOKIE_NAME; }

    /**
     * The getters that return literals here have no constant because no other name returns the
     * same value.
     */
    public static String getPrivacyOptType() { return "PRIVACY_AGT"; }
    public static String getArticleListOptType() { return ART_LIST; }
    /**
     * ART_TYPE_TOP differs from the ART_TYPE value that artType and Config.getArtTypeValue return.
     */
    public static String getOptTypeArtTypeTop() { return "ART_TYPE_TOP"; }
    public static String getMineInfoType() { return INF_ME; }
    public static String getMineStType() { return "INF_ME_ST"; }
    public static String getCommentNumOptType() { return "zqCommentNum"; }
    public static String getArticleCollectOptType() { return "zqArticleStore"; }
    public static String getOptTypeCollectList() { return "zqArticleStoreList"; }
    public static String getAddCommentOptType() { return ADD_COMMENT_ONE; }
    public static String getReplyCommentOptType() { return ADD_COMMENT_TWO; }
    public static String getHuDongRewardOptType() { return "HD_AD_REWARD"; }
    public static String getMainConfigType() { return "MAIN_CONFIG"; }
    public static String getUploadInfoType() { return "UPLOAD_INFO"; }
    public static String getExitPopupType() { return "EXIT_POPUP"; }
    public static String getWxLoginType() { return "WX_LOGIN"; }
    public static String getSmsCodeType() { return "SMS_CODE"; }
    public static String getPhoneLoginType() { return "PHONE_LOGIN"; }

    /**
     * Inside AppConfig the simple name ShareConfig means the nested class below, which shadows the
     * package's top-level ShareConfig; these three return weixintmline, weixin and qq.
     */
    public static String getShareIdTimeline() { return ShareConfig.getTimelineTarget(); }
    public static String getShareIdWeixin() { return ShareConfig.getWeixinTarget(); }
    public static String getShareIdQq() { return ShareConfig.getQqTarget(); }

    /**
     * getArticleActionEventId and eventLoadMoreId return the same article load-more id, while
     * getLoadMoreEventId and Config use the separate video ids.
     */
    public static String getChannelMoreEventId() { return "home_channel_more"; }
    public static String getSearchEventId() { return "home_search"; }
    public static String getShareEventId() { return "home_share"; }
    public static String getArticleActionEventId() { return EVENT_LOAD_MORE; }
    public static String eventLoadMoreId() { return EVENT_LOAD_MORE; }
    public static String eventRefreshId() { return EVENT_REFRESH; }
    public static String getMoreClickEventId() { return "video_type_more"; }
    public static String getLoadMoreEventId() { return "video_load_more"; }

    // The 71 texts StringFacade reads. No file of the app holds them, so each reads as null.
    public static String getText01() { return null; }
    /**
     * A caller that concatenates one of these gets the text "null", and one that calls a method on
     * the result throws NullPointerException.
     */
    public static String getText02() { return null; }
    public static String getText03() { return null; }
    public static String getText04() { return null; }
    public static String getText05() { return null; }
    public static String getText06() { return null; }
    public static String getText07() { return null; }
    public static String getText08() { return null; }
    public static String getText09() { return null; }
    public static String getText10() { return null; }
    public static String getText11() { return null; }
    public static String getText12() { return null; }
    public static String getText13() { return null; }
    public static String getText14() { return null; }
    public static String getText15() { return null; }
    public static String getText16() { return null; }
    public static String getText17() { return null; }
    public static String getText18() { return null; }
    public static String getText19() { return null; }
    public static String getText20() { return null; }
    public static String getText21() { return null; }
    public static String getText22() { return null; }
    public static String getText23() { return null; }
    public static String getText24() { return null; }
    public static String getText25() { return null; }
    public static String getText26() { return null; }
    public static String getText27() { return null; }
    public static String getText28() { return null; }
    public static String getText29() { return null; }
    public static String getText30() { return null; }
    public static String getText31() { return null; }
    public static String getText32() { return null; }
    public static String getText33() { return null; }
    public static String getText34() { return null; }
    public static String getText35() { return null; }
    public static String getText36() { return null; }
    public static String getText37() { return null; }
    public static String getText38() { return null; }
    public static String getText39() { return null; }
    public static String getText40() { return null; }
    public static String getText41() { return null; }
    public static String getText42() { return null; }
    public static String getText43() { return null; }
    public static String getText44() { return null; }
    public static String getText45() { return null; }
    public static String getText46() { return null; }
    public static String getText47() { return null; }
    public static String getText48() { return null; }
    public static String getText49() { return null; }
    public static String getText50() { return null; }
    public static String getText51() { return null; }
    public static String getText52() { return null; }
    public static String getText53() { return null; }
    public static String getText54() { return null; }
    public static String getText55() { return null; }
    public static String getText56() { return null; }
    public static String getText57() { return null; }
    public static String getText58() { return null; }
    public static String getText59() { return null; }
    public static String getText60() { return null; }
    public static String getText61() { return null; }
    public static String getText62() { return null; }
    public static String getText63() { return null; }
    public static String getText64() { return null; }
    public static String getText65() { return null; }
    public static String getText66() { return null; }
    public static String getText67() { return null; }
    public static String getText68() { return null; }
    public static String getText69() { return null; }
    public static String getText70() { return null; }
    public static String getText71() { return null; }

    /**
     * The settings as Kotlin reads them through AppConfig.config (property syntax).
     */
    public static final class Config {
        /**
         * getSpUsername returns the openId key, the same key that spUsernameKey and getOpenIdKey
         * give.
         */
        public String getSpUsername() { return OPEN_ID_KEY; }
        public String getHeaderKey() { return HEADER_NAME; }
        public String getHeaderValue() { return HEADER_VALUE; }
        public String getOpttypeKey() { return OPT_TYPE_KEY; }
        public String getArtTypeValue() { return ART_TYPE; }
        public String getVideoListValue() { return VIDEO_LIST; }
        /**
         * The Config event ids are the video ones, unlike the article ids from the static
         * eventLoadMoreId and eventRefreshId, so the same word names different events depending on
         * the route.
         */
        public String getEventLoadMore() { return "video_load_more"; }
        public String getEventRefresh() { return "video_refresh"; }
    }

    /**
     * Holds only static getters; code outside reaches it as AppConfig.ShareConfig, and the
     * package's top-level ShareConfig is a different type.
     */
    public static final class ShareConfig {
        /**
         * Some of these keys are literals used nowhere else in this class, while the shared ones
         * delegate to the outer constants.
         */
        public static String getOpenIdKey() { return OPEN_ID_KEY; }
        public static String getUserCodeKey() { return "userCode"; }
        public static String getPackageKey() { return "sharePackage"; }
        public static String getShareAppIdKeyName() { return "shareAppId"; }
        public static String getSwitchKey() { return "shareSwitch"; }
        public static String getStUrlKey() { return ST_URL_KEY; }
        public static String getFirstClearCookieKey() { return "firstClearCookie"; }
        public static String getLoadPicKey() { return "loadPic"; }
        /**
         * bottomLinkUrlKey and getStUrlKey both return the stUrl key, so the bottom link url and
         * the st url are one stored entry.
         */
        public static String bottomLinkUrlKey() { return ST_URL_KEY; }
        public static String floatSignKey() { return FLOAT_SIGN_KEY; }
        public static String floatLinkUrlKey() { return FLOAT_LINK_URL_KEY; }
        public static String searchCtrlKey() { return SEARCH_CTRL_KEY; }
        public static String commentCtrlKey() { return "commentCtrl"; }
        public static String guideXrhbKey() { return "guideXrhb"; }
        public static String guideFxstKey() { return GUIDE_FXST_KEY; }
        public static String guideFxwzKey() { return GUIDE_FXWZ_KEY; }

        /**
         * getAppId and getAppToken are literals unrelated to the appid header value, so they
         * should not be confused with APP_ID.
         */
        public static String getAppId() { return "10052"; }
        public static String getAppToken() { return "qmw-android"; }
        public static String getHeaderKey() { return HEADER_NAME; }
        public static String getHeaderName() { return HEADER_NAME; }
        public static String getHeaderValue() { return HEADER_VALUE; }
        public static String getOptTypeKey() { return OPT_TYPE_KEY; }

        /**
         * The search, red packet and comment list opttypes exist only here and not on the outer
         * class.
         */
        public static String getHotWordsOptType() { return "SEARCH_HOT"; }
        public static String getSearchOptType() { return "ART_SEARCHTEXT"; }
        public static String getOpenRedPacketType() { return "OPEN_RED_PACKET"; }
        public static String getCommentOneListOptType() { return "zqCommentOneAll"; }
        public static String getCommentTwoListType() { return "zqCommentTwoAll"; }
        /**
         * The OptType and Type forms of the add and like getters all return the outer constants,
         * so the four add names and the two like names send the same opttypes.
         */
        public static String getAddCommentOneOptType() { return ADD_COMMENT_ONE; }
        public static String getAddCommentTwoOptType() { return ADD_COMMENT_TWO; }
        public static String getAddCommentOneType() { return ADD_COMMENT_ONE; }
        public static String getAddCommentTwoType() { return ADD_COMMENT_TWO; }
        public static String getLikeCommentOptType() { return LIKE_COMMENT; }
        public static String getLikeCommentType() { return LIKE_COMMENT; }

        /**
         * These target names match the strings ShareBottomDialog hands its listener, so a
         * comparison against either side agrees.
         */
        public static String getTimelineTarget() { return "weixintmline"; }
        public static String getWeixinTarget() { return "weixin"; }
        public static String getQqTarget() { return "qq"; }
        public static String getQzoneTarget() { return "qzone"; }
        /**
         * The fully qualified name is needed because the simple name ShareConfig here means this
         * nested class; the WeChat package name comes from the top-level ShareConfig object rather
         * than from a literal.
         */
        public static String getWeixinPackage() { return com.evlelia.share.utils.ShareConfig.INSTANCE.getWechatPackageName(); }
        public static String getAlipayPackage() { return "com.eg.android.AlipayGphone"; }
    }
}
