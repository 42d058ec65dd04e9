package ir.daldara.taghvimm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Touches the screen as a finger does: a DOWN and an UP on the middle of a view's visible part, sent to its window. */
public class Finger {

    /**
     * Needs a view already laid out and attached to a window; every wait below runs on the
     * Robolectric main looper.
     */
    public static void tap(View view) {
        Rect visible = new Rect();
        // getGlobalVisibleRect is false when no part of the view is on screen, so the test fails
        // here rather than tapping empty space.
        assertTrue(view.getGlobalVisibleRect(visible));
        float x = visible.exactCenterX(), y = visible.exactCenterY();
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        // The point is in window coordinates, so the event goes to the root view, which routes it
        // to whatever lies on top there, as a real touch would be.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Runs what the DOWN posted, pressed state included; 50 ms keeps the press short of a long
        // press.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Handlers posted by the UP, such as the click, run here before the caller checks their
        // effect.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Taps the row or cell at this position of a list or grid, scrolled into sight first. */
    public static void tap(AdapterView<?> list, int position) {
        // Lets a pending layout run so the visible range below is current.
        ShadowLooper.idleMainLooper();
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            // An off-screen position has no child view, so the list is scrolled to it and laid out
            // again first.
            list.setSelection(position);
            ShadowLooper.idleMainLooper();
        }
        // Children are counted from the first visible row: first visible 2 and position 5 give
        // child 3.
        tap(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** Opens the action bar's overflow with a tap, then taps its item of this title. */
    public static void tapMenu(Activity activity, int title) {
        assertNotNull(activity.getActionBar());
        ShadowLooper.idleMainLooper();
        // Matched by the end of its class name, so the first view whose class name ends so is
        // tapped.
        tap(find(activity.getWindow().getDecorView(), "OverflowMenuButton"));
        ListView items = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // Only rows the popup has laid out as children are searched.
        for (int i = 0; i < items.getChildCount(); i++)
            if (((TextView) find(items.getChildAt(i), "TextView")).getText().toString().equals(activity.getString(title))) {
                tap(items, i);
                return;
            }
        throw new AssertionError("no menu item " + activity.getString(title));
    }

    /**
     * Depth-first in child order; returns the view itself when it matches, the first match below
     * it, or null when none does.
     */
    static View find(View view, String className) {
        // A suffix match: "TextView" also matches any class whose name ends in TextView.
        if (view.getClass().getName().endsWith(className)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), className);
                if (found != null) return found;
            }
        return null;
    }
}
