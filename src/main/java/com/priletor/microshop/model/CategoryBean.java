/*
 * Declares no fields, so a serialized instance carries only its class identity.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

/**
 * Category of a product; the detail page reads none of its fields.
 */
public class CategoryBean implements Serializable {

    private static final long serialVersionUID = 18367300279822L;
}
