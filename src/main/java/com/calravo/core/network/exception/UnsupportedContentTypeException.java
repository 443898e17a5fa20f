/*
 * Checked exception with an optional detail message, raised for a content type that is not
 * supported.
 */
package com.calravo.core.network.exception;

/**
 * Mime类型不支持的异常解析
 *
 */
public class UnsupportedContentTypeException extends Exception {

	private static final long serialVersionUID = -8245435210411567479L;

	public UnsupportedContentTypeException() {
		super();
	}
	
	public UnsupportedContentTypeException(String detailMessage){
		super(detailMessage);
	}
}
