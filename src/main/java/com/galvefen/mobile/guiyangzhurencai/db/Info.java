package com.galvefen.mobile.guiyangzhurencai.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One position-search history entry. SearchPositionActivity stores the keyword behind a one-digit
 * flag (which search box it came from), e.g. "0Java".
 */
@Table(name = "search_history")
public class Info {

    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "horMemory")
    private String horMemory;

    public int getId() {
        return id;
    }

    public String getHorMemory() {
        return horMemory;
    }

    public void setHorMemory(String horMemory) {
        this.horMemory = horMemory;
    }
}
