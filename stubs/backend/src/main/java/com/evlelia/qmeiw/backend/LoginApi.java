// Part of the backend stand-in (the app's backend is not available; see Backend.java).
package com.evlelia.qmeiw.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Login by WeChat code or phone number and code. WX_LOGIN exchanges a one-time code that WeChat
 * handed out (Store.wxCodes) for the user of that WeChat account, new or known; SMS_CODE stands
 * for the SMS gateway too: it keeps a six-digit code for the phone (Store.smsCodes), prints phone
 * and code to the console and answers datas {}; PHONE_LOGIN takes the phone and that code. A
 * wrong or empty code is refused.
 */
final class LoginApi {
    private static final Random RANDOM = new Random();

    private LoginApi() {
    }

    static void register(Backend backend) {
        Store store = backend.store();
        backend.api("WX_LOGIN", request -> {
            String account = store.wxCodes.remove(request.par("code"));
            if (account == null) {
                return Backend.fail("微信授权失败,请重试");
            }
            JsonObject user = store.userBy("wx", account);
            if (user == null) {
                user = store.newUser("微信用户");
                user.addProperty("wx", account);
            }
            return Backend.ok(session(user));
        });
        backend.api("SMS_CODE", request -> {
            String phone = request.par("phone");
            if (!phone.matches("1\\d{10}")) {
                return Backend.fail("手机号不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            store.smsCodes.put(phone, code);
            System.out.println("SMS to " + phone + ": login code " + code);
            return Backend.ok(new JsonObject());
        });
        backend.api("PHONE_LOGIN", request -> {
            String phone = request.par("phone");
            String code = request.par("code");
            if (code.isEmpty() || !code.equals(store.smsCodes.get(phone))) {
                return Backend.fail("验证码错误");
            }
            store.smsCodes.remove(phone);
            JsonObject user = store.userBy("phone", phone);
            if (user == null) {
                user = store.newUser("手机用户" + phone.substring(7));
                user.addProperty("phone", phone);
            }
            return Backend.ok(session(user));
        });
    }

    private static Map<String, Object> session(JsonObject user) {
        Map<String, Object> datas = new LinkedHashMap<>();
        datas.put("openid", user.get("openid").getAsString());
        datas.put("usercode", user.get("usercode").getAsString());
        return datas;
    }
}
