package com.evlelia.qmeiw.backend;

/**
 * Hot words, search and the favourites list.
 */
final class SearchApi {
    private SearchApi() {
    }

    static void register(Backend backend) {
    }
}
