/*
 * Wraps a product status reply whose data holds a system time, an active type and a status, all as
 * numbers. hasData only checks that data exists, and the data reports no further pages.
 */
package com.priletor.microshop.model;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.NextPageable;

import java.io.Serializable;
import java.util.Map;

public class ProductStatusResponse extends BaseResponse<ProductStatusResponse.ProductStatusData> {

    private static final long serialVersionUID = -7221013443560377360L;

    @Override
    public boolean hasData() {
        // True for any present data, even if every field in it is 0.
        if (getData() != null) {
            return true;
        }
        return false;
    }

    public static class ProductStatusData implements NextPageable,Serializable{

        private static final long serialVersionUID = -3849856755143234779L;

        /**
         * Package-private numeric fields; each reads 0 when the reply omits it.
         */
        long sys_time;
        int active_type;
        long status;

        public long getSys_time() {
            return sys_time;
        }

        public void setSys_time(long sys_time) {
            this.sys_time = sys_time;
        }

        public int getActive_type() {
            return active_type;
        }

        public void setActive_type(int active_type) {
            this.active_type = active_type;
        }

        public long getStatus() {
            return status;
        }

        public void setStatus(long status) {
            this.status = status;
        }

        /**
         * Always false, with getNext_query returning null: status data is a single page.
         */
        @Override
        public boolean hasNextPage() {
            return false;
        }

        @Override
        public Map<String, String> getNext_query() {
            return null;
        }
    }
}
