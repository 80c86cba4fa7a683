package com.evlelia.qmeiw.backend;

/**
 * Article channels and lists (ART_TYPE, ART_LIST), article pages and images.
 */
final class ArticleApi {
    private ArticleApi() {
    }

    static void register(Backend backend) {
    }
}
