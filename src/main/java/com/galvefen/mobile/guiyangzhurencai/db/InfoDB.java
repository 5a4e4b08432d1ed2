package com.galvefen.mobile.guiyangzhurencai.db;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import java.util.List;

/**
 * The position-search history, kept in the app's local database (DatabaseOpenHelper).
 */
public class InfoDB {

    private DbManager db = DatabaseOpenHelper.getInstance();

    /**
     * All entries in the order they were saved; null while the table has never been written or
     * when the read fails.
     */
    public List<Info> loadAll() {
        try {
            return db.findAll(Info.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveInfo(Info info) {
        try {
            db.save(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteInfo(int id) {
        try {
            db.deleteById(Info.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
