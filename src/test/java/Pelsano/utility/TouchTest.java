/*
 * Sends down and up touch events straight to the app's WebView and checks which of them turn pages
 * and which reach the page itself. startWith() applies settings given as name/value pairs through
 * the bridge and resumes the activity so they take effect. It then adds a listener that counts
 * each event passed to the view. touch() reports the URL loaded by one gesture, then reloads INDEX
 * so the next gesture starts clean.
 */
package pelsano.utility;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import org.junit.Test;

public class TouchTest extends KompletCase {
	/**
	 * Counts events that reached the listener; the listener returns false, so each event still
	 * goes on to the view's own handling.
	 */
	private int reached;

	private MyWebView startWith(String... settings) {
		DefaultActivity komplet = start();
		for (int i = 0; i < settings.length; i += 2)
			bridge(komplet).setPreferences(settings[i], settings[i + 1]);
		controller.pause().resume();
		MyWebView view = webView(komplet);
		view.loadUrl(INDEX);
		view.setOnTouchListener((v, event) -> {
			reached++;
			return false;
		});
		return view;
	}

	private static String touch(MyWebView view, float fromX, float toX) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, 100, 0));
		String url = shadowOf(view).getLastLoadedUrl();
		view.loadUrl(INDEX);
		return url;
	}

	@Test
	public void tapAndSwipeTurnPages() {
		MyWebView view = startWith();
		// A tap pages down, a swipe from x 300 to 100 also pages down, and one from 100 to 300
		// pages up; all six events reach the listener.
		assertEquals("javascript:pagedown()", touch(view, 100, 100));
		assertEquals("javascript:pagedown()", touch(view, 300, 100));
		assertEquals("javascript:pageup()", touch(view, 100, 300));
		assertEquals(6, reached);
	}

	@Test
	public void pagingOffLeavesTouchesToThePage() {
		MyWebView view = startWith("UseTab", "false", "UseSwipe", "false");
		assertEquals(INDEX, touch(view, 100, 100));
		assertEquals(INDEX, touch(view, 300, 100));
		assertEquals(4, reached);
	}

	@Test
	public void noTouchEventKeepsTouchesFromWebViewButStillPages() {
		MyWebView view = startWith("NoTouchEvent", "true");
		assertEquals("javascript:pagedown()", touch(view, 100, 100));
		assertEquals(0, reached);
	}

	@Test
	public void multiTouchReachesWebViewOnlyWithMultiTouchZoomAndNeverPages() {
		MyWebView view = startWith("MultiTouchZoom", "false", "ButtonsZoom", "true");
		assertTrue(view.getSettings().getDisplayZoomControls());
		assertFalse(view.getSettings().getBuiltInZoomControls());
		MotionEvent.PointerProperties[] pointers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		// Both pointer properties default to id 0, so the second pointer gets id 1 to tell the two
		// apart.
		pointers[1].id = 1;
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
		// Of the three events sent, two reach the listener, and no page is turned.
		assertEquals(2, reached);
		assertEquals(INDEX, shadowOf(view).getLastLoadedUrl());
	}
}
