package com.lorlerel.lorlerel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that always reports itself focused, so its marquee keeps running without focus.
 */
public class MovingMarqueeTextView extends TextView {

	public MovingMarqueeTextView(Context context) {
		super(context);
	}

	public MovingMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MovingMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
