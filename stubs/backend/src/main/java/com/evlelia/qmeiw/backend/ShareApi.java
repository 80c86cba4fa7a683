// Part of the backend stand-in (the app's backend is not available; see Backend.java).
package com.evlelia.qmeiw.backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The invite pages the shared links open (share pictures come from the /img/ pictures).
 */
final class ShareApi {
    /** The share targets of the app: WeChat chat, Moments, QQ, Qzone. */
    static final List<String> TARGETS = Arrays.asList("weixin", "weixintmline", "qq", "qzone");

    private ShareApi() {
    }

    static void register(Backend backend) {
        // /share/invite.html?code=..&from=.. (and /share/wx/invite.html, the WeChat landing): the
        // page a friend opens from a shared invite.
        backend.route("/share/", (path, query) -> {
            if (!path.equals("/share/invite.html") && !path.equals("/share/wx/invite.html")) {
                return null;
            }
            String code = query.containsKey("code") ? query.get("code") : "";
            String html = "<html><head><meta charset=\"utf-8\"><title>邀请</title></head><body><h1>邀请码 "
                    + code.replaceAll("[^0-9A-Za-z]", "") + "</h1></body></html>";
            return new Backend.Response("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The invite link of the user with this code, for one share target. */
    static String inviteUrl(Backend backend, String code, String target, boolean weChat) {
        return backend.baseUrl() + (weChat ? "/share/wx/invite.html" : "/share/invite.html") + "?code=" + code + "&from=" + target;
    }
}
