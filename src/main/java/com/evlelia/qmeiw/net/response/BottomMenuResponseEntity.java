/*
 * Gson parses the main-screen settings reply into ret and one datas object. That object nests one
 * bean per section: bottom bar, float, switches, guide states, version and popup. It also holds
 * rbFloat and a raw keyword string. Any section may be absent, which leaves its bean null, so
 * every getter's result must be null-checked. Switch, guide and sign values are Integer rather
 * than int, so a missing flag reads as null and stays distinct from an explicit 0.
 */
package com.evlelia.qmeiw.net.response;

import com.evlelia.qmeiw.model.ArticleLinkInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The main screen's settings: bottom bar, floats, switches, guides and popups.
 */
public class BottomMenuResponseEntity implements Serializable {
    @SerializedName("ret")
    private String ret;
    @SerializedName("datas")
    private DatasBean datas;

    public String getRet() {
        return ret;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        @SerializedName("bottom")
        private BottomMenuBean bottom;
        @SerializedName("float")
        private FloatBean floatX;
        @SerializedName("sign")
        private Integer sign;
        @SerializedName("ctrl")
        private CtrlBean ctrl;
        @SerializedName("guide")
        private GuideBean guide;
        /**
         * rbFloat reuses ArticleLinkInfo, so its JSON must use that class's linkUrl and picUrl
         * keys.
         */
        @SerializedName("rbFloat")
        private ArticleLinkInfo rbFloat;
        @SerializedName("version")
        private VersionBean version;
        @SerializedName("popup")
        private PopupBean popup;
        /** The ad-title block keywords, comma separated (DbManager.saveBlockKeyword). */
        @SerializedName("adTitleKey")
        private String adTitleKey;

        public BottomMenuBean getBottom() {
            return bottom;
        }

        public FloatBean getFloatX() {
            return floatX;
        }

        public Integer getSign() {
            return sign;
        }

        public CtrlBean getCtrl() {
            return ctrl;
        }

        public GuideBean getGuide() {
            return guide;
        }

        public ArticleLinkInfo getRbFloat() {
            return rbFloat;
        }

        public VersionBean getVersion() {
            return version;
        }

        public PopupBean getPopup() {
            return popup;
        }

        public String getAdTitleKey() {
            return adTitleKey;
        }

        public static class BottomMenuBean implements Serializable {
            @SerializedName("linkUrl")
            private String linkUrl;
            /**
             * loadPic is an int while the picture fields are Strings; a missing loadPic reads as
             * 0.
             */
            @SerializedName("loadPic")
            private int loadPic;
            @SerializedName("normalPic")
            private String normalPic;
            @SerializedName("pressedPic")
            private String pressedPic;

            public String getNormalPic() {
                return normalPic;
            }

            public String getPressedPic() {
                return pressedPic;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public int getLoadPic() {
                return loadPic;
            }
        }

        /**
         * display is "true" when the float is shown.
         */
        public static class FloatBean implements Serializable {
            /**
             * display is text. A JSON boolean true still arrives as "true" through Gson's String
             * adapter, and a missing key gives null, which is not equal to "true".
             */
            @SerializedName("display")
            private String display;
            @SerializedName("linkUrl")
            private String linkUrl;

            public String getDisplay() {
                return display;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }

        /**
         * Switches for search, comments and the exit popup.
         */
        public static class CtrlBean implements Serializable {
            /**
             * Each switch is an Integer that may be null. Comparing it with an int unboxes it and
             * throws NullPointerException when the key was absent, so check for null first.
             */
            @SerializedName("search")
            private Integer search;
            @SerializedName("comment")
            private Integer comment;
            @SerializedName("exitPopup")
            private Integer exitPopup;

            public Integer getSearch() {
                return search;
            }

            public Integer getComment() {
                return comment;
            }

            public Integer getExitPopup() {
                return exitPopup;
            }
        }

        /**
         * Guide states; 0 for xrhb opens the new-user red packet.
         */
        public static class GuideBean implements Serializable {
            /**
             * As with the switches, a missing xrhb is null rather than 0, so an xrhb == 0 test on
             * the Integer throws NullPointerException on unboxing unless it is guarded.
             */
            @SerializedName("xrhb")
            private Integer xrhb;
            @SerializedName("fxst")
            private Integer fxst;
            @SerializedName("fxwz")
            private Integer fxwz;

            public Integer getXrhb() {
                return xrhb;
            }

            public Integer getFxst() {
                return fxst;
            }

            public Integer getFxwz() {
                return fxwz;
            }
        }

        public static class VersionBean implements Serializable {
            /**
             * A missing versionCode reads as 0, below any installed version code, since Android
             * requires version codes to be positive.
             */
            @SerializedName("versionCode")
            private int versionCode;
            @SerializedName("content")
            private String content;
            @SerializedName("downloadUrl")
            private String downloadUrl;

            public int getVersionCode() {
                return versionCode;
            }

            public String getContent() {
                return content;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }
        }

        /**
         * All three popup fields are Strings with no defaults. An absent popup object makes
         * getPopup return null, not an empty bean.
         */
        public static class PopupBean implements Serializable {
            @SerializedName("title")
            private String title;
            @SerializedName("content")
            private String content;
            @SerializedName("linkUrl")
            private String linkUrl;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
