/*
 * Maps User objects to rows of the T_USER table: ten columns with an auto-increment long key. The
 * ordinals in Properties match the column order in createTable, the bind positions (ordinal + 1)
 * in both bindValues overloads and the cursor offsets (offset + ordinal) in both readEntity
 * methods. Changing one of these means changing all of them. After an insert, updateKeyAfterInsert
 * writes the new row id into the entity, and getKey and hasKey both read that id.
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
 * DAO for table "T_USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "T_USER";

    /**
     * Properties of entity User.
    */
    public static class Properties {
        /**
         * Only this property carries the primary-key flag.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Its column is NOT NULL, and bindValues binds it without a null check, so user_id must be
         * set before an insert or update.
         */
        public final static Property UserId = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property NickName = new Property(2, String.class, "nick_name", false, "NICK_NAME");
        public final static Property PortraitUrl = new Property(3, String.class, "portrait_url", false, "PORTRAIT_URL");
        public final static Property ExtraColumn1 = new Property(4, String.class, "extra_column1", false, "EXTRA_COLUMN1");
        public final static Property ExtraColumn2 = new Property(5, String.class, "extra_column2", false, "EXTRA_COLUMN2");
        public final static Property ExtraColumn3 = new Property(6, String.class, "extra_column3", false, "EXTRA_COLUMN3");
        public final static Property ExtraColumn4 = new Property(7, String.class, "extra_column4", false, "EXTRA_COLUMN4");
        public final static Property ExtraColumn5 = new Property(8, String.class, "extra_column5", false, "EXTRA_COLUMN5");
        public final static Property ExtraColumn6 = new Property(9, String.class, "extra_column6", false, "EXTRA_COLUMN6");
    }


    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the positions used by the binds and the cursor reads below.
        db.execSQL("CREATE TABLE " + constraint + "\"T_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT NOT NULL ," + // 1: userId
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"PORTRAIT_URL\" TEXT," + // 3: portraitUrl
                "\"EXTRA_COLUMN1\" TEXT," + // 4: extraColumn1
                "\"EXTRA_COLUMN2\" TEXT," + // 5: extraColumn2
                "\"EXTRA_COLUMN3\" TEXT," + // 6: extraColumn3
                "\"EXTRA_COLUMN4\" TEXT," + // 7: extraColumn4
                "\"EXTRA_COLUMN5\" TEXT," + // 8: extraColumn5
                "\"EXTRA_COLUMN6\" TEXT);"); // 9: extraColumn6
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // The compiled statement is reused, so clearing first leaves a skipped null field as SQL
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so SQLite assigns the next AUTOINCREMENT rowid; if
        // that is 7, updateKeyAfterInsert then sets the entity's id to 7.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound directly, unlike the optional string columns below.
        stmt.bindString(2, entity.getUser_id());
 
        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(3, nick_name);
        }
 
        String portrait_url = entity.getPortrait_url();
        if (portrait_url != null) {
            stmt.bindString(4, portrait_url);
        }
 
        String extra_column1 = entity.getExtra_column1();
        if (extra_column1 != null) {
            stmt.bindString(5, extra_column1);
        }
 
        String extra_column2 = entity.getExtra_column2();
        if (extra_column2 != null) {
            stmt.bindString(6, extra_column2);
        }
 
        String extra_column3 = entity.getExtra_column3();
        if (extra_column3 != null) {
            stmt.bindString(7, extra_column3);
        }
 
        String extra_column4 = entity.getExtra_column4();
        if (extra_column4 != null) {
            stmt.bindString(8, extra_column4);
        }
 
        String extra_column5 = entity.getExtra_column5();
        if (extra_column5 != null) {
            stmt.bindString(9, extra_column5);
        }
 
        String extra_column6 = entity.getExtra_column6();
        if (extra_column6 != null) {
            stmt.bindString(10, extra_column6);
        }
    }

    /**
     * Same binding for a raw SQLiteStatement; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUser_id());
 
        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(3, nick_name);
        }
 
        String portrait_url = entity.getPortrait_url();
        if (portrait_url != null) {
            stmt.bindString(4, portrait_url);
        }
 
        String extra_column1 = entity.getExtra_column1();
        if (extra_column1 != null) {
            stmt.bindString(5, extra_column1);
        }
 
        String extra_column2 = entity.getExtra_column2();
        if (extra_column2 != null) {
            stmt.bindString(6, extra_column2);
        }
 
        String extra_column3 = entity.getExtra_column3();
        if (extra_column3 != null) {
            stmt.bindString(7, extra_column3);
        }
 
        String extra_column4 = entity.getExtra_column4();
        if (extra_column4 != null) {
            stmt.bindString(8, extra_column4);
        }
 
        String extra_column5 = entity.getExtra_column5();
        if (extra_column5 != null) {
            stmt.bindString(9, extra_column5);
        }
 
        String extra_column6 = entity.getExtra_column6();
        if (extra_column6 != null) {
            stmt.bindString(10, extra_column6);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the key is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal, e.g. with offset 10 the nick name comes
        // from column 12; NULL columns become null fields.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // portraitUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // extraColumn1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extraColumn2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // extraColumn3
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extraColumn4
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extraColumn5
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // extraColumn6
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the id SQLite returned for the insert; writing it back gives the entity its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing object in place, so a caller holding that object sees the new
        // values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getString(offset + 1));
        entity.setNick_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPortrait_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtra_column1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExtra_column2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExtra_column3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtra_column4(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtra_column5(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtra_column6(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    public boolean hasKey(User entity) {
        // Unlike getKey, this dereferences the entity, so passing null throws a
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true permits update operations on this DAO's entities.
        return true;
    }

}
