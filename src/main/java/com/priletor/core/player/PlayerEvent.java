/*
 * An immutable event value that carries only an int type; TYPE_LONG_CLICK is the only type
 * defined.
 */
package com.priletor.core.player;

/**
 * Posted on the EventBus by PlayerActivity.
 */
public class PlayerEvent {

    /**
     * The video was long-pressed: the screen that opened the player offers its actions on it.
     */
    public static final int TYPE_LONG_CLICK = 1;

    private final int type;

    public PlayerEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
