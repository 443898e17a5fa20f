/*
 * Adds nothing to BaseData but a fixed serialVersionUID, which gives user responses a payload type
 * of their own.
 */
package com.calravo.chuchutui.account.domain;

import com.calravo.chuchutui.domain.base.BaseData;

/**
 * Payload of the user API responses ({@link UserResponse}).
 */
public class UserData extends BaseData {
    private static final long serialVersionUID = 4411960372283105541L;
}
