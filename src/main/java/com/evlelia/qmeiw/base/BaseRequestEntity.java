/*
 * Mutable counterpart of BaseRequest: every field can be changed, and defaults come from
 * initializers evaluated on each instantiation. version has no default and stays null until
 * setVersion; os and channel have no accessors here, so they keep their initial values.
 */
package com.evlelia.qmeiw.base;

import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.DeviceUtils;

import java.io.Serializable;

public class BaseRequestEntity<T> implements Serializable {
    private String app_id = AppConfig.ShareConfig.getAppId();
    private String app_token = AppConfig.ShareConfig.getAppToken();
    private String version;
    private String os = "android";
    private int vercode = DeviceUtils.getVersionCode();
    /**
     * Reads the app context from MyApplication whenever an entity is created.
     */
    private String channel = DeviceUtils.getAppChannel(MyApplication.Companion.getAppContext());
    private T pars;

    public int getVercode() {
        return vercode;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_token() {
        return app_token;
    }

    public void setApp_token(String app_token) {
        this.app_token = app_token;
    }

    public T getPars() {
        return pars;
    }

    public void setPars(T pars) {
        this.pars = pars;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
