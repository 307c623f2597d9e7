package com.cysato.taimengbao;

import static org.junit.Assert.fail;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Touches a view as a user does: only what is on the screen can be touched. A view is touchable when it is shown,
 * has a size, lies on its window (or in a parent that scrolls to it) and shows a word or a picture.
 */
public final class Touch {
    private Touch() {
    }

    /** Clicks the view, failing when a user could not see or reach it. */
    public static void click(View view) {
        String fault = fault(view);
        if (fault != null) {
            fail(name(view) + ": " + fault);
        }
        view.performClick();
    }

    /** Clicks the list's row at the position, failing when a user could not see or reach the row. */
    public static void clickItem(AdapterView<?> list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            fail(name(list) + ": row " + position + " is not laid out");
        }
        String fault = fault(row);
        if (fault != null) {
            fail(name(list) + " row " + position + ": " + fault);
        }
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The first list in the window (e.g. the options of a sheet or a pop-up), or null. */
    public static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** The first text in the window that reads exactly the words (e.g. an option of a sheet), or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Why a user can't touch the view, or null when one can. */
    public static String fault(View view) {
        if (!view.isShown()) {
            return "not shown";
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return "no size (" + view.getWidth() + "x" + view.getHeight() + ")";
        }
        if (offScreen(view)) {
            return "off the screen";
        }
        if (!shows(view)) {
            return "shows nothing";
        }
        return null;
    }

    /** Whether the view or one of its shown children draws a word or a picture. */
    static boolean shows(View view) {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (!TextUtils.isEmpty(text.getText()) || !TextUtils.isEmpty(text.getHint())) {
                return true;
            }
        }
        if (view instanceof ImageView && drawn(((ImageView) view).getDrawable())) {
            return true;
        }
        if (drawn(view.getBackground()) && !(view instanceof ViewGroup)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean drawn(Drawable drawable) {
        if (drawable == null) {
            return false;
        }
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getAlpha() > 0;
        }
        return true;
    }

    /**
     * Whether the view lies outside its window, or is cut off by a parent that doesn't scroll in that direction
     * (a column below a short pager can't be reached; a row below the screen in a list or a scroll view can: it is
     * scrolled to).
     */
    private static boolean offScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect rect = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View p = (View) parent;
            p.getLocationInWindow(at);
            boolean vertical = p instanceof ScrollView || p instanceof NestedScrollView || p instanceof AbsListView
                    || p instanceof RecyclerView && ((RecyclerView) p).getLayoutManager() != null
                    && ((RecyclerView) p).getLayoutManager().canScrollVertically();
            boolean horizontal = p instanceof HorizontalScrollView || p instanceof ViewPager
                    || p instanceof RecyclerView && ((RecyclerView) p).getLayoutManager() != null
                    && ((RecyclerView) p).getLayoutManager().canScrollHorizontally();
            if (horizontal) { // scrolled to: it stands in the scroller's view
                rect.offsetTo(at[0], rect.top);
                rect.right = Math.min(rect.right, at[0] + p.getWidth());
            } else {
                rect.left = Math.max(rect.left, at[0]);
                rect.right = Math.min(rect.right, at[0] + p.getWidth());
            }
            if (vertical) {
                rect.offsetTo(rect.left, at[1]);
                rect.bottom = Math.min(rect.bottom, at[1] + p.getHeight());
            } else {
                rect.top = Math.max(rect.top, at[1]);
                rect.bottom = Math.min(rect.bottom, at[1] + p.getHeight());
            }
        }
        return rect.width() < Math.min(view.getWidth(), 24) || rect.height() < Math.min(view.getHeight(), 24);
    }

    static String name(View view) {
        String id;
        try {
            id = view.getId() == View.NO_ID ? "(no id)" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            id = "#" + Integer.toHexString(view.getId());
        }
        return view.getClass().getSimpleName() + " " + id;
    }
}
