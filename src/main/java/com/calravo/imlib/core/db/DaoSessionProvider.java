/*
 * Opens one encrypted greenDAO database per user id and caches both its DaoMaster and its
 * DaoSession in maps keyed by that id, so later calls for the same user reuse them. The id is read
 * through ImRuntime on every call, and getDaoSession returns null when the key info is missing or
 * the id is empty.
 */
package com.calravo.imlib.core.db;

import android.content.Context;
import android.text.TextUtils;

import com.calravo.core.utils.log.LogUtils;
import com.calravo.imlib.core.ImRuntime;
import com.calravo.imlib.core.db.autogen.DaoMaster;
import com.calravo.imlib.core.db.autogen.DaoSession;

import java.util.HashMap;

import org.greenrobot.greendao.database.Database;

/**
 * DAO管理
 */
public class DaoSessionProvider {

    /**
     * key : user id
     */
    private HashMap<String, DaoMaster> daoMasters = new HashMap<String, DaoMaster>();
    private HashMap<String, DaoSession> daoSessions = new HashMap<String, DaoSession>();

    /**
     * Only called from the synchronized getDaoSession, which guards access to the daoMasters map.
     */
    private DaoMaster getDaoMaster(Context context, String key) {
        DaoMaster master;
        LogUtils.debug("IM_CHAT", "get dao master. is encrypted:true, uid:" + key);
        if (daoMasters.get(key) == null) {
            // 以用户ID为密码打开加密数据库
            Database helper = new DaoMaster.DevOpenHelper(context, "im_db_" + key).getEncryptedWritableDb(key);
            master = new DaoMaster(helper);
            daoMasters.put(key, master);
        } else {
            master = daoMasters.get(key);
        }
        return master;
    }

    /**
     * 根据用户ID对应创建不同的会话
     */
    public synchronized DaoSession getDaoSession() {
        DaoSession session = null;
        if (ImRuntime.getInstance().getSpKeyInfo() != null) {
            // Falls back to "" when no user id is stored, which the empty check below then
            // rejects.
            String key = ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getUserIdKey(), "");
            if (TextUtils.isEmpty(key)) {
                LogUtils.error("getDaoSession key is null. you must login success first.");
            } else if (daoSessions.get(key) == null) {
                DaoMaster master = getDaoMaster(ImRuntime.getInstance().getContext(), key);
                session = master.newSession();
                daoSessions.put(key, session);
            } else {
                session = daoSessions.get(key);
            }
        }
        return session;
    }
}
