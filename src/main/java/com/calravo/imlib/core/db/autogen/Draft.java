/*
 * Holds one draft row: its row id, the peer to_uid and the unsent text, all nullable. DraftDao
 * reads and writes these fields through the accessors. For process transfer, writeToParcel and the
 * Parcel constructor, reached through CREATOR, share a fixed field order.
 */
package com.calravo.imlib.core.db.autogen;

import android.os.Parcel;
import android.os.Parcelable;

import com.calravo.imlib.core.util.ParcelUtils;

/**
 * Entity for one row of T_DRAFT: the unsent input text of a chat, keyed by the peer uid. Also
 * passed to the app process as a Parcelable.
 */
public class Draft implements Parcelable {

    private Long id;
    private String to_uid;
    private String content;

    public Draft() {
    }

    public Draft(Long id) {
        this.id = id;
    }

    public Draft(Long id, String to_uid, String content) {
        this.id = id;
        this.to_uid = to_uid;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read id, to_uid, content in the same order writeToParcel writes them, or later fields
     * get another field's bytes.
     */
    protected Draft(Parcel in) {
        this.id = ParcelUtils.readNullableLong(in);
        this.to_uid = ParcelUtils.readNullableString(in);
        this.content = ParcelUtils.readNullableString(in);
    }

    /**
     * Any new field has to be added here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeNullableLong(dest, this.id);
        ParcelUtils.writeNullableString(dest, this.to_uid);
        ParcelUtils.writeNullableString(dest, this.content);
    }

    public static final Parcelable.Creator<Draft> CREATOR = new Parcelable.Creator<Draft>() {

        @Override
        public Draft createFromParcel(Parcel source) {
            return new Draft(source);
        }

        @Override
        public Draft[] newArray(int size) {
            return new Draft[size];
        }
    };
}
