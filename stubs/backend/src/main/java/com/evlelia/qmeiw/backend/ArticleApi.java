// Part of the backend stand-in (the app's backend is not available; see Backend.java).
package com.evlelia.qmeiw.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Article channels and lists (ART_TYPE, ART_LIST), article pages and images.
 *
 * seed/articles.json: "channels" and "videoChannels" ({art_typeid, art_typename}), "rankings" (see
 * VideoApi) and "articles": each {id, channel (article channel, -1 for videos), video (video
 * channel, videos only), time (seconds), art_title, art_typename, art_picmode, art_pic (paths),
 * art_ad, vistts, allcomment, read_desc, read_price, read_unit, bold, duration (videos)}; an
 * "art_url" in the seed (only "" for a deleted article) replaces the page address.
 */
final class ArticleApi {
    private ArticleApi() {
    }

    static void register(Backend backend) {
        Store store = backend.store();
        // Channels of the home tab, or the video tab's with video "video".
        backend.api("ART_TYPE", request -> {
            JsonObject seed = store.seed("articles");
            Map<String, Object> reply = Backend.ok("video".equals(request.par("video"))
                    ? seed.getAsJsonArray("videoChannels") : seed.getAsJsonArray("channels"));
            reply.put("displayindex", seed.get("displayindex").getAsInt());
            return reply;
        });
        // One channel's feed, or a ranking list with hot_top "1" (VideoApi).
        backend.api("ART_LIST", request -> {
            if ("1".equals(request.par("hot_top"))) {
                return VideoApi.topList(backend, request);
            }
            String channel = request.par("art_type");
            return feed(backend, request, article -> !article.has("video")
                    && article.get("channel").getAsString().equals(channel));
        });
        backend.route("/article/", (path, query) -> {
            JsonObject article = store.article(path.substring("/article/".length()).replace(".html", ""));
            if (article == null) {
                return null;
            }
            byte[] html = page(backend, article).getBytes(StandardCharsets.UTF_8);
            return new Backend.Response("text/html; charset=utf-8", html);
        });
        // A small picture of one colour, picked from the name, so each image differs.
        backend.route("/img/", (path, query) -> {
            String name = path.substring("/img/".length());
            if (!name.endsWith(".png")) {
                return null;
            }
            BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D graphics = image.createGraphics();
            graphics.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
            graphics.fillRect(0, 0, 120, 80);
            graphics.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Backend.Response("image/png", out.toByteArray());
        });
    }

    /**
     * The article page with the page's side of the app's "mobile" interface: the app calls
     * initAndroidShareParmFunc(channel, flag) and the page answers shareArtVideoUrlParams with the
     * article's share data; the app hands a new comment to refreshCommentList and a new reply to
     * replyBack; a comment's reply link and the "all comments" link open the app's comment boxes.
     */
    private static String page(Backend backend, JsonObject article) {
        String id = article.get("id").getAsString();
        String title = article.get("art_title").getAsString();
        JsonObject share = new JsonObject();
        share.addProperty("title", title);
        share.addProperty("text", article.get("art_typename").getAsString() + " · " + title);
        share.addProperty("image", pictures(backend, article).get(0).getAsString());
        share.addProperty("url", bean(backend, article).get("art_url").getAsString());
        share.addProperty("wxurl", "");
        StringBuilder comments = new StringBuilder();
        for (JsonObject comment : backend.store().commentsOf(id)) {
            comments.append("<div id=\"c").append(escape(comment.get("cid").getAsString())).append("\"><b>")
                    .append(escape(comment.get("uname").getAsString())).append("</b> ")
                    .append(escape(comment.get("content").getAsString()))
                    .append(" <a href=\"#\" onclick=\"return reply(this)\" data-name=\"").append(escape(comment.get("uname").getAsString()))
                    .append("\" data-cid=\"").append(escape(comment.get("cid").getAsString())).append("\">回复</a></div>");
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title><script>\n"
                + "var share = " + Backend.GSON.toJson(share) + ";\n"
                + "function initAndroidShareParmFunc(channel, flag) {\n"
                + "  share.shareSrc = flag == '1' ? 'video' : 'st'; share.sharewechat = channel; share.articlevideo = flag;\n"
                + "  mobile.shareArtVideoUrlParams(JSON.stringify(share));\n}\n"
                + "function reply(link) {\n"
                + "  mobile.toOpenCommentTwoDialog(link.getAttribute('data-name'), link.getAttribute('data-cid')); return false;\n}\n"
                + "function line(tag, text) { var e = document.createElement(tag); e.textContent = text; return e; }\n"
                + "function refreshCommentList(json) {\n"
                + "  var c = JSON.parse(json), div = document.createElement('div'), a = line('a', '回复');\n"
                + "  div.id = 'c' + c.cid; a.href = '#'; a.setAttribute('data-name', c.uname); a.setAttribute('data-cid', c.cid);\n"
                + "  a.onclick = function () { return reply(a); };\n"
                + "  div.appendChild(line('b', c.uname)); div.appendChild(line('span', ' ' + c.content + ' ')); div.appendChild(a);\n"
                + "  var list = document.getElementById('comments'); list.insertBefore(div, list.firstChild);\n}\n"
                + "function replyBack(json) {\n"
                + "  var r = JSON.parse(json), parent = document.getElementById('c' + r.commentid);\n"
                + "  if (parent) parent.appendChild(line('p', r.reply_name + ': ' + r.reply_comtent));\n}\n"
                + "</script></head><body><h1>" + escape(title) + "</h1><p>" + escape(article.get("art_typename").getAsString())
                + " · " + article.get("vistts").getAsString() + "阅读</p><img src=\"" + share.get("image").getAsString() + "\"/>"
                + "<p>" + escape(title) + "。</p><h3>评论</h3><div id=\"comments\">" + comments + "</div>"
                + "<p><a href=\"javascript:mobile.toOpenCommentListLayout('" + escape(id) + "')\">查看全部评论</a></p></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * A page of a feed, newest first. The client's cursor is the "next" of the last answer:
     * start_id, the oldest article id it holds ("0" for none), and before_hour, the newest
     * article time it holds ("0" for none). A load-more (touch_action "up") gets the articles
     * older than start_id; a refresh ("down") gets those newer than before_hour, the page just
     * above what the client holds so none is skipped, or the newest page when it holds none.
     */
    static Map<String, Object> feed(Backend backend, Backend.Request request, Predicate<JsonObject> filter) {
        long startId = number(request.par("start_id"), 0);
        long newest = number(request.par("before_hour"), 0);
        boolean refresh = "down".equals(request.par("touch_action"));
        int size = (int) number(request.par("pagesize"), 10);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject article : backend.store().articles()) {
            boolean wanted = refresh ? newest <= 0 || article.get("time").getAsLong() > newest
                    : startId <= 0 || article.get("id").getAsLong() < startId;
            if (filter.test(article) && wanted) {
                list.add(article);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject a) -> a.get("id").getAsLong()).reversed());
        List<JsonObject> page = refresh && newest > 0
                ? list.subList(Math.max(0, list.size() - size), list.size()) : list.subList(0, Math.min(size, list.size()));
        JsonArray datas = new JsonArray();
        for (JsonObject article : page) {
            datas.add(bean(backend, article));
            newest = Math.max(newest, article.get("time").getAsLong());
        }
        if (!page.isEmpty() && (startId <= 0 || !refresh)) {
            startId = page.get(page.size() - 1).get("id").getAsLong();
        }
        JsonObject next = new JsonObject();
        next.addProperty("start_id", String.valueOf(startId));
        next.addProperty("last_time", String.valueOf(newest));
        Map<String, Object> reply = Backend.ok(datas);
        reply.put("next", next);
        return reply;
    }

    /**
     * An article as the app's list item (ArticleListResponseEntity.DatasBean): full picture and
     * page addresses, the comment count including the comments written since.
     */
    static JsonObject bean(Backend backend, JsonObject article) {
        JsonObject bean = article.deepCopy();
        String id = article.get("id").getAsString();
        bean.add("art_pic", pictures(backend, article));
        bean.addProperty("vistts", article.get("vistts").getAsString());
        bean.addProperty("allcomment", article.get("allcomment").getAsInt() + backend.store().commentsOf(id).size());
        if (!article.has("art_url")) {
            bean.addProperty("art_url", backend.baseUrl() + "/article/" + id + ".html?articleID=" + id
                    + "&read_price=" + article.get("read_price").getAsString()
                    + "&read_unit=" + encode(article.get("read_unit").getAsString())
                    + "&artvideo=" + (article.has("video") ? "1" : "0"));
        }
        return bean;
    }

    private static JsonArray pictures(Backend backend, JsonObject article) {
        JsonArray pictures = new JsonArray();
        for (JsonElement picture : article.getAsJsonArray("art_pic")) {
            pictures.add(backend.baseUrl() + picture.getAsString());
        }
        return pictures;
    }

    private static String encode(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static long number(String text, long fallback) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
