/*
 * Parcelable holder for a user's id, nick name and portrait URI. The three fields are written and
 * read in that fixed order through nullable helpers, so any of them may be null.
 */
package com.calravo.imlib.core.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.calravo.imlib.core.util.ParcelUtils;

public class UserInfo implements Parcelable {
    private String mUserId;
    private String mNickName;
    private Uri mPortraitUri;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public Uri getPortraitUri() {
        return mPortraitUri;
    }

    public void setPortraitUri(Uri portraitUri) {
        mPortraitUri = portraitUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeNullableString(dest, getUserId());
        ParcelUtils.writeNullableString(dest, getNickName());
        // The URI goes through the Parcelable path because Uri is itself Parcelable.
        ParcelUtils.writeNullableParcelable(dest, getPortraitUri());
    }

    public UserInfo() {

    }

    public UserInfo(String userId, String name, Uri portrait) {
        mUserId = userId;
        mNickName = name;
        mPortraitUri = portrait;
    }

    protected UserInfo(Parcel in) {
        // The order must mirror writeToParcel: id, nick name, then portrait; changing only one
        // side would shift every later field.
        setUserId(ParcelUtils.readNullableString(in));
        setNickName(ParcelUtils.readNullableString(in));
        setPortraitUri(ParcelUtils.readNullableParcelable(in, Uri.class));
    }

    /**
     * Parcelable requires this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {

        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

}
