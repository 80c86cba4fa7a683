/*
 * Creates a ZQFragmentContent with an arguments Bundle that holds typeId and typeName under those
 * same key strings; null values are stored as given.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.os.Bundle;

public final class ZQFragmentContentFactory {
    ZQFragmentContentFactory() {
    }

    public final ZQFragmentContent create(String typeId, String typeName) {
        ZQFragmentContent fragmentContent = new ZQFragmentContent();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        bundle.putString("typeName", typeName);
        fragmentContent.setArguments(bundle);
        return fragmentContent;
    }
}
