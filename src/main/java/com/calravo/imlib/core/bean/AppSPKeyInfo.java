/*
 * Carries a set of string keys and two icon ids as a Parcelable. writeToParcel writes the nine
 * strings and then the two ints through ParcelUtils' nullable helpers. readFromParcel, called from
 * the protected constructor that CREATOR uses, reads them back in the same order. Setters fill an
 * instance built with the no-arg constructor before it is parceled.
 */
package com.calravo.imlib.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calravo.imlib.core.util.ParcelUtils;

public class AppSPKeyInfo implements Parcelable {
    private String authTokenKey;
    private String userIdKey;
    private String nickNameKey;
    private String portraitUrlKey;
    private String pushTokenKey;
    private String deviceIdKey;
    private String channelKey;
    private String ageScopeKey;
    private String sessionIdKey;
    /**
     * Both icon ids stay 0 until set, and 0 is then what gets parceled.
     */
    private int mAppIconId;
    private int mAppSmallIconId;

    public AppSPKeyInfo() {
        super();
    }

    /**
     * Used by CREATOR; the Parcel must be positioned at data that writeToParcel wrote.
     */
    protected AppSPKeyInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * @return the authTokenKey
     */
    public String getAuthTokenKey() {
        return authTokenKey;
    }

    /**
     * @param authTokenKey the authTokenKey to set
     */
    public void setAuthTokenKey(String authTokenKey) {
        this.authTokenKey = authTokenKey;
    }

    /**
     * @return the userIdKey
     */
    public String getUserIdKey() {
        return userIdKey;
    }

    /**
     * @param userIdKey the userIdKey to set
     */
    public void setUserIdKey(String userIdKey) {
        this.userIdKey = userIdKey;
    }

    /**
     * @return the nickNameKey
     */
    public String getNickNameKey() {
        return nickNameKey;
    }

    /**
     * @param nickNameKey the nickNameKey to set
     */
    public void setNickNameKey(String nickNameKey) {
        this.nickNameKey = nickNameKey;
    }

    /**
     * @return the portraitUrlKey
     */
    public String getPortraitUrlKey() {
        return portraitUrlKey;
    }

    /**
     * @param portraitUrlKey the portraitUrlKey to set
     */
    public void setPortraitUrlKey(String portraitUrlKey) {
        this.portraitUrlKey = portraitUrlKey;
    }

    /**
     * @return the pushTokenKey
     */
    public String getPushTokenKey() {
        return pushTokenKey;
    }

    /**
     * @param pushTokenKey the pushTokenKey to set
     */
    public void setPushTokenKey(String pushTokenKey) {
        this.pushTokenKey = pushTokenKey;
    }

    /**
     * @return the channelKey
     */
    public String getChannelKey() {
        return channelKey;
    }

    /**
     * @param channelKey the channelKey to set
     */
    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    /**
     * @return the ageScopeKey
     */
    public String getAgeScopeKey() {
        return ageScopeKey;
    }

    /**
     * @param ageScopeKey the ageScopeKey to set
     */
    public void setAgeScopeKey(String ageScopeKey) {
        this.ageScopeKey = ageScopeKey;
    }

    /**
     * @return the sessionIdKey
     */
    public String getSessionIdKey() {
        return sessionIdKey;
    }

    /**
     * @param sessionIdKey the sessionIdKey to set
     */
    public void setSessionIdKey(String sessionIdKey) {
        this.sessionIdKey = sessionIdKey;
    }

    public int getAppIconId() {
        return mAppIconId;
    }

    public void setAppIconId(int appIconId) {
        mAppIconId = appIconId;
    }

    public int getAppSmallIconId() {
        return mAppSmallIconId;
    }

    public void setAppSmallIconId(int appSmallIconId) {
        mAppSmallIconId = appSmallIconId;
    }

    @Override
    public String toString() {
        // Only the first four keys appear; the push token, device id, channel, age scope and
        // session id keys and both icon ids are left out.
        return "AppSPKeyInfo{" +
                "authTokenKey='" + authTokenKey + '\'' +
                ", userIdKey='" + userIdKey + '\'' +
                ", nickNameKey='" + nickNameKey + '\'' +
                ", portraitUrlKey='" + portraitUrlKey + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read order must match writeToParcel field for field. A new field has to go in the same
     * position in both methods, or every later value is read from the wrong slot.
     */
    private void readFromParcel(Parcel in) {
        this.authTokenKey = ParcelUtils.readNullableString(in);
        this.userIdKey = ParcelUtils.readNullableString(in);
        this.nickNameKey = ParcelUtils.readNullableString(in);
        this.portraitUrlKey = ParcelUtils.readNullableString(in);
        this.pushTokenKey = ParcelUtils.readNullableString(in);
        this.deviceIdKey = ParcelUtils.readNullableString(in);
        this.channelKey = ParcelUtils.readNullableString(in);
        this.ageScopeKey = ParcelUtils.readNullableString(in);
        this.sessionIdKey = ParcelUtils.readNullableString(in);

        // The two ints follow the nine strings, mirroring the write order.
        this.mAppIconId = ParcelUtils.readNullableInt(in);
        this.mAppSmallIconId = ParcelUtils.readNullableInt(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeNullableString(dest, this.authTokenKey);
        ParcelUtils.writeNullableString(dest, this.userIdKey);
        ParcelUtils.writeNullableString(dest, this.nickNameKey);
        ParcelUtils.writeNullableString(dest, this.portraitUrlKey);
        ParcelUtils.writeNullableString(dest, this.pushTokenKey);
        ParcelUtils.writeNullableString(dest, this.deviceIdKey);
        ParcelUtils.writeNullableString(dest, this.channelKey);
        ParcelUtils.writeNullableString(dest, this.ageScopeKey);
        ParcelUtils.writeNullableString(dest, this.sessionIdKey);

        // Ints are written after all the strings; reordering them here without the same change in
        // readFromParcel shifts the icon ids into the wrong fields.
        ParcelUtils.writeNullableInt(dest, this.mAppIconId);
        ParcelUtils.writeNullableInt(dest, this.mAppSmallIconId);
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling, so it must stay public
     * static final.
     */
    public static final Creator<AppSPKeyInfo> CREATOR =
            new Creator<AppSPKeyInfo>() {
                @Override
                public AppSPKeyInfo createFromParcel(Parcel in) {
                    return new AppSPKeyInfo(in);
                }

                @Override
                public AppSPKeyInfo[] newArray(int size) {
                    // Returns an array of nulls of the given size, as the Creator contract
                    // expects.
                    return new AppSPKeyInfo[size];
                }
            };
}
