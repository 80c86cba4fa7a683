/*
 * Creates a BDFragmentContent and attaches an arguments Bundle that holds typeId and typeName
 * under those same key strings; null values are stored as given.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.os.Bundle;

public final class BDFragmentContentFactory {
    BDFragmentContentFactory() {
    }

    public final BDFragmentContent newInstance(String typeId, String typeName) {
        BDFragmentContent fragmentContent = new BDFragmentContent();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        bundle.putString("typeName", typeName);
        fragmentContent.setArguments(bundle);
        return fragmentContent;
    }
}
