/*
 * Non-instantiable holder of id constants, each copied under the same name from R.id, so an id
 * that is renamed or removed from the layouts breaks compilation here.
 */
package com.priletor.imgroupchat;

/**
 * ButterKnife's library-module twin of R: the ids the @BindView annotations of this module name,
 * as compile-time constants with the values of R.id. The _ViewBinding classes read R.id at run time.
 */
public final class R2 {
    /**
     * Private constructors keep both the holder and its nested class from being instantiated.
     */
    private R2() {
    }

    public static final class id {
        private id() {
        }

        public static final int emptyview = R.id.emptyview;
        public static final int iv_recoding = R.id.iv_recoding;
        public static final int rl_contact = R.id.rl_contact;
        public static final int rv_transmit = R.id.rv_transmit;
        public static final int title_template = R.id.title_template;
        public static final int tv_re_del = R.id.tv_re_del;
        public static final int tv_re_hide = R.id.tv_re_hide;
        public static final int tv_re_play = R.id.tv_re_play;
        public static final int tv_re_recoder = R.id.tv_re_recoder;
        public static final int tv_re_time = R.id.tv_re_time;
    }
}
