package com.galvefen.mobile.guiyangzhurencai.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;

/**
 * The read-only code tables (regions, industries, position types, experience, education,
 * recruitment types, work nature, archive purposes, ethnic groups, marital status, political
 * status). They ship as assets/code_table.txt, one row a line (table, dmid, dmmc, parentid, sfky,
 * tab-separated; a table's rows follow one another), and
 * are loaded into a local SQLite database the first time it is opened. xh is the row's place
 * within its table.
 */
public class SqliteCodeTable extends SQLiteOpenHelper {

    private static final String DB_NAME = "code_table.db";
    private static final String DATA = "code_table.txt";
    private static final int VERSION = 1;

    private Context context;

    private SqliteCodeTable(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, VERSION);
        this.context = context.getApplicationContext();
    }

    /**
     * A new helper on each call; callers close it after their query.
     */
    public static SqliteCodeTable getInstance(Context context) {
        return new SqliteCodeTable(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String table = "";
        int xh = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] row = line.split("\t", -1);
                if (!row[0].equals(table)) {
                    table = row[0];
                    xh = 0;
                    db.execSQL("create table " + table + " (dmid text, dmmc text, parentid text, sfky text, xh integer)");
                }
                xh++;
                db.execSQL("insert into " + table + " (dmid, dmmc, parentid, sfky, xh) values (?, ?, ?, ?, ?)",
                        new Object[]{row[1], row[2], row[3], row[4], xh});
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * VERSION has not been raised, so this never runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor Query(String sql, String[] selectionArgs) {
        return getReadableDatabase().rawQuery(sql, selectionArgs);
    }

    /** Code → name of a table's usable rows under parentId ("" for the top level), in table order. */
    public static LinkedHashMap<String, String> names(Context context, String table, String parentId) {
        LinkedHashMap<String, String> names = new LinkedHashMap<>();
        SqliteCodeTable helper = getInstance(context);
        Cursor cursor = helper.Query("select dmid, dmmc from " + table + " where parentid = ? and sfky = '1' order by xh",
                new String[]{parentId});
        while (cursor.moveToNext()) {
            names.put(cursor.getString(0), cursor.getString(1));
        }
        cursor.close();
        helper.close();
        return names;
    }
}
