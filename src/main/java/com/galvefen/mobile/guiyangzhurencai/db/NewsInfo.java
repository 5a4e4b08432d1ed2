/*
 * A row of the news-search history table, holding an id column and the stored keyword under
 * horMemory.
 */
package com.galvefen.mobile.guiyangzhurencai.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One news-search history entry (the keyword as typed).
 */
@Table(name = "news_search_history")
public class NewsInfo {

    /**
     * Marked as the table's id column; no getter or setter for it is shown here, so only the
     * persistence library sets it.
     */
    @Column(name = "id", isId = true)
    private int id;

    /**
     * Stored under the same column name as the position-search history, but in its own table.
     */
    @Column(name = "horMemory")
    private String horMemory;

    public String getHorMemory() {
        return horMemory;
    }

    public void setHorMemory(String horMemory) {
        this.horMemory = horMemory;
    }
}
