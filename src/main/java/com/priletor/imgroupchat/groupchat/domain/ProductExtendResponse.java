/*
 * Wraps the product-extend answer in the shared BaseResponse envelope, whose data is one
 * ProductExtendData: an image list, a single image url and a package code.
 */
package com.priletor.imgroupchat.groupchat.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/** Answer of the product-extend calls: the share images, or for a game its image and gift code. */
public class ProductExtendResponse extends BaseResponse<ProductExtendResponse.ProductExtendData> {
    private static final long serialVersionUID = 6059838917446322049L;

    @Override
    public boolean hasData() {
        // Counts the answer as having data whenever the envelope's data object exists, even if its
        // list is null or empty and both strings are unset.
        return getData() != null;
    }

    public static class ProductExtendData implements Serializable {
        private static final long serialVersionUID = -1123917384577474372L;
        /**
         * Null when it is never set; getData returns it as stored.
         */
        private List<String> data;
        private String img_url;
        private String android_package_code;

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getAndroid_package_code() {
            return android_package_code;
        }

        public void setAndroid_package_code(String android_package_code) {
            this.android_package_code = android_package_code;
        }
    }
}
