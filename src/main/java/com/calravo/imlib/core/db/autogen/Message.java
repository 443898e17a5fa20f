/*
 * Holds one chat message as a mutable bean whose sixteen fields match, in order, the T_MESSAGE
 * columns that MessageDao writes and reads back. The same object also travels through Parcels.
 * writeToParcel emits every field in a fixed order, and readFromParcel, reached through CREATOR
 * and the protected Parcel constructor, consumes them in that same order. Only field order links
 * the two sides, so adding, removing or moving a field means changing both methods, the full
 * constructor and MessageDao's column positions together.
 */
package com.calravo.imlib.core.db.autogen;

import android.os.Parcel;
import android.os.Parcelable;

import com.calravo.imlib.core.util.ParcelUtils;

public class Message implements Parcelable {

    /**
     * Row key. It stays null until a database insert, where MessageDao.updateKeyAfterInsert stores
     * the new row id here; MessageDao.hasKey treats null as not yet stored.
     */
    private Long id;
    /**
     * Primitive, so it defaults to 0 and can never be null, unlike the boxed fields; its column is
     * declared NOT NULL.
     */
    private long package_id;
    /**
     * Together with to_uid below, MessageDao binds it without a null check into a NOT NULL column,
     * so both must be set before inserting.
     */
    private String from_uid;
    private String to_uid;
    private Long create_time;
    /**
     * Like the two status fields beside it, this is boxed so that null means unset; MessageDao
     * stores null as SQL NULL and reads NULL back as null rather than 0.
     */
    private Integer receive_status;
    private Integer send_status;
    private Integer read_status;
    private String content;
    /**
     * Tri-state: true and false are stored as 1 and 0, and null as SQL NULL.
     */
    private Boolean message_direction;
    /**
     * Six spare text fields with no meaning assigned in this class; each round-trips through the
     * database and Parcels like the other strings.
     */
    private String extra_column1;
    private String extra_column2;
    private String extra_column3;
    private String extra_column4;
    private String extra_column5;
    private String extra_column6;

    public Message() {
    }

    public Message(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches column order, which MessageDao.readEntity relies on when it passes
     * cursor values positionally. Swapping two same-typed parameters such as from_uid and to_uid
     * would compile and silently mix up data.
     */
    public Message(Long id, long package_id, String from_uid, String to_uid, Long create_time, Integer receive_status,
                   Integer send_status, Integer read_status, String content, Boolean message_direction,
                   String extra_column1, String extra_column2, String extra_column3, String extra_column4, String extra_column5, String extra_column6) {
        this.id = id;
        this.package_id = package_id;
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.create_time = create_time;
        this.receive_status = receive_status;
        this.send_status = send_status;
        this.read_status = read_status;
        this.content = content;
        this.message_direction = message_direction;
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

    public long getPackage_id() {
        return package_id;
    }

    public void setPackage_id(long package_id) {
        this.package_id = package_id;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public Integer getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(Integer receive_status) {
        this.receive_status = receive_status;
    }

    public Integer getSend_status() {
        return send_status;
    }

    public void setSend_status(Integer send_status) {
        this.send_status = send_status;
    }

    public Integer getRead_status() {
        return read_status;
    }

    public void setRead_status(Integer read_status) {
        this.read_status = read_status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Boolean getMessage_direction() {
        return message_direction;
    }

    public void setMessage_direction(Boolean message_direction) {
        this.message_direction = message_direction;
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
    public String toString() {
        // String fields are wrapped in single quotes even when null, so a null from_uid prints as
        // from_uid='null', the same as the literal text null.
        return "Message{" +
                "id=" + id +
                ", package_id=" + package_id +
                ", from_uid='" + from_uid + '\'' +
                ", to_uid='" + to_uid + '\'' +
                ", create_time=" + create_time +
                ", receive_status=" + receive_status +
                ", send_status=" + send_status +
                ", read_status=" + read_status +
                ", content='" + content + '\'' +
                ", message_direction=" + message_direction +
                ", extra_column1='" + extra_column1 + '\'' +
                ", extra_column2='" + extra_column2 + '\'' +
                ", extra_column3='" + extra_column3 + '\'' +
                ", extra_column4='" + extra_column4 + '\'' +
                ", extra_column5='" + extra_column5 + '\'' +
                ", extra_column6='" + extra_column6 + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the flattened fields.
        return 0;
    }

    /**
     * Called by CREATOR; it delegates so that parsing lives in one method that can also refill an
     * existing instance.
     */
    protected Message(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A parcel written with a
     * different order would shift every later value into the wrong field.
     */
    public void readFromParcel(Parcel in) {
        this.id = ParcelUtils.readNullableLong(in);
        // The value read here is unboxed into the primitive package_id, so it must be non-null;
        // writeToParcel always supplies a boxed primitive for this slot.
        this.package_id = ParcelUtils.readNullableLong(in);
        this.from_uid = ParcelUtils.readNullableString(in);
        this.to_uid = ParcelUtils.readNullableString(in);
        this.create_time = ParcelUtils.readNullableLong(in);
        this.receive_status = ParcelUtils.readNullableInt(in);
        this.send_status = ParcelUtils.readNullableInt(in);
        this.read_status = ParcelUtils.readNullableInt(in);
        this.content = ParcelUtils.readNullableString(in);
        this.message_direction = ParcelUtils.readNullableBoolean(in);
        this.extra_column1 = ParcelUtils.readNullableString(in);
        this.extra_column2 = ParcelUtils.readNullableString(in);
        this.extra_column3 = ParcelUtils.readNullableString(in);
        this.extra_column4 = ParcelUtils.readNullableString(in);
        this.extra_column5 = ParcelUtils.readNullableString(in);
        this.extra_column6 = ParcelUtils.readNullableString(in);
    }

    /**
     * flags is ignored; the output depends only on the field values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeNullableLong(dest, this.id);
        // The primitive package_id is auto-boxed to a Long here, so it goes through the same
        // helper as the nullable id.
        ParcelUtils.writeNullableLong(dest, this.package_id);
        ParcelUtils.writeNullableString(dest, this.from_uid);
        ParcelUtils.writeNullableString(dest, this.to_uid);
        ParcelUtils.writeNullableLong(dest, this.create_time);
        ParcelUtils.writeNullableInt(dest, this.receive_status);
        ParcelUtils.writeNullableInt(dest, this.send_status);
        ParcelUtils.writeNullableInt(dest, this.read_status);
        ParcelUtils.writeNullableString(dest, this.content);
        ParcelUtils.writeNullableBoolean(dest, this.message_direction);
        ParcelUtils.writeNullableString(dest, this.extra_column1);
        ParcelUtils.writeNullableString(dest, this.extra_column2);
        ParcelUtils.writeNullableString(dest, this.extra_column3);
        ParcelUtils.writeNullableString(dest, this.extra_column4);
        ParcelUtils.writeNullableString(dest, this.extra_column5);
        ParcelUtils.writeNullableString(dest, this.extra_column6);
    }

    /**
     * Required by the Parcelable contract; the framework looks up this static field by name to
     * rebuild Message instances.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {

        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            // Returns an array of nulls for the framework to fill when it reads a Message array.
            return new Message[size];
        }
    };
}
