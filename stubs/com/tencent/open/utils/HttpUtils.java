// Stand-in for the QQ open SDK's com.tencent.open.utils.HttpUtils (not served): only the two exceptions its
// request listener receives.
package com.tencent.open.utils;

public class HttpUtils {

    /** The open API answered with an HTTP error status. */
    public static class HttpStatusException extends Exception {
        public HttpStatusException(String message) {
            super(message);
        }
    }

    /** No network to reach the open API. */
    public static class NetworkUnavailableException extends Exception {
        public NetworkUnavailableException(String message) {
            super(message);
        }
    }
}
