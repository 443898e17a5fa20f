/*
 * Marks a network request failure whose implementations are also Volley error types, so callers
 * can branch by type.
 */
package com.calravo.core.exception;

/**
 * 网络请求错误。实现类同时是Volley的错误类型(NetworkError、TimeoutError、ServerError、ParseError...),
 * 调用者可按这些类型区分错误。
 */
public interface NetWorkError {

    /**
     * The failure text to show or log.
     */
    String getMessage();
}
