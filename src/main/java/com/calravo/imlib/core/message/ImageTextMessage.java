/*
 * Placeholder message whose content methods and type all return null. Because type() is null, it
 * is not one of the control types, so isLegalMessage accepts it only when its target id contains
 * "#".
 */
package com.calravo.imlib.core.message;

import android.os.Parcel;

public class ImageTextMessage extends MessageContent {


    public static final Creator<ImageTextMessage> CREATOR = new Creator<ImageTextMessage>() {
        @Override
        public ImageTextMessage createFromParcel(Parcel source) {
            return new ImageTextMessage(source);
        }

        @Override
        public ImageTextMessage[] newArray(int size) {
            return new ImageTextMessage[size];
        }
    };

    public ImageTextMessage() {

    }

    public ImageTextMessage(Parcel in) {
        super(in);
    }

    @Override
    public JSONContent parseContent() {
        return null;
    }

    @Override
    public String createContent() {
        return null;
    }

    /**
     * Null here also means code that calls type().getValue(), as other subclasses do, would fail
     * for this class.
     */
    @Override
    public Type type() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
