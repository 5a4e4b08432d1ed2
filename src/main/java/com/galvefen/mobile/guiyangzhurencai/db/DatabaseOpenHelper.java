/*
 * Lazily creates one shared xUtils DbManager for the database "local_database" at version 1, with
 * write-ahead logging turned on whenever it opens.
 */
package com.galvefen.mobile.guiyangzhurencai.db;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DatabaseOpenHelper {

    /**
     * Set only as a side effect of the constructor; it stays null if opening failed, and
     * getInstance then tries again on its next call.
     */
    private static DbManager db;
    private final String DB_NAME = "local_database";
    private final int VERSION = 1;
    private DbManager.DaoConfig daoConfig;

    private DatabaseOpenHelper() {

        daoConfig = new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbVersion(VERSION)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启写前日志
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                    }
                });

        try {
            db = x.getDb(daoConfig);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static DbManager getInstance() {
        if (db == null) {
            // The new object is discarded; all that matters is that it assigns db.
            new DatabaseOpenHelper();
        }
        return db;
    }
}
