/*
 * Calls setupContentView from onCreate and sees every touch before the views do. A press within
 * EDGE_DP dp of the left edge arms the gesture, and any later event of that touch lying more than
 * a third of the window width to its right finishes the activity.
 */
package com.dorritro.client.common.ui.SwipeBack;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

/**
 * Activity that closes when a drag starting at the left edge moves right past a third of the
 * width. Subclasses set their content in setupContentView.
 */
public abstract class SwipeBackActivity extends AppCompatActivity {
    private static final int EDGE_DP = 24;
    /**
     * X in pixels of the arming press, or -1 when the current touch did not start at the edge.
     */
    private float downX = -1;

    protected abstract void setupContentView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // With density 2 the edge zone is 48 px: a press at x=30 stores 30, one at x=60 stores
            // -1.
            downX = ev.getX() < EDGE_DP * getResources().getDisplayMetrics().density ? ev.getX() : -1;
        } else if (downX >= 0 && ev.getX() - downX > getWindow().getDecorView().getWidth() / 3f) {
            downX = -1;
            finish();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
