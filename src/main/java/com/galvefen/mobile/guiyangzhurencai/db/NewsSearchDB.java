package com.galvefen.mobile.guiyangzhurencai.db;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import java.util.List;

/**
 * The news-search history, kept in the app's local database (DatabaseOpenHelper).
 */
public class NewsSearchDB {

    private DbManager db = DatabaseOpenHelper.getInstance();

    /**
     * All entries in the order they were saved; null while the table has never been written or
     * when the read fails.
     */
    public List<NewsInfo> loadAll() {
        try {
            return db.findAll(NewsInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveInfo(NewsInfo info) {
        try {
            db.save(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //清空历史记录
    public void delete() {
        try {
            db.delete(NewsInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
