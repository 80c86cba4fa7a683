package com.evlelia.qmeiw.share;

import com.evlelia.qmeiw.callback.ActionCallback;

/**
 * Hands one share to its callback. The targets the callbacks share to themselves (WeChat chat and
 * Moments, QQ, Qzone, the system chooser, copy link) go to onAction with the share type of the
 * source ("st" link, "pic" picture, "video" ...), the target, title, text, picture and the link
 * for that target: WeChat targets take the WeChat link when there is one, and a share without a
 * link (a text) hands its text in the link's place. Any other target goes
 * to onSelect, which lets the user pick the app for the link.
 */
public final class ShareDispatcher {
    public static final ShareDispatcher INSTANCE = new ShareDispatcher();

    private ShareDispatcher() {
    }

    public final void share(String shareSrc, String shareTarget, String title, String desc, String imageUrl,
                            String url, String wxUrl, ActionCallback callback) {
        String target = String.valueOf(shareTarget);
        boolean weChat = "weixin".equals(target) || "weixintmline".equals(target);
        String link = weChat && wxUrl != null && !"".equals(wxUrl) ? wxUrl : url;
        if (link == null || "".equals(link)) {
            link = desc;
        }
        switch (target) {
            case "weixin":
            case "weixintmline":
            case "qq":
            case "qzone":
            case "system":
            case "copylink":
                callback.onAction(shareSrc, target, title, desc, imageUrl, link);
                break;
            default:
                callback.onSelect(shareSrc, link);
                break;
        }
    }
}
