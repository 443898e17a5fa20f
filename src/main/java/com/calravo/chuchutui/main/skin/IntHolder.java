/*
 * Wraps one int that is fixed at construction; it has a getter and no setter.
 */
package com.calravo.chuchutui.main.skin;

public class IntHolder {

    public IntHolder(int value) {
        this.value = value;

    }

    private int value;

    public int getValue() {
        return value;
    }
}
