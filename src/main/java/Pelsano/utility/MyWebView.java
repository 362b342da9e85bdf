package pelsano.utility;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

/**
 * WebView with tap and swipe paging and switches for zoom and touch. Paging calls the page's pageup() and
 * pagedown(), as the arrow keys do.
 */
public class MyWebView extends WebView {

	private boolean mMultiTouchZoom = true;
	private boolean mUseTab = false;
	private boolean mUseSwipe = false;
	private boolean mNoTouchEvent = false;

	private float mDownX;
	private float mDownY;
	private boolean mMultiTouch;

	public MyWebView(Context context) {
		super(context);
	}

	/** false: touches of two or more fingers do not reach the WebView, so it does not zoom. */
	public void setMultiTouchZoom(boolean multiTouchZoom) {
		mMultiTouchZoom = multiTouchZoom;
	}

	/** show or hide the zoom buttons */
	public void setButtonsZoom(boolean buttonsZoom) {
		getSettings().setDisplayZoomControls(buttonsZoom);
	}

	/** true: a single tap turns the page. */
	public void setUseTab(boolean useTab) {
		mUseTab = useTab;
	}

	/** true: a swipe to the left turns to the next page, to the right to the previous one. */
	public void setUseSwipe(boolean useSwipe) {
		mUseSwipe = useSwipe;
	}

	/** true: no touch is passed on to the WebView; paging by tap and swipe still works. */
	public void setNoTouchEvent(boolean noTouchEvent) {
		mNoTouchEvent = noTouchEvent;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			mDownY = event.getY();
			mMultiTouch = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mMultiTouch = true;
			break;
		case MotionEvent.ACTION_UP:
			if (!mMultiTouch) paging(event.getX() - mDownX, event.getY() - mDownY);
			break;
		}
		if (mNoTouchEvent || (!mMultiTouchZoom && event.getPointerCount() > 1))
			return true;
		return super.dispatchTouchEvent(event);
	}

	private void paging(float dx, float dy) {
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		if (mUseSwipe && Math.abs(dx) > configuration.getScaledPagingTouchSlop() && Math.abs(dx) > Math.abs(dy)) {
			loadUrl(dx < 0 ? "javascript:pagedown()" : "javascript:pageup()");
		} else if (mUseTab && Math.abs(dx) < configuration.getScaledTouchSlop()
				&& Math.abs(dy) < configuration.getScaledTouchSlop()) {
			loadUrl("javascript:pagedown()");
		}
	}
}
