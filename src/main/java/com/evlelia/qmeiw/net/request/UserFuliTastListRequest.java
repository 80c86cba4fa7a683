/*
 * Carries the parameters for fetching the task list: the user id, user agent, network type and two
 * environment flags. One further value is fixed by the class itself rather than passed in.
 */
package com.evlelia.qmeiw.net.request;

import java.io.Serializable;

public class UserFuliTastListRequest implements Serializable {
    private String openid;
    /**
     * Every instance gets "qmw". No constructor parameter or setter exists for it, so a caller
     * cannot send a different code through this class.
     */
    private String mediaCode="qmw";
    private String isWifiProxy;
    private String isVpn;
    private String ua;
    private String netType;
    public UserFuliTastListRequest(String openid, String isWifiProxy, String isVpn, String ua, String netType) {
        this.openid = openid;
        this.isWifiProxy = isWifiProxy;
        this.isVpn = isVpn;
        this.ua = ua;
        this.netType = netType;
    }
}
