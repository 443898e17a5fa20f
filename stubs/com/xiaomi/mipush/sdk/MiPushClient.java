// Stand-in for the Xiaomi push SDK's MiPushClient (com.xiaomi.mipush.sdk, not served; it needs Xiaomi's push
// service). Only the members the app calls. Registration needs that service: the registration id is the one
// its successful "register" result carries (PushMessageReceiver keeps it); it, the aliases and the user
// accounts are kept locally, as the SDK keeps them, in private preferences.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class MiPushClient {

    private static final String PREFS = "mipush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records the app id and key; without Xiaomi's push service the registration never completes. */
    public static void registerPush(Context context, String appID, String appKey) {
        prefs(context).edit().putString("app_id", appID).putString("app_key", appKey).apply();
    }

    /** The registration id, or null while not registered. */
    public static String getRegId(Context context) {
        return prefs(context).getString("reg_id", null);
    }

    /** Keeps the registration id of a successful register result. */
    static void setRegId(Context context, String regId) {
        prefs(context).edit().putString("reg_id", regId).apply();
    }

    /**
     * The alias is only stored in local preferences and the category is ignored. No set-alias
     * result ever reaches PushMessageReceiver.onCommandResult, whereas the SDK sends the alias to
     * Xiaomi's service and reports the result there.
     */
    public static void setAlias(Context context, String alias, String category) {
        edit(context, "aliases", alias, true);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        edit(context, "aliases", alias, false);
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        edit(context, "accounts", userAccount, true);
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>(prefs(context).getStringSet("aliases", new HashSet<String>()));
    }

    private static void edit(Context context, String key, String value, boolean add) {
        if (value == null) {
            return;
        }
        Set<String> values = new HashSet<>(prefs(context).getStringSet(key, new HashSet<String>()));
        if (add) {
            values.add(value);
        } else {
            values.remove(value);
        }
        prefs(context).edit().putStringSet(key, values).apply();
    }
}
