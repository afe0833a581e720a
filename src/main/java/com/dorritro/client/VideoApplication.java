/*
 * Initializes ConfigManager and ToastUtil once at process start, before any screen reads
 * preferences through ConfigManager.
 */
package com.dorritro.client;

import android.app.Application;

import com.dorritro.framework.config.ConfigManager;
import com.dorritro.framework.utils.ToastUtil;

public class VideoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ConfigManager.getInstance().init(this);
        ToastUtil.init(this);
    }
}
