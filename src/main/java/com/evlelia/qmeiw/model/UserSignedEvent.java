package com.evlelia.qmeiw.model;

import java.io.Serializable;

/**
 * EventBus payload with no fields: the user has checked in for the day (HomeFragment swaps the
 * toolbar icon).
 */
public class UserSignedEvent implements Serializable {
}
