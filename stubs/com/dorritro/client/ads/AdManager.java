/*
 * Placeholder ad view: start only stores the activity and container, ignoring listener and type;
 * each showAds call appends another placeholder, and release empties the whole container.
 */
package com.dorritro.client.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad service, which is not part of this project: once showAds() is called it
 * shows a plain placeholder view in the container that start() was given. The activity callbacks
 * do nothing.
 */
public class AdManager {
    private Activity activity;
    private ViewGroup container;

    public void start(Activity activity, ViewGroup container, Object listener, int type) {
        this.activity = activity;
        this.container = container;
    }

    public void showAds() {
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setBackgroundColor(0xFFDDDDDD);
        container.addView(placeholder);
    }

    public void onActivityCreate(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void release() {
        container.removeAllViews();
    }
}
