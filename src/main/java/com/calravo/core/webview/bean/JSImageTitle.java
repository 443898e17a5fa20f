/*
 * Serializable bean holding an image address, a float scale and a link address, read and written
 * only through getters and setters that do no checks, so any field is null or zero until it is
 * set.
 */
package com.calravo.core.webview.bean;

import java.io.Serializable;

public class JSImageTitle implements Serializable{
	private static final long serialVersionUID = -5785616913907974375L;
	private String imgUrl;
	private float imgScale;
	private String url;
	/**
	 * @return the imgUrl
	 */
	public String getImgUrl() {
		return imgUrl;
	}
	/**
	 * @param imgUrl the imgUrl to set
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	/**
	 * @return the imgScale
	 */
	public float getImgScale() {
		return imgScale;
	}
	/**
	 * @param imgScale the imgScale to set
	 */
	public void setImgScale(float imgScale) {
		this.imgScale = imgScale;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
}
