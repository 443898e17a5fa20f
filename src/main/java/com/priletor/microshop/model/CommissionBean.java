/*
 * Has no fields; it is only a typed Serializable placeholder for commission data.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

/**
 * Commission info of a product; the detail page reads none of its fields.
 */
public class CommissionBean implements Serializable {

    private static final long serialVersionUID = 14120984936633L;
}
