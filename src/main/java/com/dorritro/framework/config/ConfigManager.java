/*
 * A singleton set up by init, which wraps the context's default SharedPreferences; getPreferences
 * returns null until then. Preferences passes the caller's default on reads and writes each value
 * with its own apply, which updates memory at once and disk in the background.
 */
package com.dorritro.framework.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

/**
 * The app's preferences: the default SharedPreferences, which the settings screens use too.
 */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    private Preferences preferences;

    public static ConfigManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = new Preferences(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public static class Preferences {
        private final SharedPreferences shared;

        /**
         * Package-private, so only init creates one.
         */
        Preferences(SharedPreferences shared) {
            this.shared = shared;
        }

        public boolean getBoolean(String key, boolean defValue) {
            return shared.getBoolean(key, defValue);
        }

        public int getInt(String key, int defValue) {
            return shared.getInt(key, defValue);
        }

        public float getFloat(String key, float defValue) {
            return shared.getFloat(key, defValue);
        }

        public void putBoolean(String key, boolean value) {
            // One edit per call: several keys written in a row each get their own edit and apply.
            shared.edit().putBoolean(key, value).apply();
        }

        public void putInt(String key, int value) {
            shared.edit().putInt(key, value).apply();
        }

        public void putFloat(String key, float value) {
            shared.edit().putFloat(key, value).apply();
        }
    }
}
