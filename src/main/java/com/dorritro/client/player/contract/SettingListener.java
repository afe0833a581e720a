package com.dorritro.client.player.contract;

/**
 * Marks the playback settings component.
 */
public interface SettingListener {
}
