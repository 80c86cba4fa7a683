// Part of the backend stand-in (the app's backend is not available; see Backend.java).
package com.evlelia.qmeiw.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The main screen: MAIN_CONFIG (the bottom bar, floats, switches, guides and popups of
 * seed/main.json, with each guide 0 until the user has opened that red packet, recorded in the
 * user's "packets", and the ad-title block keywords of the "adTitleKey" setting), UPLOAD_INFO (keeps the device details per user), EXIT_POPUP (the newest
 * articles as the exit popup's cards), and the task-centre page the bottom link points at.
 */
final class MainApi {
    private MainApi() {
    }

    static void register(Backend backend) {
        Store store = backend.store();
        backend.api("MAIN_CONFIG", request -> {
            JsonObject datas = absolute(backend, store.seed("main").deepCopy()).getAsJsonObject();
            JsonObject user = store.user(request.userId);
            JsonArray packets = user != null && user.has("packets") ? user.getAsJsonArray("packets") : new JsonArray();
            JsonObject guide = new JsonObject();
            for (String type : new String[]{"xrhb", "fxst", "fxwz"}) {
                guide.addProperty(type, packets.contains(new JsonPrimitive(type)) ? 1 : 0);
            }
            datas.add("guide", guide);
            datas.addProperty("adTitleKey", store.setting("adTitleKey"));
            return Backend.ok(datas);
        });
        backend.api("UPLOAD_INFO", request -> {
            JsonObject user = store.user(request.userId);
            if (user == null) {
                return Backend.fail("未登录");
            }
            user.add("device", request.pars);
            return Backend.ok("");
        });
        backend.api("EXIT_POPUP", request -> {
            List<JsonObject> articles = new ArrayList<>();
            for (JsonObject article : store.articles()) {
                if (!"1".equals(Backend.Request.string(article, "art_ad")) && !article.has("video") && !article.has("art_url")) {
                    articles.add(article);
                }
            }
            articles.sort(Comparator.comparingLong((JsonObject a) -> a.get("time").getAsLong()).reversed());
            JsonArray cards = new JsonArray();
            for (JsonObject article : articles.subList(0, Math.min(3, articles.size()))) {
                cards.add(ArticleApi.bean(backend, article));
            }
            return Backend.ok(cards);
        });
        backend.route("/st/", (path, query) -> new Backend.Response("text/html; charset=utf-8",
                ("<html><head><title>任务中心</title></head><body><h1>任务中心</h1>"
                        + "<p><a href=\"" + backend.baseUrl() + "/st/sign.html\">签到</a></p>"
                        + "<p><a href=\"javascript:mobile.openUserDoTaskActivity('" + backend.baseUrl() + "/task/list')\">福利任务</a></p>"
                        + "</body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    /** Turns every string that starts with "/" into an address on this server. */
    static JsonElement absolute(Backend backend, JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(backend, entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(backend, array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("/")) {
            return new JsonPrimitive(backend.baseUrl() + element.getAsString());
        }
        return element;
    }
}
