package com.calravo.core.network.http;

/**
 * http方法
 *   1.GET
 *   2.POST
 *   3.PUT
 *   4.DELETE
 */
public enum HttpMethod {
	/**
	 * Codes are explicit, so reordering the constants does not change getMethodCode().
	 */
	GET(0), POST(1), PUT(2), DELETE(3);

	private int methodCode;

	HttpMethod(int methodCode) {
		this.methodCode = methodCode;
	}
	
	/**
	 * 获取请求方式
	 * @return the methodCode
	 */
	public int getMethodCode() {
		return methodCode;
	}
}
