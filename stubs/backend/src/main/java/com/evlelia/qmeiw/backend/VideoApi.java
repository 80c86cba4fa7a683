// Part of the backend stand-in (the app's backend is not available; see Backend.java).
package com.evlelia.qmeiw.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Video lists and the ranking (VIDEO_LIST, ART_TYPE_TOP, and ART_LIST with hot_top "1").
 *
 * The "rankings" of seed/articles.json are {art_typeid, art_typename, sort (the article field
 * ranked on, highest first), video (true: videos, else articles), children}; a child
 * {art_typeid, art_typename, channel} ranks its parent's way within one article channel.
 */
final class VideoApi {
    private VideoApi() {
    }

    static void register(Backend backend) {
        // One video channel's feed (video_type), paged like the article feed.
        backend.api("VIDEO_LIST", request -> {
            String channel = request.par("video_type");
            return ArticleApi.feed(backend, request, article -> article.has("video")
                    && article.get("video").getAsString().equals(channel));
        });
        // The ranking types, each with its sub-types.
        backend.api("ART_TYPE_TOP", request -> {
            JsonArray types = new JsonArray();
            for (JsonElement element : backend.store().seed("articles").getAsJsonArray("rankings")) {
                JsonObject ranking = element.getAsJsonObject();
                JsonObject type = new JsonObject();
                type.add("art_typeid", ranking.get("art_typeid"));
                type.add("art_typename", ranking.get("art_typename"));
                if (ranking.has("children")) {
                    JsonArray children = new JsonArray();
                    for (JsonElement child : ranking.getAsJsonArray("children")) {
                        JsonObject item = new JsonObject();
                        item.add("art_typeid", child.getAsJsonObject().get("art_typeid"));
                        item.add("art_typename", child.getAsJsonObject().get("art_typename"));
                        children.add(item);
                    }
                    type.add("children", children);
                }
                types.add(type);
            }
            Map<String, Object> reply = Backend.ok(types);
            reply.put("displayindex", 0);
            return reply;
        });
    }

    /**
     * The list of one ranking type or sub-type (art_type): its articles or videos, ads left out,
     * highest first by the ranking's field, paged by page/pagesize.
     */
    static Map<String, Object> topList(Backend backend, Backend.Request request) {
        String typeId = request.par("art_type");
        JsonObject ranking = null;
        String channel = null;
        for (JsonElement element : backend.store().seed("articles").getAsJsonArray("rankings")) {
            JsonObject parent = element.getAsJsonObject();
            if (parent.get("art_typeid").getAsString().equals(typeId)) {
                ranking = parent;
            }
            if (parent.has("children")) {
                for (JsonElement child : parent.getAsJsonArray("children")) {
                    if (child.getAsJsonObject().get("art_typeid").getAsString().equals(typeId)) {
                        ranking = parent;
                        channel = child.getAsJsonObject().get("channel").getAsString();
                    }
                }
            }
        }
        if (ranking == null) {
            return Backend.fail("没有这个榜单");
        }
        boolean video = ranking.has("video") && ranking.get("video").getAsBoolean();
        String sort = ranking.get("sort").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject article : backend.store().articles()) {
            JsonObject bean = ArticleApi.bean(backend, article);
            if (article.has("video") == video && !"1".equals(bean.get("art_ad").getAsString())
                    && (channel == null || article.get("channel").getAsString().equals(channel))) {
                list.add(bean);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject a) -> a.get(sort).getAsLong()).reversed());
        int page = (int) Math.max(1, ArticleApi.number(request.par("page"), 1));
        int size = (int) ArticleApi.number(request.par("pagesize"), 10);
        JsonArray datas = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, list.size()); i++) {
            datas.add(list.get(i));
        }
        return Backend.ok(datas);
    }
}
