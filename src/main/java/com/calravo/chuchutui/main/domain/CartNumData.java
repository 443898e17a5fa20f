/*
 * Carries a single integer cart count as the data part of a response, read and written through its
 * getter and setter.
 */
package com.calravo.chuchutui.main.domain;

import com.calravo.chuchutui.domain.base.BaseData;

import java.io.Serializable;

public class CartNumData extends BaseData implements Serializable {

    private static final long serialVersionUID = -3554126678682887981L;
    private int goodscart_num;

    public int getGoodscart_num() {
        return goodscart_num;
    }

    public void setGoodscart_num(int goodscart_num) {
        this.goodscart_num = goodscart_num;
    }
}
