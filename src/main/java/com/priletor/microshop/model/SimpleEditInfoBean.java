package com.priletor.microshop.model;

import java.io.Serializable;

/**
 * Short edited info of a product; the detail page reads none of its fields.
 */
public class SimpleEditInfoBean implements Serializable {

    private static final long serialVersionUID = 15252414890781L;
}
