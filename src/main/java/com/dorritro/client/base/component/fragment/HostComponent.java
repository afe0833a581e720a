/*
 * Components held by a host report a priority through getPriority; MoreComponent returns 100.
 */
package com.dorritro.client.base.component.fragment;

/**
 * A component that a ComponentHost holds.
 */
public interface HostComponent {

    int getPriority();
}
