/*
 * Wraps an advertisement reply as an integer status code plus an AdvertiseData body, extending
 * BaseData.
 */
package com.calravo.chuchutui.ad.domain;

import com.calravo.chuchutui.domain.base.BaseData;

public class AdvertiseResponse extends BaseData {

	private static final long serialVersionUID = -8728727934928174077L;
	private int code;
	private AdvertiseData data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public AdvertiseData getData() {
		return data;
	}

	public void setData(AdvertiseData data) {
		this.data = data;
	}
	
	
}
