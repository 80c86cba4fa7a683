package com.evlelia.qmeiw.home;

import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlelia.qmeiw.activity.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the home, video and ranking tests share: the main screen on a tab, waiting, and what a
 * view shows.
 */
final class Screens {
    private Screens() {
    }

    /** The main screen on the tab btnId, as UIHelper.startMainActivityWithBtn opens it. */
    static MainActivity mainOnTab(String btnId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("btnId", btnId);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Lets the clock run for this long. */
    static void advance(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The texts of the shown TextViews under view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The page fragment the pager of host shows at position. */
    static Fragment page(Fragment host, int pagerId, int position) {
        ViewPager pager = host.getView().findViewById(pagerId);
        return host.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    /** The row at position of a list (scrolled into view first). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the row at position where the card takes taps (its holder's container). Screens the
     * main screen started before (the new-user dialog...) are dropped first, so the next started
     * one is the tap's.
     */
    static void tapRow(RecyclerView list, int position) {
        row(list, position);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        Activity host = (Activity) list.getContext();
        while (shadowOf(host).getNextStartedActivity() != null) {
            // dropped
        }
        try {
            ((View) holder.getClass().getMethod("getContainer").invoke(holder)).performClick();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps view as a finger would: the nearest view (itself or a parent) that takes clicks gets it. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown view under root whose text is text, or null. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
