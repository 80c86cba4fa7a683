/*
 * Shows a clear icon as the right compound drawable only while the field holds text, and treats a
 * finger lifted on that icon as a clear request. The widget is its own TextWatcher, so every text
 * change, including the one made by clearing, switches the icon on or off.
 */
package com.evlelia.qmeiw.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.evlelia.qmeiw.R;

/**
 * An input with a clear cross on its right while it holds text. A tap on the cross empties the
 * input and tells the listener, so the screen can go back to its start state.
 */
public class ClearEditText extends EditText implements TextWatcher {

    private Drawable clearDrawable;
    private OnRightDrawableClickListener listener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A right drawable set in the layout is kept as the clear icon, and the bundled cross is
        // used only when none is given.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.clear_edit_cross);
        }
        // setCompoundDrawables draws with the bounds the drawable already has, so they are fixed
        // once here from its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(length() > 0);
        addTextChangedListener(this);
    }

    public void setOnRightDrawableClickListener(OnRightDrawableClickListener listener) {
        this.listener = listener;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon's span is measured from the right edge, between the total right padding (which
        // includes the drawable) and the plain right padding: width 500, total padding 80 and
        // padding 20 give a hit zone of x between 420 and 480. The null check means that taps
        // there are ordinary touches while the field is empty.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            if (listener != null) {
                listener.onDeleteInputTextClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public interface OnRightDrawableClickListener {
        void onDeleteInputTextClick();
    }
}
