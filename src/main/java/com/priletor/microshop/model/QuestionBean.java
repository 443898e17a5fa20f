package com.priletor.microshop.model;

import java.io.Serializable;

/**
 * Questions asked about a product; the detail page reads none of its fields.
 */
public class QuestionBean implements Serializable {

    private static final long serialVersionUID = 20275203240466L;
}
