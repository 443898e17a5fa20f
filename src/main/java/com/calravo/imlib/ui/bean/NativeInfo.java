/*
 * Serializable record of order, product, coupon, version and tracking details attached to a
 * message, with a plain getter and setter for each instance field. No accessor validates or
 * converts anything, so whatever a caller or deserializer stores comes back unchanged. Unset
 * numbers read as 0, the boolean as false and the strings as null.
 */
package com.calravo.imlib.ui.bean;

import java.io.Serializable;

public class NativeInfo implements Serializable {

	/**
	 * The fixed serialVersionUID keeps serialized instances compatible across field changes, so
	 * change it only if old serialized data should be rejected.
	 */
	private static final long serialVersionUID = -4736496098140795238L;

	/**
	 * 订单号
	 */
	private String orderSn;
	/**
	 * 消息类型
	 */
	private String messageType;
	/**
	 * 订单商品价格
	 */
	private String productPrice;
	/**
	 * 订单商品描述
	 */
	private String productName;
	/**
	 * 版本号
	 */
	private String version;
	/**
	 * 当前版本是否需要更新
	 */
	private boolean isNeedVersion;
	/**
	 * 商品id
	 */
	private String productId;
	/**
	 * 订单时间
	 */
	private String orderTime;
	/**
	 * 产品的类型
	 */
	private int productType;
	/**
	 * 商品跳转地址
	 */
	private String productUrl;
	/**
	 * 产品数量
	 */
	private int productCount;
	/**
	 * 赠送优惠券的码
	 */
	private String verifyKey;
	/**
	 * 其他跳转地址
	 */
	private String jumpUrl;
	/**
	 * 赠送优惠券的id
	 */
	private String couponId;
	/**
	 * 对应消息的track_id
	 */
	private String trackId;
	/**
	 * 对应的消息id
	 */
	private int staticsId;
	private String adId;

	/**
	 * Unlike the other identifiers, this one is an int, so it reads 0 when it was never set.
	 */
	public int getStaticsId() {
		return staticsId;
	}

	public void setStaticsId(int staticsId) {
		this.staticsId = staticsId;
	}

	public String getTrackId() {
		return trackId;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	/**
	 * The count is a plain int with no range check; when it was never set it is 0, not 1.
	 */
	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public String getVerifyKey() {
		return verifyKey;
	}

	public void setVerifyKey(String verifyKey) {
		this.verifyKey = verifyKey;
	}

	/**
	 * The boolean getter uses the is-prefix and the setter uses setNeedVersion, so accessor-based
	 * JavaBeans tools see a property called needVersion rather than isNeedVersion.
	 */
	public boolean isNeedVersion() {
		return isNeedVersion;
	}

	public void setNeedVersion(boolean isNeedVersion) {
		this.isNeedVersion = isNeedVersion;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	/**
	 * The price is kept as a String, so no numeric parsing, rounding or currency handling happens
	 * in this class.
	 */
	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductUrl() {
		return productUrl;
	}

	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	/**
	 * The product type defaults to 0 when it was never set, so callers that branch on it should
	 * not treat 0 as a real type.
	 */
	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

}
