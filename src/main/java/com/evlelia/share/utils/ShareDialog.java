/*
 * Shows a share picker anchored to the bottom of the screen. The constructor only stores its
 * inputs and a lazy Dialog. showDialog posts ShowTask to the main looper, and show inflates the
 * layout, fills a four-column grid from the target list and displays the dialog. The static
 * accessors hand context, the dialog and the callback to the package's helper classes that are
 * built with this instance.
 */
package com.evlelia.share.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.adapter.CardListAdapter;
import com.evlelia.qmeiw.callback.DialogCallback;
import com.evlelia.qmeiw.model.ShareTarget;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The share picker: a grid of share targets at the bottom of the screen and a cancel line. A
 * picked target's tag goes to the callback, then the dialog closes.
 */
public final class ShareDialog {
    private final Context context;
    private final List<ShareTarget> list;
    private final DialogCallback callback;
    /**
     * The Dialog, built on first use by DialogFactory.
     */
    private final Lazy lazyDialog;

    public ShareDialog(Context context, List<ShareTarget> list, DialogCallback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
        this.lazyDialog = LazyKt.lazy(new DialogFactory(this));
    }

    private Dialog getDialog() {
        return (Dialog) lazyDialog.getValue();
    }

    /**
     * The page's bridge calls this off the main thread, so the dialog is built and shown there.
     */
    public final void showDialog() {
        // Each call posts a new task, so calling it twice shows the same Dialog twice with freshly
        // inflated content.
        new Handler(Looper.getMainLooper()).post(new ShowTask(this));
    }

    /**
     * Runs on the main thread through ShowTask. Each call inflates a new view and adapter but sets
     * them on the same Dialog, which is created on the first call.
     */
    final void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        RecyclerView listView = view.findViewById(R.id.share_dialog_list);
        listView.setLayoutManager(new GridLayoutManager(context, 4));
        CardListAdapter adapter = new CardListAdapter(context, list);
        adapter.setListener(new ShareDialogItemClickListener(this));
        listView.setAdapter(adapter);
        view.findViewById(R.id.share_dialog_cancel).setOnClickListener(new DismissOnClickListener(this));

        Dialog dialog = getDialog();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // A null window leaves the dialog at its default place and size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width, and only as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    static Context contextOf(ShareDialog shareDialog) {
        return shareDialog.context;
    }

    /**
     * Calling this before show also builds the Dialog through DialogFactory.
     */
    static Dialog dialogOf(ShareDialog shareDialog) {
        return shareDialog.getDialog();
    }

    static DialogCallback callbackOf(ShareDialog shareDialog) {
        return shareDialog.callback;
    }

    static final class ShowTask implements Runnable {
        final ShareDialog shareDialog;

        ShowTask(ShareDialog shareDialog) {
            this.shareDialog = shareDialog;
        }

        @Override
        public void run() {
            shareDialog.show();
        }
    }
}
