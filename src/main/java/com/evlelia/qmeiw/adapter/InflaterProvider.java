/*
 * Zero-argument Kotlin function that builds a LayoutInflater from the stored context;
 * CardListAdapter wraps it in lazy, so invoke runs on first use only.
 */
package com.evlelia.qmeiw.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InflaterProvider extends Lambda<LayoutInflater> implements Function0<LayoutInflater> {

    final Context context;

    InflaterProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final LayoutInflater invoke() {
        return LayoutInflater.from(this.context);
    }
}
