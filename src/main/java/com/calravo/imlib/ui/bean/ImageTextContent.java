/*
 * Serializable container that pairs an integer type with an ImageText payload and a NativeInfo
 * block, exposing each through a plain getter and setter.
 */
package com.calravo.imlib.ui.bean;

import java.io.Serializable;

public class ImageTextContent implements Serializable{
	private static final long serialVersionUID = -8748149281824851654L;
	/*
	 * 图文消息的类型
	 */
	private int type;
	private ImageText image_text;
	/**
	 * 前台需要的信息，跳转之类的
	 */
	private NativeInfo native_info;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ImageText getImage_text() {
		return image_text;
	}

	public void setImage_text(ImageText image_text) {
		this.image_text = image_text;
	}

	public NativeInfo getNative_info() {
		return native_info;
	}

	public void setNative_info(NativeInfo native_info) {
		this.native_info = native_info;
	}

	@Override
	public String toString() {
		// The nested objects are joined using their own toString, so a null field prints as "null"
		// rather than throwing.
		return "ImageTextContent{" +
				"type=" + type +
				", image_text=" + image_text +
				", native_info=" + native_info +
				'}';
	}
}
