/*
 * FloatingActionButton behaviour that reacts to vertical nested scrolls in the CoordinatorLayout.
 * It calls the button's b() or a() depending on the scroll direction, but only while
 * MainActivity's shared viewPager is on page 1 or 2. onStartNestedScroll accepts vertical scrolls,
 * so onNestedScroll is called for them.
 */
package com.norvelio.currencyconverter.views;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

import com.norvelio.currencyconverter.MainActivity;

public class CustomScrollAwareBehavior extends FloatingActionButton.Behavior {

    /**
     * This constructor signature lets the behaviour be named in layout XML; attrs are not read.
     */
    public CustomScrollAwareBehavior(Context context, AttributeSet attrs) {

    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Hide or show the action button only on pages 1 and 2
        if (MainActivity.viewPager.getCurrentItem() == 1 || MainActivity.viewPager.getCurrentItem() == 2) {
            // A positive consumed dy, or a positive unconsumed dy while the button is visible,
            // calls b(). The mirror case, with a negative dy and a button that is not visible,
            // calls a(). A dy of 0 does neither.
            if (dyConsumed > 0 || (dyUnconsumed > 0 && child.getVisibility() == View.VISIBLE)) {
                child.b();
            } else if (dyConsumed < 0 || (dyUnconsumed < 0 && child.getVisibility() != View.VISIBLE)) {
                child.a();
            }
        }

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {

        // Accepts only when the axes equal exactly SCROLL_AXIS_VERTICAL; combined or horizontal
        // axes fall through to the base class.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
