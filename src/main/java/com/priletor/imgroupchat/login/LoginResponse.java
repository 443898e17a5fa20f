/*
 * Carries the user sign data inside BaseResponse. hasData only checks that the data object exists,
 * so it is true even when identifier or userSign is null.
 */
package com.priletor.imgroupchat.login;

import com.priletor.basebusiness.domain.base.BaseResponse;

import java.io.Serializable;

/** Answer of usersign/get: the IM identifier of the user and the user sign to log in to IM with. */
public class LoginResponse extends BaseResponse<LoginResponse.UserSignData> {
    private static final long serialVersionUID = 3318006127785325146L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }

    public static class UserSignData implements Serializable {
        private static final long serialVersionUID = -2915545950462442131L;
        private String identifier;
        private String userSign;

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getUserSign() {
            return userSign;
        }

        public void setUserSign(String userSign) {
            this.userSign = userSign;
        }

        /**
         * Prints only the identifier and leaves the user sign out of the text, so logging this
         * object does not show the sign.
         */
        @Override
        public String toString() {
            return "{identifier=" + identifier + "}";
        }
    }
}
