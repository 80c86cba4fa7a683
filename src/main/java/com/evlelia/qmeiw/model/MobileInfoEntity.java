/*
 * Serializable holder for a snapshot of device details: identifiers, root state, Bluetooth and
 * Wi-Fi details, CPU model and speed, network type, product, brand and model, SIM data, and an
 * installed-app list. Every value is a string except the root flag, which is an int. The class has
 * only accessors and toString, so the code that fills it decides the format of each value.
 */
package com.evlelia.qmeiw.model;

import java.io.Serializable;

public class MobileInfoEntity implements Serializable {

    // 谷歌androidId
    private String mobileAndroidId;

    // 是否是ROOT权限设备
    private int mobileIsRoot;
    // 蓝牙MAC地址
    private String mobileBtMacAddress;
    // 蓝牙名称
    private String mobileBtName;
    // wifi mac地址
    private String mobileWifiMacAddress;

    //CPU型号
    private String mobileCPUModel;
    // CPU主频
    private String mobileCPUFrequency;

    /**
     * Free-form text; nothing here limits it to a fixed set of network kinds.
     */
    private String mobileNetworkType;
    //产品
    private String mobileProduct;
    //品牌名称
    private String mobileBrand;
    //型号
    private String mobileModel;
    //DEVICE_ID
    private String mobileDeviceId;


    //SUBSCRIBER_ID 设备的用户唯一id
    private String mobileSubscriberId;
    /**
     * Stored as a string, so leading zeros and a leading plus sign are kept as given.
     */
    private String mobileLineNumber;
    private String simOperatorName;
    /**
     * The whole app list is a single string; this class does not define how entries are separated
     * or how long it may grow.
     */
    private String mobileInstallAppList;

    public String getMobileAndroidId() {
        return mobileAndroidId;
    }

    /**
     * A plain assignment with no checks: null, empty or repeated values are stored as given. Every
     * setter in this class works the same way.
     */
    public void setMobileAndroidId(String mobileAndroidId) {
        this.mobileAndroidId = mobileAndroidId;
    }

    /**
     * Returns 0 for a new object, because int fields default to zero in Java.
     */
    public int getMobileIsRoot() {
        return mobileIsRoot;
    }

    public void setMobileIsRoot(int mobileIsRoot) {
        this.mobileIsRoot = mobileIsRoot;
    }

    public String getMobileBtMacAddress() {
        return mobileBtMacAddress;
    }

    public void setMobileBtMacAddress(String mobileBtMacAddress) {
        this.mobileBtMacAddress = mobileBtMacAddress;
    }

    public String getMobileBtName() {
        return mobileBtName;
    }

    public void setMobileBtName(String mobileBtName) {
        this.mobileBtName = mobileBtName;
    }

    public String getMobileWifiMacAddress() {
        return mobileWifiMacAddress;
    }

    public void setMobileWifiMacAddress(String mobileWifiMacAddress) {
        this.mobileWifiMacAddress = mobileWifiMacAddress;
    }

    // wifi ip地址
    private String mobileWifiIpAddress;

    // wifi名称
    private String mobileWifiSSID;
    // BSSID
    private String mobileWifiBSSID;


    public String getMobileWifiIpAddress() {
        return mobileWifiIpAddress;
    }

    public void setMobileWifiIpAddress(String mobileWifiIpAddress) {
        this.mobileWifiIpAddress = mobileWifiIpAddress;
    }

    public String getMobileWifiSSID() {
        return mobileWifiSSID;
    }

    public void setMobileWifiSSID(String mobileWifiSSID) {
        this.mobileWifiSSID = mobileWifiSSID;
    }

    public String getMobileWifiBSSID() {
        return mobileWifiBSSID;
    }

    public void setMobileWifiBSSID(String mobileWifiBSSID) {
        this.mobileWifiBSSID = mobileWifiBSSID;
    }


    public String getMobileCPUModel() {
        return mobileCPUModel;
    }

    public void setMobileCPUModel(String mobileCPUModel) {
        this.mobileCPUModel = mobileCPUModel;
    }

    public String getMobileCPUFrequency() {
        return mobileCPUFrequency;
    }

    public void setMobileCPUFrequency(String mobileCPUFrequency) {
        this.mobileCPUFrequency = mobileCPUFrequency;
    }

    public String getMobileNetworkType() {
        return mobileNetworkType;
    }

    public void setMobileNetworkType(String mobileNetworkType) {
        this.mobileNetworkType = mobileNetworkType;
    }

    public String getMobileProduct() {
        return mobileProduct;
    }

    public void setMobileProduct(String mobileProduct) {
        this.mobileProduct = mobileProduct;
    }

    public String getMobileBrand() {
        return mobileBrand;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    /**
     * Returns whatever string was last set, or null if setMobileDeviceId was never called; the
     * same holds for every string getter here.
     */
    public String getMobileDeviceId() {
        return mobileDeviceId;
    }

    public void setMobileDeviceId(String mobileDeviceId) {
        this.mobileDeviceId = mobileDeviceId;
    }

    public String getMobileSubscriberId() {
        return mobileSubscriberId;
    }

    public void setMobileSubscriberId(String mobileSubscriberId) {
        this.mobileSubscriberId = mobileSubscriberId;
    }

    public String getMobileLineNumber() {
        return mobileLineNumber;
    }

    public void setMobileLineNumber(String mobileLineNumber) {
        this.mobileLineNumber = mobileLineNumber;
    }

    public String getSimOperatorName() {
        return simOperatorName;
    }

    public void setSimOperatorName(String simOperatorName) {
        this.simOperatorName = simOperatorName;
    }

    public String getMobileInstallAppList() {
        return mobileInstallAppList;
    }

    public void setMobileInstallAppList(String mobileInstallAppList) {
        this.mobileInstallAppList = mobileInstallAppList;
    }


    @Override
    public String toString() {
        // Builds a single line of name=value pairs in a fixed order. Each string is wrapped in
        // single quotes, so an unset field prints as 'null'. The int root flag is printed
        // unquoted, and mobileAndroidId does not appear. Since mobileInstallAppList is printed in
        // full, the line grows with the length of that list.
        return "MobileInfoEntity{" +
                "mobileIsRoot=" + mobileIsRoot +
                ", mobileBtMacAddress='" + mobileBtMacAddress + '\'' +
                ", mobileBtName='" + mobileBtName + '\'' +
                ", mobileWifiMacAddress='" + mobileWifiMacAddress + '\'' +
                ", mobileWifiIpAddress='" + mobileWifiIpAddress + '\'' +
                ", mobileWifiSSID='" + mobileWifiSSID + '\'' +
                ", mobileWifiBSSID='" + mobileWifiBSSID + '\'' +
                ", mobileCPUModel='" + mobileCPUModel + '\'' +
                ", mobileCPUFrequency='" + mobileCPUFrequency + '\'' +
                ", mobileNetworkType='" + mobileNetworkType + '\'' +
                ", mobileProduct='" + mobileProduct + '\'' +
                ", mobileBrand='" + mobileBrand + '\'' +
                ", mobileModel='" + mobileModel + '\'' +
                ", mobileDeviceId='" + mobileDeviceId + '\'' +
                ", mobileSubscriberId='" + mobileSubscriberId + '\'' +
                ", mobileLineNumber='" + mobileLineNumber + '\'' +
                ", simOperatorName='" + simOperatorName + '\'' +
                ", mobileInstallAppList='" + mobileInstallAppList + '\'' +
                '}';
    }
}
