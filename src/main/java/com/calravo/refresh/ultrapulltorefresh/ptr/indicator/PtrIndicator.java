package com.calravo.refresh.ultrapulltorefresh.ptr.indicator;

/**
 * Pull position of a {@link com.calravo.refresh.ultrapulltorefresh.ptr.PtrFrameLayout}: the
 * Ultra-Pull-To-Refresh indicator (current offset, header height, refresh offset).
 */
public class PtrIndicator extends in.srain.cube.views.ptr.indicator.PtrIndicator {
}
