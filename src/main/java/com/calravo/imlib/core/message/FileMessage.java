/*
 * Base for file-type messages: type FILE, an empty content string, no parsed content and nothing
 * beyond the base fields in the parcel. The parcel constructor calls readFromParcel after the base
 * fields are read. Subclasses override that hook to read their own fields, so their writeToParcel
 * must append fields in the same order.
 */
package com.calravo.imlib.core.message;

import android.os.Parcel;

public class FileMessage extends MessageContent {


    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel source) {
            return new FileMessage(source);
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };

    public FileMessage() {

    }

    protected FileMessage(Parcel in) {
        super(in);
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public JSONContent parseContent() {
        return null;
    }

    @Override
    public String createContent() {
        return "";
    }

    @Override
    public Type type() {
        return Type.FILE;
    }

    public void readFromParcel(Parcel in) {
    }
}
