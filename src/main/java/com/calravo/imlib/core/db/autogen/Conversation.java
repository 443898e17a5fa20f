/*
 * Holds one conversation row as nullable boxed fields, so a column read as SQL NULL can stay null
 * rather than become 0 or false. ConversationDao fills these fields from cursors and binds them
 * into statements through the getters and setters. The same object crosses process boundaries as a
 * Parcelable. writeToParcel writes the eight fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, must read them back in exactly that order.
 */
package com.calravo.imlib.core.db.autogen;

import android.os.Parcel;
import android.os.Parcelable;

import com.calravo.imlib.core.util.ParcelUtils;

/**
 * Entity for one row of T_CONVERSATION: one chat with a shop, keyed by the shop uid, with its
 * latest message summary and unread count. Also passed to the app process as a Parcelable.
 */
public class Conversation implements Parcelable {

    /**
     * Row id, assigned by the database on insert and written back by
     * ConversationDao.updateKeyAfterInsert. It stays null for an object that was never inserted.
     */
    private Long id;
    /**
     * Must be non-null before the entity is inserted or updated: the DAO binds it without a null
     * check and the column is declared NOT NULL.
     */
    private String to_uid;
    private String name;
    private Integer type;
    /**
     * Stored as INTEGER 1 or 0; null stays null in the database.
     */
    private Boolean is_top;
    /**
     * Boxed so that a row with no stored count reads back as null rather than 0.
     */
    private Long unread_count;
    private String latest_message;
    private Long latest_message_time;

    public Conversation() {
    }

    public Conversation(Long id) {
        this.id = id;
    }

    public Conversation(Long id, String to_uid, String name, Integer type, Boolean is_top, Long unread_count,
                        String latest_message, Long latest_message_time) {
        this.id = id;
        this.to_uid = to_uid;
        this.name = name;
        this.type = type;
        this.is_top = is_top;
        this.unread_count = unread_count;
        this.latest_message = latest_message;
        this.latest_message_time = latest_message_time;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Boolean getIs_top() {
        return is_top;
    }

    public void setIs_top(Boolean is_top) {
        this.is_top = is_top;
    }

    public Long getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(Long unread_count) {
        this.unread_count = unread_count;
    }

    public String getLatest_message() {
        return latest_message;
    }

    public void setLatest_message(String latest_message) {
        this.latest_message = latest_message;
    }

    public Long getLatest_message_time() {
        return latest_message_time;
    }

    public void setLatest_message_time(Long latest_message_time) {
        this.latest_message_time = latest_message_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Reordering either side shifts
     * every later field, for example handing the name string to to_uid.
     */
    protected Conversation(Parcel in) {
        this.id = ParcelUtils.readNullableLong(in);
        this.to_uid = ParcelUtils.readNullableString(in);
        this.name = ParcelUtils.readNullableString(in);
        this.type = ParcelUtils.readNullableInt(in);
        this.is_top = ParcelUtils.readNullableBoolean(in);
        this.unread_count = ParcelUtils.readNullableLong(in);
        this.latest_message = ParcelUtils.readNullableString(in);
        this.latest_message_time = ParcelUtils.readNullableLong(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format shared with the Parcel constructor above. A new
        // field must be added at the same position in both.
        ParcelUtils.writeNullableLong(dest, this.id);
        ParcelUtils.writeNullableString(dest, this.to_uid);
        ParcelUtils.writeNullableString(dest, this.name);
        ParcelUtils.writeNullableInt(dest, this.type);
        ParcelUtils.writeNullableBoolean(dest, this.is_top);
        ParcelUtils.writeNullableLong(dest, this.unread_count);
        ParcelUtils.writeNullableString(dest, this.latest_message);
        ParcelUtils.writeNullableLong(dest, this.latest_message_time);
    }

    /**
     * Required by the Parcelable contract. Android looks up this static field by name to rebuild
     * Conversation objects and arrays on the receiving side.
     */
    public static final Parcelable.Creator<Conversation> CREATOR = new Parcelable.Creator<Conversation>() {

        @Override
        public Conversation createFromParcel(Parcel source) {
            return new Conversation(source);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
