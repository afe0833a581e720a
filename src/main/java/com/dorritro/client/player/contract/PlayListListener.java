package com.dorritro.client.player.contract;

/**
 * Marks the play list component.
 */
public interface PlayListListener {
}
