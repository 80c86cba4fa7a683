// Part of the backend stand-in (the app's backend is not available; see Backend.java).
package com.evlelia.qmeiw.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Hot words, search and the favourites list.
 *
 * seed/hotwords.json: {"hotwords": [word...]}.
 */
final class SearchApi {
    private SearchApi() {
    }

    static void register(Backend backend) {
        Store store = backend.store();
        // The search screen's hot words.
        backend.api("SEARCH_HOT", request -> {
            JsonArray hotword = new JsonArray();
            for (JsonElement word : store.seed("hotwords").getAsJsonArray("hotwords")) {
                JsonObject bean = new JsonObject();
                bean.add("hot_word", word);
                hotword.add(bean);
            }
            JsonObject datas = new JsonObject();
            datas.add("hotword", hotword);
            return Backend.ok(datas);
        });
        // The articles whose title holds the keyword (sent URL-encoded twice), newest first, a page
        // (from 1) at a time; next.start_id is the last article id sent.
        backend.api("ART_SEARCHTEXT", request -> {
            String keyword = URLDecoder.decode(URLDecoder.decode(request.par("searchText"), "UTF-8"), "UTF-8").trim();
            List<JsonObject> found = new ArrayList<>();
            if (!keyword.isEmpty()) {
                for (JsonObject article : store.articles()) {
                    if (article.get("art_title").getAsString().contains(keyword)) {
                        found.add(article);
                    }
                }
            }
            found.sort(Comparator.comparingLong((JsonObject a) -> a.get("id").getAsLong()).reversed());
            JsonObject next = new JsonObject();
            next.addProperty("start_id", request.par("start_id").isEmpty() ? "0" : request.par("start_id"));
            JsonArray datas = new JsonArray();
            for (JsonObject article : page(found, request)) {
                datas.add(ArticleApi.bean(backend, article));
                next.addProperty("start_id", article.get("id").getAsString());
            }
            Map<String, Object> reply = Backend.ok(datas);
            reply.put("next", next);
            return reply;
        });
        // The user's favourites, the latest stored first, a page (from 1) at a time.
        backend.api("zqArticleStoreList", request -> {
            List<JsonObject> favourites = new ArrayList<>();
            for (String id : store.favouritesOf(CommentApi.openId(request))) {
                JsonObject article = store.article(id);
                if (article != null) {
                    favourites.add(article);
                }
            }
            Collections.reverse(favourites);
            JsonArray datas = new JsonArray();
            for (JsonObject article : page(favourites, request)) {
                datas.add(ArticleApi.bean(backend, article));
            }
            return Backend.ok(datas);
        });
    }

    /** Page "page" (from 1) of "pagesize" items. */
    private static List<JsonObject> page(List<JsonObject> all, Backend.Request request) {
        int page = (int) ArticleApi.number(request.par("page"), 1);
        int size = (int) ArticleApi.number(request.par("pagesize"), 10);
        int from = Math.max(page - 1, 0) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(from + size, all.size()));
    }
}
