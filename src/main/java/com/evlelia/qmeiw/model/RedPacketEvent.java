package com.evlelia.qmeiw.model;

import java.io.Serializable;

/**
 * EventBus payload naming the red packet guide to show, such as "fxwz".
 */
public class RedPacketEvent implements Serializable {
    private String type;

    public RedPacketEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
