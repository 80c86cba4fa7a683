// Part of the backend stand-in (the app's backend is not available; see Backend.java).
package com.evlelia.qmeiw.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The article detail screen: comment count, favourite, add comment, interactive-ad reward.
 * (Adding comments and replies is CommentApi's.)
 */
final class WebApi {
    private WebApi() {
    }

    static void register(Backend backend) {
        Store store = backend.store();

        // zqCommentNum: {articleid, openid} -> the article's share title, its comment count (the
        // seed's count, plus the comments and replies written since) and whether the user keeps
        // it ("1"/"0").
        backend.api("zqCommentNum", request -> {
            String articleId = request.par("articleid");
            JsonObject article = store.article(articleId);
            if (article == null) {
                return Backend.fail("文章不存在");
            }
            String openId = openIdOf(request);
            Map<String, Object> datas = new LinkedHashMap<>();
            int count = article.has("allcomment") ? article.get("allcomment").getAsInt() : 0;
            datas.put("sharetitle", string(article, "art_title"));
            datas.put("commentnum", String.valueOf(count + commentCount(store.commentsOf(articleId))));
            datas.put("collection", store.favouritesOf(openId).contains(articleId) ? "1" : "0");
            return Backend.ok(datas);
        });

        // zqArticleStore: {openid, articleid} -> toggles the article in the user's favourites.
        backend.api("zqArticleStore", request -> {
            String openId = openIdOf(request);
            String articleId = request.par("articleid");
            if (store.user(openId) == null) {
                return Backend.fail("请先登录");
            }
            if (store.article(articleId) == null) {
                return Backend.fail("文章不存在");
            }
            Map<String, Object> reply = Backend.ok(null);
            if (store.favouritesOf(openId).remove(articleId)) {
                reply.put("return_msg", "取消收藏");
            } else {
                store.favouritesOf(openId).add(articleId);
                reply.put("return_msg", "收藏成功");
            }
            return reply;
        });

        // HD_AD_REWARD: {openid, hdId, urlList, seqno} -> coins for each reported page of this ad
        // visit (hdId, seqno) not rewarded before; the list holds every page reported so far.
        backend.api("HD_AD_REWARD", request -> {
            String openId = openIdOf(request);
            JsonObject user = store.user(openId);
            if (user == null) {
                return Backend.fail("请先登录");
            }
            String hdId = request.par("hdId");
            JsonElement urls = request.pars.get("urlList");
            if (hdId.isEmpty() || urls == null || !urls.isJsonArray()) {
                return Backend.fail("参数错误");
            }
            if (!user.has("hdAdVisits")) {
                user.add("hdAdVisits", new JsonObject());
            }
            JsonObject visits = user.getAsJsonObject("hdAdVisits");
            String visitKey = hdId + "/" + request.par("seqno");
            if (!visits.has(visitKey)) {
                visits.add(visitKey, new JsonArray());
            }
            JsonArray rewarded = visits.getAsJsonArray(visitKey);
            int coinsPerPage = store.seed("web").get("hdAdCoinsPerPage").getAsInt();
            int coins = 0;
            for (JsonElement url : urls.getAsJsonArray()) {
                if (!url.isJsonNull() && !url.getAsString().isEmpty() && !rewarded.contains(url)) {
                    rewarded.add(url);
                    coins += coinsPerPage;
                }
            }
            if (coins == 0) {
                return Backend.fail("没有新的奖励");
            }
            store.addCoins(openId, coins);
            Map<String, Object> datas = new LinkedHashMap<>();
            datas.put("msg", "+" + coins + "金币");
            return Backend.ok(datas);
        });
    }

    private static String openIdOf(Backend.Request request) {
        String openId = request.par("openid");
        return openId.isEmpty() ? request.userId : openId;
    }

    /** First-level comments (CommentApi's form) and their replies. */
    private static int commentCount(List<JsonObject> comments) {
        int count = 0;
        for (JsonObject comment : comments) {
            count++;
            if (comment.has("replies")) {
                count += comment.getAsJsonArray("replies").size();
            }
        }
        return count;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
