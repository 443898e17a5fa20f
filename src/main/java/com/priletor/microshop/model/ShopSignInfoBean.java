/*
 * Holds two activity-info lists, a newer and an older array, as independent fields of a
 * serializable bean. Both use the List<?> wildcard, so readers get elements only as Object and
 * cannot add non-null items through these references.
 */
package com.priletor.microshop.model;

import java.io.Serializable;
import java.util.List;

public class ShopSignInfoBean implements Serializable {

    private static final long serialVersionUID = -1846407712825042035L;
    private List<?> activity_info_array_new;
    private List<?> activity_info_array;

    public List<?> getActivity_info_array() {
        return activity_info_array;
    }

    public void setActivity_info_array(List<?> activity_info_array) {
        this.activity_info_array = activity_info_array;
    }

    public List<?> getActivity_info_array_new() {
        return activity_info_array_new;
    }

    public void setActivity_info_array_new(List<?> activity_info_array_new) {
        this.activity_info_array_new = activity_info_array_new;
    }
}
