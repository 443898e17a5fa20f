package com.priletor.microshop.model;

import java.io.Serializable;

/**
 * Summary info of a product; the detail page reads none of its fields.
 */
public class ProductSummaryInfoBean implements Serializable {

    private static final long serialVersionUID = 7791057651489L;
}
