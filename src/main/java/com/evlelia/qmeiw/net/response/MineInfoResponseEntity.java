/*
 * Gson maps the user's page JSON onto nested beans. datas splits into userInfo, which holds
 * headurl, usercode, userLinkUrl and an account object, and menu, which holds invt, share, banner
 * and bottom. Gson sets every field through its @SerializedName key, and the fields are read only
 * through getters. Any object or list whose key is missing stays null, so each step of a chain
 * such as getDatas().getUserInfo().getAccount() needs its own null check. Styled texts are read
 * into ColorValueItem objects, not plain strings.
 */
package com.evlelia.qmeiw.net.response;

import com.evlelia.qmeiw.model.ColorValueItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The user's page: account figures and menus.
 */
public class MineInfoResponseEntity implements Serializable {
    @SerializedName("ret")
    private String ret;
    @SerializedName("return_msg")
    private String return_msg;
    @SerializedName("datas")
    private DatasBean datas;

    public String getRet() {
        return ret;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public DatasBean getDatas() {
        return datas;
    }

    /**
     * The two branches are independent, so either one can be null while the other is filled.
     */
    public static class DatasBean implements Serializable {
        @SerializedName("userInfo")
        private UserInfoBean userInfo;
        @SerializedName("menu")
        private MenuBean menu;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public MenuBean getMenu() {
            return menu;
        }

        public static class UserInfoBean implements Serializable {
            /**
             * Gson matches keys case-sensitively, so "userLinkUrl" must arrive with exactly that
             * capitalisation or the field stays null.
             */
            @SerializedName("headurl")
            private String headurl;
            @SerializedName("usercode")
            private String usercode;
            @SerializedName("userLinkUrl")
            private String userLinkUrl;
            /**
             * The nested object is named "account", and AccountBean has a field with the same
             * name, so the balance text sits at userInfo.account.account in the JSON.
             */
            @SerializedName("account")
            private AccountBean account;

            public String getHeadurl() {
                return headurl;
            }

            public String getUsercode() {
                return usercode;
            }

            public String getUserLinkUrl() {
                return userLinkUrl;
            }

            public AccountBean getAccount() {
                return account;
            }

            public static class AccountBean implements Serializable {
                /**
                 * All three figures are Strings kept exactly as the server formats them, so sums
                 * or comparisons need parsing first.
                 */
                @SerializedName("income")
                private String income;
                @SerializedName("account")
                private String account;
                @SerializedName("todayAccount")
                private String todayAccount;

                public String getIncome() {
                    return income;
                }

                public String getAccount() {
                    return account;
                }

                public String getTodayAccount() {
                    return todayAccount;
                }
            }
        }

        /**
         * share holds the WeChat, Moments, QQ and QR code entries in that order.
         */
        public static class MenuBean implements Serializable {
            /**
             * invt is a single object, while share, banner and bottom are arrays. If the JSON has
             * an array where an object is expected, or the reverse, Gson throws
             * JsonSyntaxException.
             */
            @SerializedName("invt")
            private InvtBean invt;
            @SerializedName("share")
            private List<ShareBean> share;
            /**
             * An empty JSON array gives an empty list, and a missing key gives null.
             */
            @SerializedName("banner")
            private List<BannerBean> banner;
            @SerializedName("bottom")
            private List<BottomBean> bottom;

            public InvtBean getInvt() {
                return invt;
            }

            public List<ShareBean> getShare() {
                return share;
            }

            public List<BannerBean> getBanner() {
                return banner;
            }

            public List<BottomBean> getBottom() {
                return bottom;
            }

            public static class InvtBean implements Serializable {
                @SerializedName("picUrl")
                private String picUrl;
                @SerializedName("linkUrl")
                private String linkUrl;
                /**
                 * title, titleTip and content are JSON objects read into ColorValueItem, not
                 * strings.
                 */
                @SerializedName("title")
                private ColorValueItem title;
                @SerializedName("titleTip")
                private ColorValueItem titleTip;
                @SerializedName("content")
                private ColorValueItem content;

                public String getPicUrl() {
                    return picUrl;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public ColorValueItem getTitle() {
                    return title;
                }

                public ColorValueItem getTitleTip() {
                    return titleTip;
                }

                public ColorValueItem getContent() {
                    return content;
                }
            }

            public static class ShareBean implements Serializable {
                @SerializedName("picUrl")
                private String picUrl;
                @SerializedName("title")
                private String title;
                @SerializedName("linkUrl")
                private String linkUrl;
                /**
                 * shareType is free text, and nothing here limits its values.
                 */
                @SerializedName("shareType")
                private String shareType;

                public String getPicUrl() {
                    return picUrl;
                }

                public String getTitle() {
                    return title;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public String getShareType() {
                    return shareType;
                }
            }

            public static class BannerBean implements Serializable {
                @SerializedName("picUrl")
                private String picUrl;
                @SerializedName("linkUrl")
                private String linkUrl;
                /**
                 * The key here is "opttype", while BottomBean reads "opentype". Each spelling must
                 * match the server's or the field stays null.
                 */
                @SerializedName("opttype")
                private String opttype;

                public String getPicUrl() {
                    return picUrl;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public String getOpttype() {
                    return opttype;
                }
            }

            /**
             * redDotSign "1" shows the red dot.
             */
            public static class BottomBean implements Serializable {
                @SerializedName("opentype")
                private String opentype;
                @SerializedName("linkUrl")
                private String linkUrl;
                @SerializedName("picUrl")
                private String picUrl;
                /**
                 * Kept as a String, so the check compares text, and an absent key gives null
                 * rather than "0".
                 */
                @SerializedName("redDotSign")
                private String redDotSign;
                @SerializedName("title")
                private ColorValueItem title;
                @SerializedName("content")
                private ColorValueItem content;

                public String getOpentype() {
                    return opentype;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getRedDotSign() {
                    return redDotSign;
                }

                public ColorValueItem getTitle() {
                    return title;
                }

                public ColorValueItem getContent() {
                    return content;
                }
            }
        }
    }
}
