/** Small working replacement of the SuperTextView API, written for this app: a settings row with a left label (and an optional small line above it) and a value on the right. */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private final TextView leftTopView, rightView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(VERTICAL);
        leftTopView = new TextView(context);
        leftTopView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        TextView leftView = new TextView(context);
        left.addView(leftTopView);
        left.addView(leftView);
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = new TextView(context);
        rightView.setGravity(Gravity.END);
        addView(rightView);

        // Only the left, left-top and right text attributes are read here. Any other attribute
        // that the library's SuperTextView accepts is ignored.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        leftView.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
        setLeftTopString(a.getString(R.styleable.SuperTextView_sLeftTopTextString));
        setRightString(a.getString(R.styleable.SuperTextView_sRightTextString));
        a.recycle();
    }

    public SuperTextView setRightString(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public SuperTextView setLeftTopString(CharSequence text) {
        leftTopView.setText(text);
        leftTopView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }
}
