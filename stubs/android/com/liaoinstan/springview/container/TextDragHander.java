// Stand-in for SpringView 1.x (not served): shared body of DefaultHeader/DefaultFooter, a one-line status text.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

/** A 60dp high centred text that says what releasing the drag will do. */
abstract class TextDragHander implements SpringView.DragHander {
    private final Context context;
    private final String idleText, readyText, busyText;
    private TextView textView;

    TextDragHander(Context context, String idleText, String readyText, String busyText) {
        this.context = context;
        this.idleText = idleText;
        this.readyText = readyText;
        this.busyText = busyText;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // This stub builds only one plain TextView. The SpringView DefaultHeader and DefaultFooter
        // views also include a progress indicator.
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTextColor(0xFF999999);
        textView.setText(idleText);
        int height = (int) (60 * context.getResources().getDisplayMetrics().density);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return textView;
    }

    @Override
    public int getDragLimitHeight(View rootView) {
        return rootView.getMeasuredHeight();
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        textView.setText(upORdown ? readyText : idleText);
    }

    @Override
    public void onStartAnim() {
        if (textView != null) textView.setText(busyText);
    }

    @Override
    public void onFinishAnim() {
        if (textView != null) textView.setText(idleText);
    }
}
