/*
 * Maps exceptions from the OkHttp request path onto Volley error types that also implement
 * NetWorkError, so callers can treat both stacks alike. Checks run from most to least specific,
 * and anything unmatched becomes a generic network error.
 */
package com.calravo.core.networks.exception;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.calravo.core.exception.NetWorkError;
import com.calravo.core.networks.okhttp.callback.ResponseCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;

/**
 * 把请求中的异常转成 {@link NetWorkError}
 */
public class ErrorConverter {

    public static NetWorkError toNetWorkError(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return new Timeout(e);
        }
        // WrappterDnshijackingException extends UnknownHostException, so a detected DNS hijack is
        // reported as no connection.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new NoConnection(e);
        }
        // ResponseCallback's status and parse failures map to Server and Parse; a Server error
        // keeps the HTTP code.
        if (e instanceof ResponseCallback.HttpStatusException) {
            return new Server((ResponseCallback.HttpStatusException) e);
        }
        if (e instanceof ResponseCallback.ParseException) {
            return new Parse(e);
        }
        return new Network(e);
    }

    private static class Timeout extends TimeoutError implements NetWorkError {
        Timeout(Exception cause) {
            // The cause is attached after the no-argument constructor, and getMessage returns the
            // cause's message instead of Volley's.
            initCause(cause);
        }

        @Override
        public String getMessage() {
            return getCause().getMessage();
        }
    }

    private static class NoConnection extends NoConnectionError implements NetWorkError {
        NoConnection(Exception cause) {
            super(cause);
        }
    }

    private static class Server extends ServerError implements NetWorkError {
        private final String message;

        Server(ResponseCallback.HttpStatusException e) {
            // A synthetic NetworkResponse carries the HTTP status code with an empty body and no
            // headers, so handlers can read networkResponse.statusCode; getMessage keeps text such
            // as http 404 Not Found.
            super(new NetworkResponse(e.getCode(), new byte[0], Collections.<String, String>emptyMap(), false));
            message = e.getMessage();
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    private static class Parse extends ParseError implements NetWorkError {
        Parse(Exception cause) {
            super(cause);
        }
    }

    private static class Network extends NetworkError implements NetWorkError {
        Network(Exception cause) {
            super(cause);
        }
    }
}
