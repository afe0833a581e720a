/*
 * Singleton that writes the display_floating_button flag through ConfigManager; ConfigManager.init
 * must have run first, as VideoApplication does, since getPreferences is null until then.
 */
package com.dorritro.core.localvideo;

import com.dorritro.framework.config.ConfigManager;

/**
 * Settings of the local video screens, kept in the app's preferences.
 */
public class LocalVideoSettings {
    private static final LocalVideoSettings instance = new LocalVideoSettings();

    public static LocalVideoSettings getInstance() {
        return instance;
    }

    public void setDisplayFloatingButton(boolean display) {
        ConfigManager.getInstance().getPreferences().putBoolean("display_floating_button", display);
    }
}
