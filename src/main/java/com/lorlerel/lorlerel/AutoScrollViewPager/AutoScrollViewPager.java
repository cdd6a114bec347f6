package com.lorlerel.lorlerel.AutoScrollViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * A ViewPager that moves to the next page every interval milliseconds while started. Its scroll
 * animation runs through a ScaledScroller, put into ViewPager's private mScroller by reflection:
 * AutoScrollHandler slows the automatic scroll by autoScrollFactor and leaves swipes at
 * swipeScrollFactor. After the last page it goes back to the first.
 */
public class AutoScrollViewPager extends ViewPager {

	private static final int SCROLL_WHAT = 0;

	long interval = 5000;
	double autoScrollFactor = 1.0;
	double swipeScrollFactor = 1.0;
	ScaledScroller scroller;

	private boolean stopScrollWhenTouch = true;
	private boolean autoScroll = false;
	private boolean stoppedByTouch = false;
	private final AutoScrollHandler handler;

	public AutoScrollViewPager(Context context) {
		super(context);
		handler = new AutoScrollHandler(this);
		setScroller();
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new AutoScrollHandler(this);
		setScroller();
	}

	/**
	 * Replaces ViewPager's scroller with a ScaledScroller using the pager's own interpolator. If
	 * the fields cannot be reached, scroller stays a detached ScaledScroller and the durations are
	 * not scaled.
	 */
	private void setScroller() {
		Interpolator interpolator = null;
		try {
			Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
			interpolatorField.setAccessible(true);
			interpolator = (Interpolator) interpolatorField.get(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		scroller = new ScaledScroller(getContext(), interpolator);
		try {
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			scrollerField.set(this, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	public void setAutoScrollDurationFactor(double factor) {
		autoScrollFactor = factor;
	}

	public void startAutoScroll() {
		autoScroll = true;
		sendScrollMessage(interval);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		handler.removeMessages(SCROLL_WHAT);
	}

	/** Replaces any pending scroll with one after delay milliseconds. */
	void sendScrollMessage(long delay) {
		handler.removeMessages(SCROLL_WHAT);
		handler.sendEmptyMessageDelayed(SCROLL_WHAT, delay);
	}

	/** Moves one page on, smoothly, or back to the first page after the last. */
	void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() <= 1)
			return;
		int next = getCurrentItem() + 1;
		if (next >= adapter.getCount())
			next = 0;
		setCurrentItem(next, true);
	}

	/**
	 * With setStopScrollWhenTouch(true), a touch stops a running auto scroll and lifting the finger
	 * starts it again.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (stopScrollWhenTouch) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN && autoScroll) {
				stoppedByTouch = true;
				stopAutoScroll();
			} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
				stoppedByTouch = false;
				startAutoScroll();
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
