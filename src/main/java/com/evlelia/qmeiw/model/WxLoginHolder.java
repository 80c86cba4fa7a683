/*
 * Immutable wrapper around the DatasBean of a LoginWXResponseEntity. The reference is fixed at
 * construction, and it is null if null was passed in.
 */
package com.evlelia.qmeiw.model;

import com.evlelia.qmeiw.net.response.LoginWXResponseEntity;

public final class WxLoginHolder {
    private final LoginWXResponseEntity.DatasBean wxResponseData;

    public final LoginWXResponseEntity.DatasBean getWxResponseData() {
        return this.wxResponseData;
    }

    public WxLoginHolder(LoginWXResponseEntity.DatasBean wxResponseEntityData) {
        this.wxResponseData = wxResponseEntityData;
    }
}
