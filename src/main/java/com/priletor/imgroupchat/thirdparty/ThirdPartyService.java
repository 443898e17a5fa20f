package com.priletor.imgroupchat.thirdparty;

/** The app's sharing service as the app graph provides it to the group chat (its ShareHandler). */
public interface ThirdPartyService extends ShareHandler {
}
