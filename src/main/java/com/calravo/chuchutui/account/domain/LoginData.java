/*
 * Holds the account payload: session token, user id, the profile as UserInfoBean and the bound
 * recommender as GuiderInfoBean. Every field is a plain mutable value with a getter and setter
 * named after it, underscores included. Presenters read it back with JsonUtils.fromJson(...,
 * LoginData.class). toString shows only the user id and the guider summary.
 */
package com.calravo.chuchutui.account.domain;

import com.calravo.chuchutui.domain.base.BaseData;

/**
 * Login payload of the passport API: the session token, the user id, the profile and the guider
 * (recommender) the user is bound to. It is cached as JSON under "user_info_key".
 */
public class LoginData extends BaseData {
    /**
     * Fixed so a stored serialized copy still reads back after compatible changes. Changing it
     * makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = -4106395457405936211L;

    private String token;
    private String userId;
    private UserInfoBean user_info;
    private GuiderInfoBean guider_info;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public GuiderInfoBean getGuider_info() {
        return guider_info;
    }

    public void setGuider_info(GuiderInfoBean guider_info) {
        this.guider_info = guider_info;
    }

    @Override
    public String toString() {
        // Leaves out the token and the profile, so printing this object does not show the session
        // token.
        return "LoginData{userId='" + userId + "', guider_info=" + guider_info + "}";
    }

    /**
     * The guider who recommended the user. lock_status: 0 recommender to confirm, 1 bound, 2
     * recommender to enter.
     */
    public static class GuiderInfoBean implements java.io.Serializable {
        /**
         * A fixed id for the nested class, so its serialized form stays readable along with
         * LoginData's.
         */
        private static final long serialVersionUID = 8126631560391004367L;

        private String nick_name;
        private String head_img_url;
        private String guider_sign;
        private String guider_cct_uid;
        /**
         * Integer rather than int, so a missing status stays null. Callers must check for null
         * before unboxing or comparing it with an int.
         */
        private Integer lock_status;
        /**
         * Also a nullable Integer, kept apart from lock_status with its own accessors.
         */
        private Integer lock_status_new;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public String getGuider_sign() {
            return guider_sign;
        }

        public void setGuider_sign(String guider_sign) {
            this.guider_sign = guider_sign;
        }

        public String getGuider_cct_uid() {
            return guider_cct_uid;
        }

        public void setGuider_cct_uid(String guider_cct_uid) {
            this.guider_cct_uid = guider_cct_uid;
        }

        public Integer getLock_status() {
            return lock_status;
        }

        public void setLock_status(Integer lock_status) {
            this.lock_status = lock_status;
        }

        public Integer getLock_status_new() {
            return lock_status_new;
        }

        public void setLock_status_new(Integer lock_status_new) {
            this.lock_status_new = lock_status_new;
        }

        @Override
        public String toString() {
            // Prints the nickname and both statuses. The sign, the avatar URL and the guider id
            // are left out.
            return "GuiderInfoBean{nick_name='" + nick_name + "', lock_status=" + lock_status
                    + ", lock_status_new=" + lock_status_new + "}";
        }
    }
}
