/*
 * A stateless singleton that stores the IM identifier and the user sign in a private
 * SharedPreferences file. The file is looked up again on every call. The getters return "" when
 * nothing has been saved. updateUserAccount and updateUserName just forward to the two save
 * methods.
 */
package com.priletor.imgroupchat.conversation.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The IM account of the app user, kept in preferences: the IM identifier (the account) and the user
 * sign to log in to IM with (cleared together on logout).
 */
public class ChatUserManager {
    private static final String PREFS = "im_chat_user";
    private static final String KEY_IDENTIFIER = "identifier";
    private static final String KEY_USER_SIGN = "user_sign";
    private static final ChatUserManager INSTANCE = new ChatUserManager();

    public static ChatUserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        // Using the application context means an Activity passed in is not held, and every caller
        // reaches the same preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getIdentifier(Context context) {
        return prefs(context).getString(KEY_IDENTIFIER, "");
    }

    public String getUserSign(Context context) {
        return prefs(context).getString(KEY_USER_SIGN, "");
    }

    public void saveIdentifier(Context context, String identifier) {
        // apply writes to disk in the background. The getters still see the new value right away.
        prefs(context).edit().putString(KEY_IDENTIFIER, identifier).apply();
    }

    public void saveUserSign(Context context, String userSign) {
        prefs(context).edit().putString(KEY_USER_SIGN, userSign).apply();
    }

    /** The IM account (identifier). */
    public void updateUserAccount(Context context, String account) {
        saveIdentifier(context, account);
    }

    /** The IM user's sign. */
    public void updateUserName(Context context, String userSign) {
        // The value is stored under the user sign key, exactly as saveUserSign does, and no name
        // is saved.
        saveUserSign(context, userSign);
    }
}
