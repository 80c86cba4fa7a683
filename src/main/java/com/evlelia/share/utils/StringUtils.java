/*
 * Helpers for share settings, substring and regex matching, URL coding, clipboard access and a
 * relative-time label. The share getters read SpUtils under keys from AppConfig.ShareConfig, using
 * MyApplication's application context, and return "" when nothing is stored. saveShareConfig
 * writes the values that getSavedShareAppId and getSharePackage read back, and copies them into
 * WechatSp. Several methods swallow exceptions and return false or "", so a failure looks like a
 * negative result.
 */
package com.evlelia.share.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.evlelia.qmeiw.base.MyApplication;
import com.tencent.mm.opensdk.utils.WechatSp;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static String getOpenId(){
        // Every getter passes "" as the default, so an unset key and a stored empty string look
        // the same.
        return SpUtils.getSpString(MyApplication.Companion.getAppContext(), AppConfig.ShareConfig.getOpenIdKey() ,"");
    }

    public static String getUserCode(){
        return SpUtils.getSpString(MyApplication.Companion.getAppContext(), AppConfig.ShareConfig.getUserCodeKey() ,"");
    }

    public static String getSharePackage(){
        return SpUtils.getSpString(MyApplication.Companion.getAppContext(), AppConfig.ShareConfig.getPackageKey() ,"");
    }

    public static String getSavedShareAppId(){
        return SpUtils.getSpString(MyApplication.Companion.getAppContext(), AppConfig.ShareConfig.getShareAppIdKeyName() ,"");
    }

    /**
     * Writes to the app's own preferences and to WechatSp. The app id is stored under
     * getShareAppIdKeyName, which getSavedShareAppId reads. A null argument is stored as the text
     * "null".
     */
    public static void saveShareConfig(String sharePackage, String appId){
        SpUtils.putSpString(MyApplication.Companion.getAppContext(), AppConfig.ShareConfig.getShareAppIdKeyName() ,""+appId);
        SpUtils.putSpString(MyApplication.Companion.getAppContext(), AppConfig.ShareConfig.getPackageKey() ,""+sharePackage);

        // The WechatSp copies use literal keys rather than the AppConfig keys, so the two stores
        // hold the same values under different names.
        WechatSp.with(MyApplication.Companion.getAppContext()).putString("wechat_share_appid_key", ""+appId);
        WechatSp.with(MyApplication.Companion.getAppContext()).putString("wechat_share_pkg_key", ""+sharePackage);

    }

    public static boolean isSwitchOn(){
        // Only a stored 1 means on: a missing key defaults to 0, and any other number, such as 2,
        // reads as off.
        int sw = SpUtils.getSpInt(MyApplication.Companion.getAppContext(), AppConfig.ShareConfig.getSwitchKey() ,0);
        return sw == 1;
    }

    public static boolean containsAny(String target, String searchStr){
        boolean result = false;
        if(target != null && searchStr != null) {
            // With a comma, each piece is tested on its own: target "abcdef" with "xy,cd" splits
            // to ["xy","cd"] and returns true at "cd".
            if (searchStr.contains(",")) {
                String[] array = searchStr.split(",");
                // A searchStr of only commas, such as ",", splits to an empty array because
                // trailing empty strings are dropped, so it gives false. A leading or middle empty
                // piece, as in ",a", matches every target.
                if (array.length > 0) {
                    for (String i : array) {
                        if (target.contains(i)) {
                            return true;
                        }
                    }
                }
            } else {
                // Without a comma, the whole searchStr is one substring, and an empty searchStr
                // matches any target.
                result = target.contains(searchStr);
            }
        }
        return result;
    }

    public static boolean containsAnyOf(String target, List<String> list){
        // A null or empty list gives false. target is dereferenced only when the list has items,
        // and an empty-string element matches any target.
        if (list != null && list.size()>0) {
            for (String i : list) {
                if (target.contains(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 正则匹配是否含有对应的字符串
     * @param regexStr 规则
     * @param targetStr 目标字符串
     */
    public static boolean matchesRegex(String regexStr, String targetStr){
        try{
            Pattern pattern = Pattern.compile(regexStr);
            Matcher matcher = pattern.matcher(targetStr);
            // find() accepts a match anywhere in targetStr, not just the whole string: "\\d+"
            // against "ab12" is true. A bad pattern or a null argument is caught, printed, and
            // returns false.
            return matcher.find();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 正则匹配是否含有对应的字符串
     * @param regexList 规则
     * @param targetStr 目标字符串
     */
    public static boolean matchesAnyRegex(List<String> regexList, String targetStr){
        try{
            if (regexList != null && regexList.size()>0) {
                for (int i=0; i<regexList.size(); i++) {
                    // ""+ turns a null element into the pattern "null". Any exception, such as a
                    // bad pattern at index 0, ends the whole loop with false, even if a later
                    // pattern would match.
                    Pattern pattern = Pattern.compile("" + regexList.get(i));
                    Matcher matcher = pattern.matcher(targetStr);
                    if (matcher.find()) {
                        return true;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static String urlDecode(String str){
        String temp = "";
        try {
            // Percent escapes and "+" decode as UTF-8, so "a%20b+c" gives "a b c". A malformed
            // escape like "%zz" throws IllegalArgumentException, which this catch does not handle.
            temp = URLDecoder.decode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return temp;
    }

    //判断系统版本进行赋值
    public static void copyToClipboard(String value, Context context) {
            try {
                // HONEYCOMB is API 11 and the test is strict, so API 11 itself takes the older
                // android.text branch. Newer levels get a plain-text clip labelled "data". Every
                // exception is dropped, so the caller cannot tell whether the copy happened.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
                    android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if(clipboardManager != null) {
                        android.content.ClipData clipData =
                                ClipData.newPlainText("data", value);
                        clipboardManager.setPrimaryClip(clipData);
                    }
                } else {
                    android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if(clipboardManager != null) {
                        clipboardManager.setText(value);
                    }
                }
            } catch (Exception e) {

            }
    }

    public static String urlEncode(String str){
        String temp = "";
        try {
            // Spaces become "+", and other reserved or non-ASCII characters become UTF-8 percent
            // bytes: "a b&c" gives "a+b%26c".
            temp = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return temp;
    }


    public static boolean isEmpty(CharSequence str) {
        // Only null and length 0 count, so a string of spaces is not empty.
        return (str == null || str.length() == 0);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * Works in whole seconds. Up to 60 gives "刚刚". Up to 3600 gives minutes. Up to 86400 gives
     * hours and minutes, e.g. 5430 gives "1小时30分钟前". Anything older counts whole days. A future
     * date gives a negative diff, so it reads "刚刚".
     */
    public static String formatTimeAgo(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Both instants are cut to whole seconds before subtracting, so sub-second differences
        // vanish.
        long time = date.getTime()/1000;
        LogUtils.log("TAG","time = "+time);
        Date now = new Date();
        long nowlong = now.getTime()/1000;
        LogUtils.log("TAG","now = "+nowlong);
        long diff = nowlong - time;
        LogUtils.log("TAG","ago = "+diff);
        if(diff <= 60){
            return "刚刚";
        }else if(diff <= 3600){
            return diff/60 + "分钟前";
        }else if(diff <= 24*3600){
            // Exactly 86400 stays in this branch and reads as 24 hours 0 minutes.
            return diff/3600 + "小时" + (diff%3600)/60 + "分钟前";
        }else{
            // Days are floored: 172799 seconds, just under two days, gives 1.
            return diff/(24*3600) + "天前";
        }
    }

    public static String getClipboardText(Context context) {
        String result = "";
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                ClipData clipData = clipboardManager.getPrimaryClip();
                if (clipboardManager.hasPrimaryClip()) {
                    if (clipData.getItemCount() > 0) {
                        // getText() is null for items holding only a URI or Intent, which gives
                        // "". A missing clipboard service or any exception also leaves "".
                        if (clipData.getItemAt(0).getText() != null) {
                            result = clipData.getItemAt(0).getText().toString();
                        } else {
                            result = "";
                        }
                    } else {
                        result = "";
                    }
                } else {
                    result = "";
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

}
