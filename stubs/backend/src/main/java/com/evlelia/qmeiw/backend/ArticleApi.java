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
            String title = article.get("art_title").getAsString();
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                    + "<h1>" + title + "</h1><p>" + article.get("art_typename").getAsString() + " · "
                    + article.get("vistts").getAsString() + "阅读</p>"
                    + "<img src=\"" + pictures(backend, article).get(0).getAsString() + "\"/>"
                    + "<p>" + title + "。</p></body></html>";
            return new Backend.Response("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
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
     * The next page of a feed, newest first. The client's cursor start_id is the oldest article id
     * it holds ("0" for none): a refresh and a load-more both get the articles older than that, so
     * nothing repeats; next carries the new cursor.
     */
    static Map<String, Object> feed(Backend backend, Backend.Request request, Predicate<JsonObject> filter) {
        long startId = number(request.par("start_id"), 0);
        int size = (int) number(request.par("pagesize"), 10);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject article : backend.store().articles()) {
            if (filter.test(article) && (startId <= 0 || article.get("id").getAsLong() < startId)) {
                list.add(article);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject a) -> a.get("id").getAsLong()).reversed());
        JsonArray datas = new JsonArray();
        JsonObject next = new JsonObject();
        next.addProperty("start_id", String.valueOf(startId));
        next.addProperty("last_time", request.par("before_hour").isEmpty() ? "0" : request.par("before_hour"));
        for (JsonObject article : list.subList(0, Math.min(size, list.size()))) {
            datas.add(bean(backend, article));
            next.addProperty("start_id", article.get("id").getAsString());
            next.addProperty("last_time", article.get("time").getAsString());
        }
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
