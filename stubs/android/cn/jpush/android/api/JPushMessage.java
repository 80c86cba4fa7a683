// Stand-in for the JPush Android SDK (not served): the result of an alias or tag operation.
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

public class JPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    String alias;
    Set<String> tags;
    int errorCode;
    int sequence;

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    /** 0 on success. */
    public int getErrorCode() {
        return errorCode;
    }

    /** The sequence number the app passed with the request. */
    public int getSequence() {
        return sequence;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', tags=" + tags + ", errorCode=" + errorCode
                + ", sequence=" + sequence + "}";
    }
}
