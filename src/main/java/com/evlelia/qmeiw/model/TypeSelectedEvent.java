package com.evlelia.qmeiw.model;

import java.io.Serializable;

/**
 * EventBus payload for a picked child type: its id and its title.
 */
public class TypeSelectedEvent implements Serializable {
    private String id;
    private String title;

    public TypeSelectedEvent(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() { return id; }

    public String getTitle() { return title; }
}
