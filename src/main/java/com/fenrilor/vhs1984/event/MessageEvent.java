package com.fenrilor.vhs1984.event;

/**
 * EventBus event that CameraFilterActivity subscribes to.
 */
public class MessageEvent {
}
