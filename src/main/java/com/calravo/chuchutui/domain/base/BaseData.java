/*
 * A base response payload that reports no further pages: hasNextPage is always false and
 * getNext_query returns null. A subclass that pages must override both methods.
 */
package com.calravo.chuchutui.domain.base;

import com.priletor.basebusiness.domain.base.NextPageable;

import java.io.Serializable;
import java.util.Map;

public class BaseData implements NextPageable, Serializable {

    private static final long serialVersionUID = 7284745062625128530L;

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public Map<String, String> getNext_query() {
        return null;
    }

    @Override
    public String toString() {
        return "BaseData{}";
    }
}
