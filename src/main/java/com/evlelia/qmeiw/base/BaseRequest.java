/*
 * Serializable request envelope that wraps a payload of type T with app credentials and app and
 * device details. Credentials, the media code, the int ver and userID are final fields read once
 * from AppConfig, DeviceUtils and StringUtils when the object is built. The constructor sets
 * version, vercode and channel, which setters can replace, and os starts as android.
 */
package com.evlelia.qmeiw.base;

import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.StringUtils;

import java.io.Serializable;

public final class BaseRequest<T> implements Serializable {
    
    private final String app_id = AppConfig.ShareConfig.getAppId();
    
    private final String app_token = AppConfig.ShareConfig.getAppToken();
    
    private T pars;
    
    private String version;
    
    private String os = "android";
    
    private Integer vercode;
    
    private String channel;
    
    private final String mediaCode = "qmw";
    
    /**
     * Comes from the same source as vercode but is fixed at construction, while vercode is a boxed
     * Integer that setVercode may change or set to null.
     */
    private final int ver = DeviceUtils.getVersionCode();
    
    private final String userID = StringUtils.getOpenId();
    
    public final String getApp_id() {
        return this.app_id;
    }
    
    public final String getApp_token() {
        return this.app_token;
    }
    
    public final T getPars() {
        return this.pars;
    }
    
    public final void setPars(T pars) {
        this.pars = pars;
    }
    
    public final String getVersion() {
        return this.version;
    }
    
    public final void setVersion(String version) {
        this.version = version;
    }
    
    public final String getOs() {
        return this.os;
    }
    
    public final void setOs(String os) {
        this.os = os;
    }
    
    public final Integer getVercode() {
        return this.vercode;
    }
    
    public final void setVercode(Integer vercode) {
        this.vercode = vercode;
    }
    
    public final String getChannel() {
        return this.channel;
    }
    
    public final void setChannel(String channel) {
        this.channel = channel;
    }
    
    public final String getMediaCode() {
        return this.mediaCode;
    }
    
    public final int getVer() {
        return this.ver;
    }
    
    public final String getUserID() {
        return this.userID;
    }
    
    /**
     * Field initializers run before this body, so the credentials are read first; channel needs
     * the context from MyApplication.
     */
    public BaseRequest(T pars) {
        this.pars = pars;
        this.version = DeviceUtils.getVersionName();
        this.vercode = DeviceUtils.getVersionCode();
        this.channel = DeviceUtils.getAppChannel(MyApplication.Companion.getAppContext());
    }
}
