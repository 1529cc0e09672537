/*
 * Opens the app database once, through the lazy singleton, and routes the generic save, remove and
 * query calls to the DAO chosen by a table number. Only TABLE_TASK is known, and any other number
 * throws IllegalArgumentException. The database is created with the TASK_BEAN table on first open
 * and rebuilt empty when the version changes. bindAlias is separate and static: it sets the push
 * alias to the user id.
 */
package com.melnelio.dwjx.base.server;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.dao.TaskBeanDao;
import com.melnelio.dwjx.util.PushUtil;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

/**
 * Binds the push alias of the logged-in user, and holds the app's local database: tables are
 * picked by index (2 = task records, {@link TaskBeanDao}).
 */
public class PushAliasHelper {

    public static final int TABLE_TASK = 2;

    private static final String DB_NAME = "dwjx.db";
    private static final int DB_VERSION = 1;

    private static PushAliasHelper instance;

    private final TaskBeanDao taskBeanDao;

    public static synchronized PushAliasHelper getInstance() {
        if (instance == null) {
            // The context comes from XltApplication, so getInstance must not be called before
            // XltApplication.onCreate has stored the instance.
            instance = new PushAliasHelper(XltApplication.getContext());
        }
        return instance;
    }

    /** Pushes for the user go to this device (uid 0 = nobody logged in: nothing to bind). */
    public static void bindAlias(Context context, long uid) {
        // Zero and negative uids bind nothing. For example, uid 42 sets the alias "42".
        if (uid > 0) {
            PushUtil.setAlias(context, String.valueOf(uid));
        }
    }

    private PushAliasHelper(Context context) {
        // getWritableDatabase opens or creates the file on the calling thread, running
        // OpenHelper.onCreate or onUpgrade first when needed.
        SQLiteDatabase db = new OpenHelper(context).getWritableDatabase();
        taskBeanDao = new TaskBeanDao(new DaoConfig(db, TaskBeanDao.class));
    }

    @SuppressWarnings("unchecked")
    private <T> AbstractDao<T, Long> dao(int table) {
        if (table == TABLE_TASK) {
            // The double cast lets one DAO answer for any T. A bean of the wrong type fails only
            // when greenDAO uses it.
            return (AbstractDao<T, Long>) (AbstractDao<?, Long>) taskBeanDao;
        }
        throw new IllegalArgumentException("no table " + table);
    }

    /** Inserts or replaces the record; the write is immediate either way. */
    public <T> void save(int table, T bean, boolean async) {
        this.<T>dao(table).insertOrReplace(bean);
    }

    /** Deletes the record; the write is immediate either way. */
    public <T> void remove(int table, T bean, boolean async) {
        this.<T>dao(table).delete(bean);
    }

    /** All records, or those matching the raw "WHERE ..." clause when one is given. */
    public <T> List<T> queryAll(String where, int table) {
        AbstractDao<T, Long> dao = dao(table);
        // where goes straight to queryRaw, which appends it after greenDAO's own SELECT, so it
        // must begin with a clause such as WHERE. A null or empty where loads every row.
        return TextUtils.isEmpty(where) ? dao.loadAll() : dao.queryRaw(where);
    }

    public <T> T load(int table, long id) {
        // Returns null when no row has that id.
        return this.<T>dao(table).load(id);
    }

    public <T> QueryBuilder<T> queryBuilder(int table) {
        return this.<T>dao(table).queryBuilder();
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            TaskBeanDao.createTable(db, true);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table before recreating it, so stored task records are
            // lost.
            TaskBeanDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
