// Part of the backend stand-in (the app's backend is not available; see Backend.java).
package com.evlelia.qmeiw.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's state. The seed files under /seed/ (settings, articles, ...) are read
 * when first asked for; everything the requests change lives in the maps below. reset() goes back
 * to the seed.
 */
public final class Store {
    private final Map<String, JsonObject> seeds = new HashMap<>();
    /** Users by openId: openid, usercode, nickname, phone, coins (int), ... */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Favourite article ids by openId, in the order they were stored. */
    public final Map<String, Set<String>> favourites = new HashMap<>();
    /** Comments by article id, newest first: first-level ones, each with its replies. */
    public final Map<String, List<JsonObject>> comments = new HashMap<>();
    /** Auth codes WeChat has handed out and not yet exchanged: code -> WeChat account. */
    public final Map<String, String> wxCodes = new HashMap<>();
    /** Login codes sent by SMS and not yet used: phone -> code. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Every request body the app sent, by opttype (the last one kept). */
    public final Map<String, JsonObject> lastRequests = new HashMap<>();
    private int nextId = 1000;

    public synchronized void reset() {
        seeds.clear();
        users.clear();
        favourites.clear();
        comments.clear();
        wxCodes.clear();
        smsCodes.clear();
        lastRequests.clear();
        nextId = 1000;
    }

    /** The seed file /seed/NAME.json (a copy that requests may change until reset()). */
    public synchronized JsonObject seed(String name) {
        JsonObject seed = seeds.get(name);
        if (seed == null) {
            try (InputStream in = Store.class.getResourceAsStream("/seed/" + name + ".json");
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                seed = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("seed " + name, e);
            }
            seeds.put(name, seed);
        }
        return seed;
    }

    /** A setting from seed/settings.json as text. */
    public String setting(String name) {
        JsonElement value = seed("settings").get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public void setSetting(String name, String value) {
        seed("settings").addProperty(name, value);
    }

    public synchronized int nextId() {
        return nextId++;
    }

    /** WeChat's part: a one-time auth code for the given WeChat account. */
    public synchronized String issueWxCode(String wxAccount) {
        String code = "wx" + nextId() + Long.toHexString(System.nanoTime() & 0xffff);
        wxCodes.put(code, wxAccount);
        return code;
    }

    /** The user whose field has this value, or null. */
    public JsonObject userBy(String field, String value) {
        for (JsonObject user : users.values()) {
            if (user.has(field) && user.get(field).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    /** The user with this openId, or null. */
    public JsonObject user(String openId) {
        return users.get(openId);
    }

    /** Adds coins to the user's balance (and to today's and total income). */
    public void addCoins(String openId, int coins) {
        JsonObject user = users.get(openId);
        if (user != null) {
            user.addProperty("coins", user.get("coins").getAsInt() + coins);
            user.addProperty("todayCoins", user.get("todayCoins").getAsInt() + coins);
            user.addProperty("income", user.get("income").getAsInt() + coins);
        }
    }

    /** Creates a user with a fresh openId and user code and no coins. */
    public JsonObject newUser(String nickname) {
        int id = nextId();
        JsonObject user = new JsonObject();
        user.addProperty("openid", "u" + id + Long.toHexString(System.nanoTime() & 0xffffff));
        user.addProperty("usercode", String.valueOf(id));
        user.addProperty("nickname", nickname);
        user.addProperty("coins", 0);
        user.addProperty("todayCoins", 0);
        user.addProperty("income", 0);
        users.put(user.get("openid").getAsString(), user);
        return user;
    }

    /** The articles of seed/articles.json (news and videos), as a list. */
    public List<JsonObject> articles() {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = seed("articles").getAsJsonArray("articles");
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The article with this id, or null. */
    public JsonObject article(String id) {
        for (JsonObject article : articles()) {
            if (article.get("id").getAsString().equals(id)) {
                return article;
            }
        }
        return null;
    }

    public Set<String> favouritesOf(String openId) {
        return favourites.computeIfAbsent(openId, k -> new LinkedHashSet<>());
    }

    public List<JsonObject> commentsOf(String articleId) {
        return comments.computeIfAbsent(articleId, k -> new ArrayList<>());
    }
}
