/*
 * Maps Conversation objects to rows of T_CONVERSATION for greenDAO. createTable and dropTable
 * manage the schema, and the two bindValues overloads copy fields into statement slots 1 to 8.
 * readKey and both readEntity methods copy cursor columns starting at an offset back into objects.
 * The column order is shared by Properties, the CREATE TABLE text, the bind indexes and the cursor
 * offsets, and all four must change together. After an insert, greenDAO passes the new row id to
 * updateKeyAfterInsert so the entity learns its key.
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
 * DAO for table "T_CONVERSATION".
*/
public class ConversationDao extends AbstractDao<Conversation, Long> {

    /**
     * Table name as used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "T_CONVERSATION";

    /**
     * Properties of entity Conversation.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal: bind index = ordinal + 1, cursor
         * index = offset + ordinal. Id is the only primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property To_uid = new Property(1, String.class, "to_uid", false, "TO_UID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property Is_top = new Property(4, Boolean.class, "is_top", false, "IS_TOP");
        public final static Property Unread_count = new Property(5, Long.class, "unread_count", false, "UNREAD_COUNT");
        public final static Property Latest_message = new Property(6, String.class, "latest_message", false, "LATEST_MESSAGE");
        public final static Property Latest_message_time = new Property(7, Long.class, "latest_message_time", false, "LATEST_MESSAGE_TIME");
    }


    public ConversationDao(DaoConfig config) {
        super(config);
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table on a database that already has it is a no-op
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT means row ids are never reused after deletes. TO_UID is the only NOT NULL
        // column, so an insert without it fails.
        db.execSQL("CREATE TABLE " + constraint + "\"T_CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TO_UID\" TEXT NOT NULL ," + // 1: to_uid
                "\"NAME\" TEXT," + // 2: name
                "\"TYPE\" INTEGER," + // 3: type
                "\"IS_TOP\" INTEGER," + // 4: is_top
                "\"UNREAD_COUNT\" INTEGER," + // 5: unread_count
                "\"LATEST_MESSAGE\" TEXT," + // 6: latest_message
                "\"LATEST_MESSAGE_TIME\" INTEGER);"); // 7: latest_message_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op rather than an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_CONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Statements are reused across entities, so bindings are cleared first. A null field then
        // leaves its slot unbound, which SQLite treats as NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, slot 1 stays NULL and SQLite assigns the next row id.
            stmt.bindLong(1, id);
        }
        // Bound with no null check: Android's bindString rejects null, so to_uid must be set
        // before insert or update.
        stmt.bindString(2, entity.getTo_uid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
 
        Boolean is_top = entity.getIs_top();
        if (is_top != null) {
            // Booleans are stored as 1 or 0. readEntity turns any non-zero value back into true.
            stmt.bindLong(5, is_top ? 1L: 0L);
        }
 
        Long unread_count = entity.getUnread_count();
        if (unread_count != null) {
            stmt.bindLong(6, unread_count);
        }
 
        String latest_message = entity.getLatest_message();
        if (latest_message != null) {
            stmt.bindString(7, latest_message);
        }
 
        Long latest_message_time = entity.getLatest_message_time();
        if (latest_message_time != null) {
            stmt.bindLong(8, latest_message_time);
        }
    }

    /**
     * Overload for the platform SQLiteStatement. Its body must stay identical to the
     * DatabaseStatement version above, or inserts would differ by statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getTo_uid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
 
        Boolean is_top = entity.getIs_top();
        if (is_top != null) {
            stmt.bindLong(5, is_top ? 1L: 0L);
        }
 
        Long unread_count = entity.getUnread_count();
        if (unread_count != null) {
            stmt.bindLong(6, unread_count);
        }
 
        String latest_message = entity.getLatest_message();
        if (latest_message != null) {
            stmt.bindString(7, latest_message);
        }
 
        Long latest_message_time = entity.getLatest_message_time();
        if (latest_message_time != null) {
            stmt.bindLong(8, latest_message_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0. A NULL id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Offset lets this read columns from a wider cursor, such as a join. For example, with
        // offset 3, to_uid comes from column 4 and latest_message_time from column 10.
        Conversation entity = new Conversation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // to_uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // is_top
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // unread_count
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // latest_message
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // latest_message_time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read without an isNull check. This relies on the NOT NULL constraint on TO_UID.
        entity.setTo_uid(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIs_top(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setUnread_count(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setLatest_message(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLatest_message_time(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Conversation entity) {
        // A null entity yields a null key here, not an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // Unlike getKey, this needs a non-null entity. A false result means the entity has not
        // been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update existing rows from this entity, not only to insert new ones.
        return true;
    }
    
}
