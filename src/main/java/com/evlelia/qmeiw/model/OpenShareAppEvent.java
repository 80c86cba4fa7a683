package com.evlelia.qmeiw.model;

import java.io.Serializable;

/**
 * EventBus payload with no fields.
 */
public class OpenShareAppEvent implements Serializable {
}
