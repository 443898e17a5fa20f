/*
 * Holds copies of three R.id values in a nested id class. Both classes are final with private
 * constructors, so they serve only as constant holders.
 */
package com.priletor.basebusiness;

/**
 * ButterKnife's library-module twin of R: the ids the @BindView annotations of this module name,
 * as compile-time constants with the values of R.id. The _ViewBinding classes read R.id at run time.
 */
public final class R2 {
    private R2() {
    }

    public static final class id {
        private id() {
        }

        public static final int emptyview = R.id.emptyview;
        public static final int ll_headerView = R.id.ll_headerView;
        public static final int rv_page = R.id.rv_page;
    }
}
