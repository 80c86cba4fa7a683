// Part of the backend stand-in (the app's backend is not available; see Backend.java).
package com.evlelia.qmeiw.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Ad tasks, their reports and the new-user red packet.
 *
 * The task screens POST a JSON BaseRequest whose pars is the request encoded with the user token
 * (the app's CodecUtils: AES/CBC/PKCS5Padding, key = MD5 of the token, Base64 of IV + cipher
 * text); the token is the user's openId, named in the envelope's userID. Addresses under /task/:
 * list (the task list the task page hands to the app as reqUrl), click (claim a task), jifei (one
 * finished billing: one more turn, the reward credited once the turns reach successnum), close
 * and log (kept on the user), and the pages a task shows. A user's progress is kept on the user:
 * "tasks" (pid -> turns done), "taskCloses", "taskLogs"; opened red packets in "packets".
 */
final class TaskApi {
    private TaskApi() {
    }

    static void register(Backend backend) {
        Store store = backend.store();
        backend.api("OPEN_RED_PACKET", request -> {
            String type = request.par("type");
            JsonObject user = store.user(request.par("openid"));
            if (user == null) {
                return Backend.fail("未登录");
            }
            JsonElement amount = store.seed("tasks").getAsJsonObject("redPackets").get(type);
            if (amount == null) {
                return Backend.fail("没有这个红包");
            }
            if (!user.has("packets")) {
                user.add("packets", new JsonArray());
            }
            JsonArray packets = user.getAsJsonArray("packets");
            if (packets.contains(new JsonPrimitive(type))) {
                return Backend.fail("红包已领取");
            }
            packets.add(type);
            store.addCoins(user.get("openid").getAsString(), amount.getAsInt());
            JsonObject datas = new JsonObject();
            datas.addProperty("profit", amount.getAsString());
            return Backend.ok(datas);
        });
        backend.route("/task/", (path, query) -> {
            String name = path.substring("/task/".length());
            if (query.containsKey("body")) {
                return json(report(backend, name, query.get("body")));
            }
            return page(backend, name);
        });
    }

    /** One POST of a task screen: the decoded pars decide the answer. */
    private static Object report(Backend backend, String name, String body) {
        Store store = backend.store();
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        String openId = Backend.Request.string(envelope, "userID");
        JsonObject user = store.user(openId);
        if (user == null) {
            return Backend.fail("未登录");
        }
        JsonObject pars;
        try {
            pars = decode(openId, Backend.Request.string(envelope, "pars"));
        } catch (Exception e) {
            return Backend.fail("参数错误");
        }
        JsonObject progress = member(user, "tasks");
        switch (name) {
            case "list": {
                JsonObject top = new JsonObject();
                top.addProperty("todayAcount", user.get("todayCoins").getAsInt());
                top.addProperty("listtime", String.valueOf(System.currentTimeMillis()));
                top.addProperty("topDesc", store.seed("tasks").get("topDesc").getAsString());
                JsonArray taskList = new JsonArray();
                for (JsonElement element : store.seed("tasks").getAsJsonArray("tasks")) {
                    JsonObject task = element.getAsJsonObject();
                    JsonObject item = addresses(backend, task);
                    item.remove("taskstep");
                    item.addProperty("turnindex", turns(progress, task));
                    taskList.add(item);
                }
                JsonObject list = new JsonObject();
                list.add("top", top);
                list.add("taskList", taskList);
                return Backend.ok(Backend.GSON.toJson(list));
            }
            case "click": {
                JsonObject task = task(store, Backend.Request.string(pars, "taskid"));
                if (task == null) {
                    return Backend.fail("任务不存在");
                }
                if (turns(progress, task) >= task.get("successnum").getAsInt()) {
                    return Backend.fail("任务已完成");
                }
                JsonObject taskBean = addresses(backend, task);
                taskBean.addProperty("turnindex", turns(progress, task));
                taskBean.addProperty("listtime", Backend.Request.string(pars, "listtime"));
                taskBean.addProperty("jifeiurl", backend.baseUrl() + "/task/jifei");
                taskBean.addProperty("closeurl", backend.baseUrl() + "/task/close");
                return Backend.ok(Backend.GSON.toJson(taskBean));
            }
            case "jifei": {
                JsonObject task = task(store, Backend.Request.string(pars, "taskid"));
                if (task == null) {
                    return Backend.fail("任务不存在");
                }
                int successnum = task.get("successnum").getAsInt();
                int turnindex = turns(progress, task);
                if (turnindex >= successnum) {
                    return Backend.fail("任务已完成");
                }
                turnindex++;
                progress.addProperty(task.get("pid").getAsString(), turnindex);
                if (turnindex == successnum) {
                    store.addCoins(openId, task.get("reward").getAsInt());
                }
                JsonObject result = new JsonObject();
                result.addProperty("reward", task.get("reward").getAsString());
                result.addProperty("successnum", String.valueOf(successnum));
                result.addProperty("turnindex", String.valueOf(turnindex));
                result.addProperty("taskid", task.get("pid").getAsString());
                result.addProperty("status", turnindex == successnum ? "1" : "0");
                return Backend.ok(Backend.GSON.toJson(result));
            }
            case "close":
            case "log": {
                String reports = name.equals("close") ? "taskCloses" : "taskLogs";
                if (!user.has(reports)) {
                    user.add(reports, new JsonArray());
                }
                user.getAsJsonArray(reports).add(pars);
                return Backend.ok("");
            }
            default:
                return Backend.fail("unknown report " + name);
        }
    }

    /**
     * The pages of a task: page/PID the list (an article, two ads, a search), page/PID/detail/N an
     * article with an ad in it, ad/PID/N an ad with a link to its advertiser, company/PID the
     * advertiser, search a page the list task does not bill.
     */
    private static Backend.Response page(Backend backend, String name) {
        String[] parts = name.split("/");
        String base = backend.baseUrl() + "/task/";
        String title;
        String links;
        if (parts[0].equals("page") && parts.length == 2) {
            title = "广告列表";
            links = link(base + "page/" + parts[1] + "/detail/1", "今日推荐文章")
                    + link(base + "ad/" + parts[1] + "/1", "广告一") + link(base + "ad/" + parts[1] + "/2", "广告二")
                    + link(base + "search", "搜索");
        } else if (parts[0].equals("page") && parts.length == 4 && parts[2].equals("detail")) {
            title = "文章" + parts[3];
            links = "<p>文章正文。</p>" + link(base + "ad/" + parts[1] + "/" + parts[3], "文中广告");
        } else if (parts[0].equals("ad") && parts.length == 3) {
            title = "广告" + parts[2];
            links = "<p>广告内容。</p>" + link(base + "company/" + parts[1], "了解广告主");
        } else if (parts[0].equals("company") && parts.length == 2) {
            title = "广告主";
            links = "<p>广告主页面。</p>";
        } else if (parts[0].equals("search")) {
            title = "搜索";
            links = "<form><input name=\"q\"/></form>";
        } else {
            return null;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + links + "</body></html>";
        return new Backend.Response("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String link(String href, String text) {
        return "<p><a href=\"" + href + "\">" + text + "</a></p>";
    }

    /** A copy of the task with its page addresses on this server. */
    private static JsonObject addresses(Backend backend, JsonObject task) {
        JsonObject copy = task.deepCopy();
        String pid = task.get("pid").getAsString();
        copy.addProperty("advurl", backend.baseUrl() + "/task/page/" + pid);
        copy.addProperty("exporturl", backend.baseUrl() + "/task/page/" + pid);
        copy.addProperty("taskurl", backend.baseUrl() + "/task/click");
        return copy;
    }

    private static JsonObject task(Store store, String pid) {
        for (JsonElement element : store.seed("tasks").getAsJsonArray("tasks")) {
            if (element.getAsJsonObject().get("pid").getAsString().equals(pid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static int turns(JsonObject progress, JsonObject task) {
        JsonElement turns = progress.get(task.get("pid").getAsString());
        return turns == null ? 0 : turns.getAsInt();
    }

    private static JsonObject member(JsonObject user, String name) {
        if (!user.has(name)) {
            user.add(name, new JsonObject());
        }
        return user.getAsJsonObject(name);
    }

    /** Reads back the app's CodecUtils encoding. */
    static JsonObject decode(String key, String text) throws Exception {
        byte[] all = Base64.getDecoder().decode(text);
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(Arrays.copyOf(all, 16)));
        byte[] plain = cipher.doFinal(all, 16, all.length - 16);
        return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Backend.Response json(Object reply) {
        return new Backend.Response("application/json; charset=utf-8", Backend.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }
}
