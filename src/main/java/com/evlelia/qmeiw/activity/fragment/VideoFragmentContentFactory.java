/*
 * Builds VideoFragmentContent pages that carry typeId and typeName in their argument Bundle. The
 * fragment manager keeps that Bundle, so a re-created page still knows its type.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.os.Bundle;

public final class VideoFragmentContentFactory {

    VideoFragmentContentFactory() {

    }

    public final VideoFragmentContent create(String typeId, String typeName) {
        VideoFragmentContent fragmentContent = new VideoFragmentContent();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        bundle.putString("typeName", typeName);
        fragmentContent.setArguments(bundle);
        return fragmentContent;
    }
}
