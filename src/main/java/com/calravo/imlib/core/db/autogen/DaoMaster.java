/*
 * Builds and removes the greenDAO schema for the four tables (draft, message, conversation, user)
 * at schema version 1, and hands out sessions over it. The static create and drop helpers run each
 * DAO's table SQL in a fixed order. DatabaseOpenHelper creates all tables on first open, and
 * DevOpenHelper drops and recreates every table on any version change, so stored rows are lost. A
 * DaoMaster instance registers the four DAO classes so their configs sit in daoConfigMap, which
 * each new DaoSession copies.
 */
package com.calravo.imlib.core.db.autogen;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version; when the version stored on the device
     * differs, Android calls onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // onCreate passes false, so a table that already exists makes its CREATE TABLE statement
        // fail.
        DraftDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        DraftDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    /**
     * Open helper that drops and recreates all tables on upgrade.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true lets the drop succeed even when a table was never created.
            dropAllTables(db, true);
            // Rebuilds empty tables at the new version.
            onCreate(db);
        }
    }

    /**
     * Open helper that creates all tables when the database is created.
     */
    public static abstract class DatabaseOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public DatabaseOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO must be registered here; DaoSession looks up each config by class, and a
        // missing entry would make its clone call throw a NullPointerException.
        registerDaoClass(DraftDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(UserDao.class);
    }

    public DaoSession newSession() {
        // The Session scope caches entities by key for this session's life, so loading the same
        // row twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
