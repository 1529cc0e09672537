/*
 * Maps TaskBean to the TASK_BEAN table for greenDAO. Properties gives the column order,
 * createTable and dropTable manage the schema, bindValues writes an entity into a statement, and
 * readEntity reads a row back from a cursor offset. Property ordinals 0–5, the CREATE column list,
 * bind indexes 1–6 and read offsets 0–5 must all stay in the same order, or fields land in the
 * wrong columns.
 */
package com.melnelio.dwjx.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melnelio.dwjx.base.dao.model.TaskBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * greenDAO access to the TASK_BEAN table.
 */
public class TaskBeanDao extends AbstractDao<TaskBean, Long> {

    public static final String TABLENAME = "TASK_BEAN";

    public static class Properties {
        /**
         * Id maps to "_id", an INTEGER PRIMARY KEY and so the SQLite rowid, which lets the
         * database assign a value when the id is null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property UpdateTime = new Property(3, Integer.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
    }

    public TaskBeanDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does not fail on a table that already exists.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"TASK_BEAN\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"TYPE\" TEXT,"
                + "\"STATUS\" INTEGER,"
                + "\"UPDATE_TIME\" INTEGER,"
                + "\"CONTENT\" TEXT,"
                + "\"MESSAGE\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_BEAN\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TaskBean entity) {
        // The statement is reused, so bindings are cleared first; a null field is then bound as
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so property 0 (Id) is index 1.
            stmt.bindLong(1, id);
        }
        if (entity.getType() != null) {
            stmt.bindString(2, entity.getType());
        }
        if (entity.getStatus() != null) {
            stmt.bindLong(3, entity.getStatus());
        }
        if (entity.getUpdateTime() != null) {
            stmt.bindLong(4, entity.getUpdateTime());
        }
        if (entity.getContent() != null) {
            stmt.bindString(5, entity.getContent());
        }
        if (entity.getMessage() != null) {
            stmt.bindString(6, entity.getMessage());
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the first column at offset, and a NULL there gives null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected TaskBean readEntity(Cursor cursor, int offset) {
        TaskBean entity = new TaskBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, TaskBean entity, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query. Each
        // field reads offset plus its property ordinal, for example STATUS at offset + 2.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(TaskBean entity, long rowId) {
        // After an insert, the generated row id is written back into the entity. For example, a
        // bean with a null id stored as row 7 then returns 7 from getId.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(TaskBean entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Entities can be updated in place because their key is a settable id.
        return true;
    }
}
