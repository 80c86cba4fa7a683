package com.app.hubert.guide.model;

/**
 * The tip a GuideBuilder may carry; nothing sets one.
 */
public class Tip {
}
