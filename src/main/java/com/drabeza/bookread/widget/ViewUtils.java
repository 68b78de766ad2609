/*
 * Static touch helpers: two bounds checks, one in parent coordinates with translation and
 * inclusive edges, one in screen coordinates with exclusive edges, plus a recursive search for a
 * visible leaf view with click listeners.
 */
package com.drabeza.bookread.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Returns true if the coordinates (x,y) are within the given view's
     * bounds.
     */
    public static boolean hitTest(View v, int x, int y) {
        // Adding 0.5 before truncating rounds to the nearest pixel, so a translation of 2.6
        // becomes 3.
        final int tx = (int) (v.getTranslationX() + 0.5f);
        final int ty = (int) (v.getTranslationY() + 0.5f);
        final int left = v.getLeft() + tx;
        final int right = v.getRight() + tx;
        final int top = v.getTop() + ty;
        final int bottom = v.getBottom() + ty;

        return (x >= left) && (x <= right) && (y >= top) && (y <= bottom);
    }

    public static boolean isTouchInView(View view, MotionEvent ev) {
        boolean isTouch = false;
        if (view != null && ev != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Raw event coordinates are screen-relative, matching getLocationOnScreen; points
            // exactly on an edge count as outside.
            isTouch = (ev.getRawX() > location[0]) && (ev.getRawX() < location[0] + view.getWidth())
                    && (ev.getRawY() > location[1]) && (ev.getRawY() < location[1] + view.getHeight());
        }
        return isTouch;
    }


    public static boolean hasChildClickListener(View view) {
        if (view == null) {
            return false;
        }

        // A group's own listener is never checked, only its descendants', and an empty group
        // returns false.
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (hasChildClickListener(child)) {
                    return true;
                }
            }

            return false;
        }

        return view.hasOnClickListeners() && (view.getVisibility() == View.VISIBLE);
    }
}
