package com.evlelia.qmeiw.model;

import java.io.Serializable;

/**
 * EventBus payload with no fields, posted when a url, app or store page could not be opened.
 */
public class OpenAppFailedEvent implements Serializable {
}
