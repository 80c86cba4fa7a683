/*
 * Sets the push alias and tags for this install when it runs. The alias is the current user code,
 * and the tags are the app channel name and the version name. MyApplication posts this task on a
 * Handler 200 ms after calling JPushInterface.init.
 */
package com.evlelia.qmeiw.base;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.StringUtils;

import java.util.HashSet;
import java.util.Set;

final class JPushAliasAndTagsTask implements Runnable {
    final MyApplication application;

    @Override
    public final void run() {

        String userCode = StringUtils.getUserCode();

        // An empty user code is replaced by "0000", so the alias is never set to an empty string;
        // a null code is not caught here.
        if ("".equals(userCode)) {
            userCode = "0000";
        }
        Log.i("jiguang", "initJPush: [mUserCode = " + userCode + "]");

        // The 1 is the sequence number JPush hands back in its result callback; the same value is
        // passed to setTags below.
        JPushInterface.setAlias(this.application, 1, userCode);

        String shareChannelName = DeviceUtils.getAppChannel(this.application);

        String versionName = DeviceUtils.getVersionName();

        // tag=出货渠道-版本
        Set<String> jPushTags = new HashSet<>();
        // Because this is a HashSet, a channel and version that are equal strings collapse into a
        // single tag.
        jPushTags.add(shareChannelName);
        jPushTags.add(versionName);

        JPushInterface.setTags(this.application, 1, jPushTags);
        Log.i("jiguang", "测试 [jPushUdid = " + JPushInterface.getUdid(this.application) + "]" + " , [jPushTags = " + JPushInterface.getStringTags(jPushTags) + "]");
    }

    JPushAliasAndTagsTask(MyApplication application) {
        this.application = application;
    }
}
