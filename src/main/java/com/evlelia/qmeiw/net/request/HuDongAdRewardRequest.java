package com.evlelia.qmeiw.net.request;

import java.io.Serializable;
import java.util.List;

/**
 * Reports the pages an ad task opened; urlList holds every url reported so far.
 */
public class HuDongAdRewardRequest implements Serializable {
    private String openid;
    private String hdId;
    private List<String> urlList;
    private String seqno;

    public HuDongAdRewardRequest(String openid, String hdId, List<String> urlList, String seqno) {
        this.openid = openid;
        this.hdId = hdId;
        this.urlList = urlList;
        this.seqno = seqno;
    }
}
