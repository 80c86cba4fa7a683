// Part of the backend stand-in (the app's backend is not available; see Backend.java).
package com.evlelia.qmeiw.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The user page (INF_ME) and its share data (INF_ME_ST), from the user's state in Store (coins
 * earned by rewards and tasks) and the menus of seed/mine.json; the pages its links open.
 */
final class MineApi {
    private MineApi() {
    }

    static void register(Backend backend) {
        Store store = backend.store();

        // INF_ME: {openid} -> the user's avatar, code, page link and money (total income, balance
        // and today's coins), and the menus: invite card, the four share buttons, banners, bottom
        // menu.
        backend.api("INF_ME", request -> {
            JsonObject user = store.user(openIdOf(request));
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            JsonObject seed = store.seed("mine");
            String code = user.get("usercode").getAsString();
            JsonObject account = new JsonObject();
            account.addProperty("income", user.get("income").getAsString());
            account.addProperty("account", user.get("coins").getAsString());
            account.addProperty("todayAccount", user.get("todayCoins").getAsString());
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("headurl", seed.get("headurl").getAsString());
            userInfo.addProperty("usercode", code);
            userInfo.addProperty("userLinkUrl", seed.get("userLinkUrl").getAsString() + "?code=" + code);
            userInfo.add("account", account);
            JsonObject menu = new JsonObject();
            for (String part : new String[]{"invt", "share", "banner", "bottom"}) {
                menu.add(part, seed.get(part).deepCopy());
            }
            JsonObject datas = new JsonObject();
            datas.add("userInfo", userInfo);
            datas.add("menu", menu);
            return Backend.ok(MainApi.absolute(backend, datas));
        });

        // INF_ME_ST: {openid, shareType} -> what the user shares to invite friends: the title, a
        // text with his invite code, a picture and his invite link (WeChat targets also get the
        // WeChat landing page); for "qrcode" the link is the picture of his invite code.
        backend.api("INF_ME_ST", request -> {
            JsonObject user = store.user(openIdOf(request));
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            String shareType = request.par("shareType");
            if (!ShareApi.TARGETS.contains(shareType) && !"qrcode".equals(shareType)) {
                return Backend.fail("不支持的分享方式");
            }
            JsonObject seed = store.seed("mine");
            String code = user.get("usercode").getAsString();
            JsonObject datas = new JsonObject();
            datas.addProperty("title", seed.get("shareTitle").getAsString());
            datas.addProperty("text", String.format(seed.get("shareText").getAsString(), code));
            datas.addProperty("pic", backend.baseUrl() + "/img/share_logo.png");
            if ("qrcode".equals(shareType)) {
                datas.addProperty("url", backend.baseUrl() + "/img/share_qr_" + code + ".png");
                datas.addProperty("wxurl", "");
            } else {
                datas.addProperty("url", ShareApi.inviteUrl(backend, code, shareType, false));
                datas.addProperty("wxurl", shareType.startsWith("weixin") ? ShareApi.inviteUrl(backend, code, shareType, true) : "");
            }
            return Backend.ok(datas);
        });

        // The pages the menus link to.
        backend.route("/mine/", (path, query) -> {
            JsonObject pages = store.seed("mine").getAsJsonObject("pages");
            String name = path.substring("/mine/".length());
            if (!pages.has(name)) {
                return null;
            }
            String title = pages.get(name).getAsString();
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1></body></html>";
            return new Backend.Response("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    private static String openIdOf(Backend.Request request) {
        String openId = request.par("openid");
        return openId.isEmpty() ? request.userId : openId;
    }
}
