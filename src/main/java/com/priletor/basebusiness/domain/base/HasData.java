/*
 * Declares a single check for whether a response carries any data.
 */
package com.priletor.basebusiness.domain.base;

public interface HasData {

    /**
     * 是否有数据
     */
    boolean hasData();
}
