/*
 * A singleton cache of friends keyed by identifier. Every getInstance call starts an asynchronous
 * friend-list request. When that request succeeds, the callback replaces the whole map. contains
 * and get read the map under the same lock. So a lookup made straight after the first getInstance
 * may find nothing until the callback has run.
 */
package com.priletor.imgroupchat.conversation.manager;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM user's friends, cached by identifier; the cache is filled from the friend list when first
 * asked and again on each later ask, so lookups answer from what has loaded so far.
 */
public class ContactManager {
    private static final ContactManager INSTANCE = new ContactManager();
    /**
     * Insertion order follows the friend list. All access synchronizes on this map because the SDK
     * callback can run on another thread.
     */
    private final Map<String, Contact> contacts = new LinkedHashMap<>();

    public static ContactManager getInstance() {
        // Every lookup through getInstance triggers a new friend-list request, not only the first
        // one.
        INSTANCE.refresh();
        return INSTANCE;
    }

    private void refresh() {
        TIMFriendshipManagerExt.getInstance().getFriendList(new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                synchronized (contacts) {
                    // Clearing and refilling under one lock means readers never see a half-filled
                    // map. Friends missing from the new list disappear.
                    contacts.clear();
                    for (TIMUserProfile profile : profiles) {
                        contacts.put(profile.getIdentifier(), new Contact(profile));
                    }
                }
            }
        });
    }

    public boolean contains(String identifier) {
        synchronized (contacts) {
            return contacts.containsKey(identifier);
        }
    }

    public Contact get(String identifier) {
        synchronized (contacts) {
            // Null for an unknown identifier, or for any friend before the list has loaded.
            return contacts.get(identifier);
        }
    }
}
