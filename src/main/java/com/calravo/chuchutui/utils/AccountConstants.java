/*
 * Holds the two-value enum of authentication kinds: binding an account or logging in.
 */
package com.calravo.chuchutui.utils;

public interface AccountConstants {
	public enum AuthType {
		BIND_ACCOUNT, LOGIN_IN
	}
}
