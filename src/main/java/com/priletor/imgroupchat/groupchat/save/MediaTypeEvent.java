/*
 * An immutable event holding one request code from a media viewer; the code is stored without
 * checks.
 */
package com.priletor.imgroupchat.groupchat.save;

/** A request from a media viewer: 1 save the shown message's media, 2 open the media actions. */
public class MediaTypeEvent {
    private final int mediaType;

    public MediaTypeEvent(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }
}
