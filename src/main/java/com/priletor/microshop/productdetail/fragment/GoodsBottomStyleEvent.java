package com.priletor.microshop.productdetail.fragment;

/**
 * 控制底部按钮的状态
 * STYLE_NOT_HOUYI: 不是后宜
 * STYLE_HOUYI: 是后宜
 * STYLE_VIP: v5及以上v
 * STYLE_SOLD_OUT: 卖光了
 */
public enum GoodsBottomStyleEvent {
    /**
     * Order matters if any code uses ordinal() or compares constants.
     */
    STYLE_NOT_HOUYI,
    STYLE_HOUYI,
    STYLE_VIP,
    STYLE_SOLD_OUT
}
