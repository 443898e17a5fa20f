/*
 * Serializable pair of independent display flags, one for the cart icon and one for the commission
 * button, each read and written through plain accessors.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class BtnCtrlShowBean implements Serializable {
    private static final long serialVersionUID = 7933563440571920683L;
    /**
     * Both flags start false until their setters run.
     */
    private boolean cartBtn;//购物车icon是否显示
    private boolean commissionBtn;//佣金按钮是否显示

    public boolean isCartBtn() {
        return cartBtn;
    }

    public void setCartBtn(boolean cartBtn) {
        this.cartBtn = cartBtn;
    }

    public boolean isCommissionBtn() {
        return commissionBtn;
    }

    public void setCommissionBtn(boolean commissionBtn) {
        this.commissionBtn = commissionBtn;
    }
}
