// Part of the backend stand-in (the app's backend is not available; see Backend.java).
package com.evlelia.qmeiw.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment lists, replies and likes.
 *
 * Store.comments holds, per article id and newest first, the first-level comments as
 * {cid, articleid, openid, uname, upic, content, intime (seconds), likes: [openId...],
 * replies: [...]}; a reply has the same fields without replies, newest first too.
 */
final class CommentApi {
    private CommentApi() {
    }

    static void register(Backend backend) {
        Store store = backend.store();
        // First-level comments of an article, a page at a time (pages from 1). A page with no
        // comments answers without commentOnesArr, which makes the app step its page back.
        backend.api("zqCommentOneAll", request -> {
            List<JsonObject> page = page(store.commentsOf(request.par("articleid")), request, 1);
            JsonObject datas = new JsonObject();
            if (!page.isEmpty()) {
                JsonArray array = new JsonArray();
                for (JsonObject comment : page) {
                    array.add(view(comment, openId(request), true));
                }
                datas.add("commentOnesArr", array);
            }
            return Backend.ok(datas);
        });
        // The replies of one first-level comment (topid = its cid), paged the same way but with
        // pages from 0, as the reply screen counts them.
        backend.api("zqCommentTwoAll", request -> {
            JsonObject parent = findComment(store, request.par("articleid"), request.par("topid"));
            if (parent == null) {
                return Backend.fail("评论不存在");
            }
            List<JsonObject> page = page(list(parent.getAsJsonArray("replies")), request, 0);
            JsonObject datas = new JsonObject();
            if (!page.isEmpty()) {
                JsonArray array = new JsonArray();
                for (JsonObject reply : page) {
                    array.add(view(reply, openId(request), false));
                }
                datas.add("commentTwosArr", array);
            }
            return Backend.ok(datas);
        });
        // A new first-level comment goes on top of the article's list.
        backend.api("zqCommentOneAdd", request -> {
            String content = request.par("content").trim();
            if (content.isEmpty()) {
                return Backend.fail("评论内容不能为空");
            }
            JsonObject comment = newComment(store, request, content);
            comment.add("replies", new JsonArray());
            store.commentsOf(request.par("articleid")).add(0, comment);
            JsonObject datas = new JsonObject();
            datas.add("commentOne", view(comment, openId(request), true));
            return Backend.ok(datas);
        });
        // A reply goes on top of its parent's replies (topid = the parent's cid).
        backend.api("zqCommentTwoAdd", request -> {
            String content = request.par("content").trim();
            if (content.isEmpty()) {
                return Backend.fail("评论内容不能为空");
            }
            JsonObject parent = findComment(store, request.par("articleid"), request.par("topid"));
            if (parent == null) {
                return Backend.fail("评论不存在");
            }
            JsonObject reply = newComment(store, request, content);
            JsonArray replies = parent.getAsJsonArray("replies");
            JsonArray updated = new JsonArray();
            updated.add(reply);
            updated.addAll(replies);
            parent.add("replies", updated);
            JsonObject datas = new JsonObject();
            datas.add("commentTwo", view(reply, openId(request), false));
            return Backend.ok(datas);
        });
        // A like counts once per user: a second one is answered "ok" with a message.
        backend.api("zqCommentUp", request -> {
            JsonObject comment;
            if ("2".equals(request.par("commentlevel"))) {
                comment = findReply(store, request.par("commentid"));
            } else {
                comment = findComment(store, request.par("articleid"), request.par("commentid"));
            }
            if (comment == null) {
                return Backend.fail("评论不存在");
            }
            String openId = openId(request);
            JsonArray likes = comment.getAsJsonArray("likes");
            for (JsonElement like : likes) {
                if (like.getAsString().equals(openId)) {
                    java.util.Map<String, Object> reply = Backend.ok(null);
                    reply.put("return_msg", "您已经点过赞了");
                    return reply;
                }
            }
            likes.add(openId);
            return Backend.ok(null);
        });
    }

    /** The caller: the openid of the request, else the envelope's userID. */
    static String openId(Backend.Request request) {
        String openId = request.par("openid");
        return openId.isEmpty() ? request.userId : openId;
    }

    private static JsonObject newComment(Store store, Backend.Request request, String content) {
        String openId = openId(request);
        JsonObject user = store.user(openId);
        JsonObject comment = new JsonObject();
        comment.addProperty("cid", store.nextId());
        comment.addProperty("articleid", request.par("articleid"));
        comment.addProperty("openid", openId);
        comment.addProperty("uname", user != null && user.has("nickname") ? user.get("nickname").getAsString() : "游客");
        comment.addProperty("upic", user != null && user.has("headurl") ? user.get("headurl").getAsString() : "");
        comment.addProperty("content", content);
        comment.addProperty("intime", System.currentTimeMillis() / 1000);
        comment.add("likes", new JsonArray());
        return comment;
    }

    /** What the app reads of a comment, with the counts and this user's like. */
    private static JsonObject view(JsonObject comment, String openId, boolean firstLevel) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"cid", "uname", "upic", "content", "intime"}) {
            view.add(field, comment.get(field));
        }
        JsonArray likes = comment.getAsJsonArray("likes");
        view.addProperty("allup", likes.size());
        boolean liked = false;
        for (JsonElement like : likes) {
            liked |= like.getAsString().equals(openId);
        }
        view.addProperty("isCommentUp", liked ? 1 : 0);
        if (firstLevel) {
            view.addProperty("allcomment", comment.getAsJsonArray("replies").size());
        }
        return view;
    }

    /** Page "page" of "pagesize" items, the pages counted from firstPage. */
    private static List<JsonObject> page(List<JsonObject> all, Backend.Request request, int firstPage) {
        int page = number(request.par("page"), firstPage);
        int size = number(request.par("pagesize"), 10);
        int from = Math.max(page - firstPage, 0) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The first-level comment with this cid: in the article's list, else in any article's. */
    private static JsonObject findComment(Store store, String articleId, String cid) {
        for (JsonObject comment : store.commentsOf(articleId)) {
            if (comment.get("cid").getAsString().equals(cid)) {
                return comment;
            }
        }
        for (List<JsonObject> comments : store.comments.values()) {
            for (JsonObject comment : comments) {
                if (comment.get("cid").getAsString().equals(cid)) {
                    return comment;
                }
            }
        }
        return null;
    }

    private static JsonObject findReply(Store store, String cid) {
        for (List<JsonObject> comments : store.comments.values()) {
            for (JsonObject comment : comments) {
                for (JsonElement reply : comment.getAsJsonArray("replies")) {
                    if (reply.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                        return reply.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }
}
