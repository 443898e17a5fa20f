/*
 * Holds one user profile as a mutable bean of ten fields: an optional Long row id, a user id, a
 * nickname, a portrait URL and six spare text fields. It is Parcelable. writeToParcel emits the
 * fields in a fixed order, and readFromParcel, reached through CREATOR and the protected Parcel
 * constructor, reads them back in that same order. Any change to the fields therefore has to be
 * made in both methods and in the full constructor.
 */
package com.calravo.imlib.core.db.autogen;

import android.os.Parcel;
import android.os.Parcelable;

import com.calravo.imlib.core.util.ParcelUtils;

public class User implements Parcelable {

    /**
     * Every field here is a reference type, so a User built with the no-argument constructor has
     * all ten fields null.
     */
    private Long id;
    private String user_id;
    private String nick_name;
    private String portrait_url;
    /**
     * Six spare text fields with no meaning assigned in this class; they round-trip through
     * Parcels like the other strings.
     */
    private String extra_column1;
    private String extra_column2;
    private String extra_column3;
    private String extra_column4;
    private String extra_column5;
    private String extra_column6;

    public User() {
    }

    public User(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow field order. Because nine adjacent parameters are Strings, swapping two at
     * a call site compiles and silently mixes up values.
     */
    public User(Long id, String user_id, String nick_name, String portrait_url, String extra_column1,
                String extra_column2, String extra_column3, String extra_column4, String extra_column5, String extra_column6) {
        this.id = id;
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.portrait_url = portrait_url;
        this.extra_column1 = extra_column1;
        this.extra_column2 = extra_column2;
        this.extra_column3 = extra_column3;
        this.extra_column4 = extra_column4;
        this.extra_column5 = extra_column5;
        this.extra_column6 = extra_column6;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPortrait_url() {
        return portrait_url;
    }

    public void setPortrait_url(String portrait_url) {
        this.portrait_url = portrait_url;
    }

    public String getExtra_column1() {
        return extra_column1;
    }

    public void setExtra_column1(String extra_column1) {
        this.extra_column1 = extra_column1;
    }

    public String getExtra_column2() {
        return extra_column2;
    }

    public void setExtra_column2(String extra_column2) {
        this.extra_column2 = extra_column2;
    }

    public String getExtra_column3() {
        return extra_column3;
    }

    public void setExtra_column3(String extra_column3) {
        this.extra_column3 = extra_column3;
    }

    public String getExtra_column4() {
        return extra_column4;
    }

    public void setExtra_column4(String extra_column4) {
        this.extra_column4 = extra_column4;
    }

    public String getExtra_column5() {
        return extra_column5;
    }

    public void setExtra_column5(String extra_column5) {
        this.extra_column5 = extra_column5;
    }

    public String getExtra_column6() {
        return extra_column6;
    }

    public void setExtra_column6(String extra_column6) {
        this.extra_column6 = extra_column6;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are in the flattened data.
        return 0;
    }

    /**
     * Called by CREATOR; parsing lives in readFromParcel so that an existing instance can also be
     * refilled.
     */
    protected User(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Field order must match writeToParcel exactly. Since no field is primitive, nothing read here
     * is unboxed, unlike Message's package_id.
     */
    public void readFromParcel(Parcel in) {
        this.id = ParcelUtils.readNullableLong(in);
        this.user_id = ParcelUtils.readNullableString(in);
        this.nick_name = ParcelUtils.readNullableString(in);
        this.portrait_url = ParcelUtils.readNullableString(in);
        this.extra_column1 = ParcelUtils.readNullableString(in);
        this.extra_column2 = ParcelUtils.readNullableString(in);
        this.extra_column3 = ParcelUtils.readNullableString(in);
        this.extra_column4 = ParcelUtils.readNullableString(in);
        this.extra_column5 = ParcelUtils.readNullableString(in);
        this.extra_column6 = ParcelUtils.readNullableString(in);
    }

    /**
     * flags is ignored; the id is written first, then the nine strings in declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeNullableLong(dest, this.id);
        ParcelUtils.writeNullableString(dest, this.user_id);
        ParcelUtils.writeNullableString(dest, this.nick_name);
        ParcelUtils.writeNullableString(dest, this.portrait_url);
        ParcelUtils.writeNullableString(dest, this.extra_column1);
        ParcelUtils.writeNullableString(dest, this.extra_column2);
        ParcelUtils.writeNullableString(dest, this.extra_column3);
        ParcelUtils.writeNullableString(dest, this.extra_column4);
        ParcelUtils.writeNullableString(dest, this.extra_column5);
        ParcelUtils.writeNullableString(dest, this.extra_column6);
    }

    /**
     * Required by the Parcelable contract; the framework finds this field by name to rebuild User
     * objects.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {

        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of nulls for the framework to fill when it reads a User array.
            return new User[size];
        }
    };

    @Override
    public String toString() {
        // String fields are quoted even when null, so a null nick_name prints as nick_name='null'.
        return "User{" +
                "id=" + id +
                ", user_id='" + user_id + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", portrait_url='" + portrait_url + '\'' +
                ", extra_column1='" + extra_column1 + '\'' +
                ", extra_column2='" + extra_column2 + '\'' +
                ", extra_column3='" + extra_column3 + '\'' +
                ", extra_column4='" + extra_column4 + '\'' +
                ", extra_column5='" + extra_column5 + '\'' +
                ", extra_column6='" + extra_column6 + '\'' +
                '}';
    }
}
