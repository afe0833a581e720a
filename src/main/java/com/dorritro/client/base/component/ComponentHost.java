package com.dorritro.client.base.component;

/**
 * Gives components access to the other components of the same screen by type.
 */
public interface ComponentHost {

    <T> T getComponent(Class<T> type);
}
