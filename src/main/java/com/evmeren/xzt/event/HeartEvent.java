/*
 * Carries one string payload, fixed at construction, in the public send field.
 */
package com.evmeren.xzt.event;

public class HeartEvent {
    public String send;

    public HeartEvent(String send) {
        this.send = send;

    }
}
