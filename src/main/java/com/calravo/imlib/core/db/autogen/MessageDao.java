/*
 * Maps Message objects to rows of the SQLite table T_MESSAGE through greenDAO's AbstractDao.
 * AbstractDao calls these overrides to bind statement parameters on insert and update and to build
 * entities from query cursors. Column positions tie everything together: Properties ordinal n is
 * cursor column offset + n and statement parameter n + 1, and createTable declares the columns in
 * that same order. The row id comes from SQLite's autoincrement key and is copied back into the
 * entity after insert. Null boxed fields travel as SQL NULL, while package_id, from_uid and to_uid
 * are always bound.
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
 * DAO for table "T_MESSAGE".
*/
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * The table name used in the SQL below; those strings repeat the name rather than reading this
     * constant, so a rename must change both.
     */
    public static final String TABLENAME = "T_MESSAGE";

    /**
     * Properties of entity Message.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, whether it is the primary key,
         * and the column name. Only Id is the key, and it maps to the _id column that SQLite's
         * autoincrement fills.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared with primitive long.class, matching the non-null package_id field and its NOT
         * NULL column.
         */
        public final static Property PackageId = new Property(1, long.class, "package_id", false, "PACKAGE_ID");
        public final static Property FromUid = new Property(2, String.class, "from_uid", false, "FROM_UID");
        public final static Property ToUid = new Property(3, String.class, "to_uid", false, "TO_UID");
        public final static Property CreateTime = new Property(4, Long.class, "create_time", false, "CREATE_TIME");
        public final static Property ReceiveStatus = new Property(5, Integer.class, "receive_status", false, "RECEIVE_STATUS");
        public final static Property SendStatus = new Property(6, Integer.class, "send_status", false, "SEND_STATUS");
        public final static Property ReadStatus = new Property(7, Integer.class, "read_status", false, "READ_STATUS");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        /**
         * Typed Boolean here, but stored in an INTEGER column holding 1 or 0.
         */
        public final static Property MessageDirection = new Property(9, Boolean.class, "message_direction", false, "MESSAGE_DIRECTION");
        public final static Property ExtraColumn1 = new Property(10, String.class, "extra_column1", false, "EXTRA_COLUMN1");
        public final static Property ExtraColumn2 = new Property(11, String.class, "extra_column2", false, "EXTRA_COLUMN2");
        public final static Property ExtraColumn3 = new Property(12, String.class, "extra_column3", false, "EXTRA_COLUMN3");
        public final static Property ExtraColumn4 = new Property(13, String.class, "extra_column4", false, "EXTRA_COLUMN4");
        public final static Property ExtraColumn5 = new Property(14, String.class, "extra_column5", false, "EXTRA_COLUMN5");
        public final static Property ExtraColumn6 = new Property(15, String.class, "extra_column6", false, "EXTRA_COLUMN6");
    }


    /**
     * Passes the configuration and session straight to AbstractDao; no state of its own is kept.
     */
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is empty unless ifNotExists is true. For example, createTable(db, true) runs
        // CREATE TABLE IF NOT EXISTS "T_MESSAGE" (...), which does nothing when the table already
        // exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. Declaring _id as INTEGER PRIMARY
        // KEY AUTOINCREMENT makes SQLite pick a fresh id when the bound id is NULL, without
        // reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"T_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_ID\" INTEGER NOT NULL ," + // 1: package_id
                "\"FROM_UID\" TEXT NOT NULL ," + // 2: from_uid
                "\"TO_UID\" TEXT NOT NULL ," + // 3: to_uid
                "\"CREATE_TIME\" INTEGER," + // 4: create_time
                "\"RECEIVE_STATUS\" INTEGER," + // 5: receive_status
                "\"SEND_STATUS\" INTEGER," + // 6: send_status
                "\"READ_STATUS\" INTEGER," + // 7: read_status
                "\"CONTENT\" TEXT," + // 8: content
                "\"MESSAGE_DIRECTION\" INTEGER," + // 9: message_direction
                "\"EXTRA_COLUMN1\" TEXT," + // 10: extra_column1
                "\"EXTRA_COLUMN2\" TEXT," + // 11: extra_column2
                "\"EXTRA_COLUMN3\" TEXT," + // 12: extra_column3
                "\"EXTRA_COLUMN4\" TEXT," + // 13: extra_column4
                "\"EXTRA_COLUMN5\" TEXT," + // 14: extra_column5
                "\"EXTRA_COLUMN6\" TEXT);"); // 15: extra_column6
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; with true, it does
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_MESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * Binds statement parameter n + 1 for Properties ordinal n. AbstractDao may hand either
     * statement type, so this overload and the SQLiteStatement one below must bind identically and
     * be edited together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Clearing first resets every parameter to NULL. A null field left unbound below is then
        // stored as NULL instead of keeping the value bound for the previous entity on this reused
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPackage_id());
        // from_uid and to_uid are bound with no null check, so both must be non-null, matching
        // their NOT NULL columns.
        stmt.bindString(3, entity.getFrom_uid());
        stmt.bindString(4, entity.getTo_uid());
 
        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(5, create_time);
        }
 
        Integer receive_status = entity.getReceive_status();
        if (receive_status != null) {
            stmt.bindLong(6, receive_status);
        }
 
        Integer send_status = entity.getSend_status();
        if (send_status != null) {
            stmt.bindLong(7, send_status);
        }
 
        Integer read_status = entity.getRead_status();
        if (read_status != null) {
            stmt.bindLong(8, read_status);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        Boolean message_direction = entity.getMessage_direction();
        if (message_direction != null) {
            // true is stored as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(10, message_direction ? 1L: 0L);
        }
 
        String extra_column1 = entity.getExtra_column1();
        if (extra_column1 != null) {
            stmt.bindString(11, extra_column1);
        }
 
        String extra_column2 = entity.getExtra_column2();
        if (extra_column2 != null) {
            stmt.bindString(12, extra_column2);
        }
 
        String extra_column3 = entity.getExtra_column3();
        if (extra_column3 != null) {
            stmt.bindString(13, extra_column3);
        }
 
        String extra_column4 = entity.getExtra_column4();
        if (extra_column4 != null) {
            stmt.bindString(14, extra_column4);
        }
 
        String extra_column5 = entity.getExtra_column5();
        if (extra_column5 != null) {
            stmt.bindString(15, extra_column5);
        }
 
        String extra_column6 = entity.getExtra_column6();
        if (extra_column6 != null) {
            stmt.bindString(16, extra_column6);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, parameter for parameter,
     * including the initial reset to NULL.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPackage_id());
        stmt.bindString(3, entity.getFrom_uid());
        stmt.bindString(4, entity.getTo_uid());
 
        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(5, create_time);
        }
 
        Integer receive_status = entity.getReceive_status();
        if (receive_status != null) {
            stmt.bindLong(6, receive_status);
        }
 
        Integer send_status = entity.getSend_status();
        if (send_status != null) {
            stmt.bindLong(7, send_status);
        }
 
        Integer read_status = entity.getRead_status();
        if (read_status != null) {
            stmt.bindLong(8, read_status);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        Boolean message_direction = entity.getMessage_direction();
        if (message_direction != null) {
            stmt.bindLong(10, message_direction ? 1L: 0L);
        }
 
        String extra_column1 = entity.getExtra_column1();
        if (extra_column1 != null) {
            stmt.bindString(11, extra_column1);
        }
 
        String extra_column2 = entity.getExtra_column2();
        if (extra_column2 != null) {
            stmt.bindString(12, extra_column2);
        }
 
        String extra_column3 = entity.getExtra_column3();
        if (extra_column3 != null) {
            stmt.bindString(13, extra_column3);
        }
 
        String extra_column4 = entity.getExtra_column4();
        if (extra_column4 != null) {
            stmt.bindString(14, extra_column4);
        }
 
        String extra_column5 = entity.getExtra_column5();
        if (extra_column5 != null) {
            stmt.bindString(15, extra_column5);
        }
 
        String extra_column6 = entity.getExtra_column6();
        if (extra_column6 != null) {
            stmt.bindString(16, extra_column6);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's first column sits in the cursor row. The same code therefore
     * reads a plain query at offset 0 or a row where these columns follow others; for example,
     * with offset 5 the id comes from column 5 and content from column 13.
     */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Values are passed positionally in constructor order. package_id, from_uid and to_uid are
        // read without a NULL check, relying on their NOT NULL columns. MESSAGE_DIRECTION is read
        // as a short and compared with 0, so a stored 1 gives true, 0 gives false and NULL gives
        // null.
        Message entity = new Message(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // package_id
            cursor.getString(offset + 2), // from_uid
            cursor.getString(offset + 3), // to_uid
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // create_time
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // receive_status
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // send_status
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // read_status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // message_direction
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // extra_column1
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extra_column2
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extra_column3
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // extra_column4
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // extra_column5
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // extra_column6
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Copies the id SQLite assigned into the entity, so hasKey then returns true and later
        // updates or deletes can address the row; the same value is returned to AbstractDao as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Message entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /**
     * Overwrites every field of an existing instance from the cursor, using the same offset rule
     * and NULL handling as the constructor-based readEntity, so the base class can refresh an
     * instance in place.
     */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackage_id(cursor.getLong(offset + 1));
        entity.setFrom_uid(cursor.getString(offset + 2));
        entity.setTo_uid(cursor.getString(offset + 3));
        entity.setCreate_time(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setReceive_status(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSend_status(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRead_status(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMessage_direction(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setExtra_column1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExtra_column2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtra_column3(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExtra_column4(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExtra_column5(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExtra_column6(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    public boolean hasKey(Message entity) {
        // Only id is checked, so an entity whose id is set counts as stored whether or not its row
        // still exists. Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true tells AbstractDao that these entities are mutable, so it may update and refresh
        // them in place.
        return true;
    }

}
