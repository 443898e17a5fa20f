/*
 * Serializable holder for one list of activity entries, typed as Object so any element kind fits;
 * the getter returns the same list reference the setter stored.
 */
package com.priletor.microshop.model;

import java.io.Serializable;
import java.util.List;

public class ActivityInfoBean implements Serializable{
    private static final long serialVersionUID = 3848780648907147573L;
    private List<Object> activity_info_array;

    public List<Object> getActivity_info_array() {
        return activity_info_array;
    }

    public void setActivity_info_array(List<Object> activity_info_array) {
        this.activity_info_array = activity_info_array;
    }

}
