/*
 * Image message that carries thumbnail, remote and local URIs plus a width and height.
 * createContent writes the three URIs as JSON. parseContent reads them back and also reads the
 * size from the JSON extra. Parceling appends the three URIs and the two sizes after the base
 * fields. When a message is rebuilt from a parcel, the base constructor first calls parseContent
 * on the stored content, then readFromParcel overwrites the same fields, so the parcel values win.
 * The size getters never return zero or less, which keeps getImageScale finite.
 */
package com.calravo.imlib.core.message;

import android.net.Uri;
import android.os.Parcel;

import com.calravo.core.utils.json.JsonUtils;
import com.calravo.core.utils.storage.UriUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.imlib.core.util.ParcelUtils;

import java.io.Serializable;

public class ImageMessage extends FileMessage {
    /**
     * Size reported by the getters when a stored width or height is 0 or negative.
     */
    private static final int MIN_IMAGE_SIZE = 200;
    private Uri mThumUri;
    private Uri mRemoteUri;
    private Uri mLocalUri;
    private float mWidth;
    private float mHeight;

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };

    /**
     * The fields are filled during super(in): FileMessage calls readFromParcel, which dispatches
     * to the override below. This works because the fields have no initializers that would reset
     * them after super returns.
     */
    protected ImageMessage(Parcel in) {
        super(in);
    }

    public Uri getRemoteUri() {
        return mRemoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.mRemoteUri = remoteUri;
    }

    public Uri getThumUri() {
        return mThumUri;
    }

    public void setThumUri(Uri thumUri) {
        this.mThumUri = thumUri;
    }

    public Uri getLocalUri() {
        return mLocalUri;
    }

    public void setLocalUri(Uri localUri) {
        this.mLocalUri = localUri;
    }

    /**
     * Example: a width of 0, which is the state before any size is set, reads as 200.
     */
    public float getWidth() {
        if (mWidth <= 0) {
            return MIN_IMAGE_SIZE;
        }
        return mWidth;
    }

    public void setWidth(float width) {
        this.mWidth = width;
    }

    public float getHeight() {
        if (mHeight <= 0) {
            return MIN_IMAGE_SIZE;
        }
        return mHeight;
    }

    public void setHeight(float height) {
        this.mHeight = height;
    }

    /**
     * Example: width 400 with no height set gives 400 / 200 = 2.0.
     */
    public float getImageScale() {
        return getWidth() / getHeight();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Width and height are not written here, so they survive only through the parcel or an extra
     * read by parseContent. Null URIs become "".
     */
    @Override
    public String createContent() {
        JSONContent jsonContent = new JSONContent();
        jsonContent.setType(type().getValue());
        jsonContent.setLocalUrl(mLocalUri == null ? "" : UriUtils.uriToString(mLocalUri));
        jsonContent.setThumUrl(mThumUri == null ? "" : UriUtils.uriToString(mThumUri));
        jsonContent.setRemoteUrl(mRemoteUri == null ? "" : UriUtils.uriToString(mRemoteUri));
        return JsonUtils.toJson(jsonContent);
    }

    /**
     * getContent must hold JSON produced in this shape. The URIs are parsed with UriUtils.parseUri
     * from whatever strings the content holds.
     */
    @Override
    public JSONContent parseContent() {
        JSONContent jsonContent = JsonUtils.fromJson(getContent(), JSONContent.class);
        mLocalUri = UriUtils.parseUri(jsonContent.getLocalUrl());
        mThumUri = UriUtils.parseUri(jsonContent.getThumUrl());
        mRemoteUri = UriUtils.parseUri(jsonContent.getRemoteUrl());
        // When the extra yields no ImageSizeInfo, the current width and height are left unchanged.
        // Otherwise each size goes through StringUtils.parseIntOrDefault with 480 for width and
        // 800 for height as the defaults.
        ImageSizeInfo imageSizeInfo = JsonUtils.fromJson(jsonContent.getExtra(), ImageSizeInfo.class);
        if (imageSizeInfo != null) {
            mWidth = StringUtils.parseIntOrDefault(imageSizeInfo.getWidth(), 480);
            mHeight = StringUtils.parseIntOrDefault(imageSizeInfo.getHeight(), 800);
        }
        return jsonContent;
    }

    public ImageMessage() {

    }

    /**
     * Creates an outgoing message with only the local URI set; the remote and thumbnail URIs and
     * the sizes stay unset until later setters run.
     */
    public static ImageMessage obtain(Uri uri) {
        ImageMessage imageMessage = new ImageMessage();
        imageMessage.setLocalUri(uri);
        imageMessage.setDirection(Direction.SEND);
        imageMessage.setReceiveStatus(Status.CREATE);
        return imageMessage;
    }

    public static ImageMessage obtain(String sUri) {
        return obtain(UriUtils.parseUri(sUri));
    }

    @Override
    public Type type() {
        return Type.IMAGE;
    }

    /**
     * Reads in the exact order writeToParcel writes: thumbnail, remote, local, width, height,
     * after the base fields.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        mThumUri = UriUtils.parseUri(ParcelUtils.readNullableString(in));
        mRemoteUri = UriUtils.parseUri(ParcelUtils.readNullableString(in));
        mLocalUri = UriUtils.parseUri(ParcelUtils.readNullableString(in));
        mWidth = ParcelUtils.readNullableFloat(in);
        mHeight = ParcelUtils.readNullableFloat(in);
    }

    /**
     * The order must match readFromParcel; changing one without the other shifts every later
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeNullableString(dest, UriUtils.uriToString(mThumUri));
        ParcelUtils.writeNullableString(dest, UriUtils.uriToString(mRemoteUri));
        ParcelUtils.writeNullableString(dest, UriUtils.uriToString(mLocalUri));
        ParcelUtils.writeNullableFloat(dest, mWidth);
        ParcelUtils.writeNullableFloat(dest, mHeight);
    }

    @Override
    public String toString() {
        return "ImageMessage{" +
                "mThumUri=" + mThumUri +
                ", mRemoteUri=" + mRemoteUri +
                ", mLocalUri=" + mLocalUri +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                '}';
    }

    /**
     * Shape of the JSON extra. The sizes are strings and are converted to ints by parseContent.
     */
    public static class ImageSizeInfo implements Serializable {
        private static final long serialVersionUID = 8568694156469667568L;
        private String width;
        private String height;

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
