/*
 * Two payment event markers, paid and unpaid.
 */
package com.calravo.chuchutui.pay;

public enum PayEvent {
    EVENT_PAY,
    EVENT_UNPAID,
}
