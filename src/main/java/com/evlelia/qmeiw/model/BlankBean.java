/*
 * Serializable class with no fields or methods, so an instance carries only its type.
 */
package com.evlelia.qmeiw.model;

import java.io.Serializable;

public class BlankBean implements Serializable {
}
