/*
 * Maps Draft objects to rows of T_DRAFT for greenDAO, using the same pattern as ConversationDao
 * over three columns. Property ordinals, the CREATE TABLE column order, bind slots 1 to 3 and
 * cursor offsets 0 to 2 all describe one layout and must change together. After an insert,
 * updateKeyAfterInsert stores the database row id in the entity.
 */
package com.calravo.imlib.core.db.autogen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "T_DRAFT".
*/
public class DraftDao extends AbstractDao<Draft, Long> {

    public static final String TABLENAME = "T_DRAFT";

    /**
     * Properties of entity Draft.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property To_uid = new Property(1, String.class, "to_uid", false, "TO_UID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }


    public DraftDao(DaoConfig config) {
        super(config);
    }

    public DraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TO_UID is NOT NULL, and CONTENT may be NULL, which is how a draft with no text is
        // stored.
        db.execSQL("CREATE TABLE " + constraint + "\"T_DRAFT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TO_UID\" TEXT NOT NULL ," + // 1: to_uid
                "\"CONTENT\" TEXT);"); // 2: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_DRAFT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Draft entity) {
        // Clearing first makes a null id or content bind as NULL instead of keeping the previous
        // draft's value in the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, so to_uid must be set before insert or update; Android's
        // bindString rejects null.
        stmt.bindString(2, entity.getTo_uid());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Draft entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getTo_uid());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset + 0 and is null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Draft readEntity(Cursor cursor, int offset) {
        // Columns are read at offset, offset + 1 and offset + 2. For example, with offset 5,
        // content comes from cursor column 7.
        Draft entity = new Draft( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // to_uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Draft entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTo_uid(cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Draft entity, long rowId) {
        // Writes the inserted row id back so the same Draft can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Draft entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Draft entity) {
        // Requires a non-null entity, unlike getKey above, which returns null for a null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
