/*
 * Maps one row of the tab_search_history table through xUtils annotations; callers set the search
 * text and time, and the database fills in the id.
 */
package com.evlelia.qmeiw.database.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One search text with the time it was saved.
 */
@Table(name = "tab_search_history")
public class TabSearchHistory {

    /**
     * Because autoGen is true, the database assigns id on insert, and the class has no setter for
     * it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "searchText")
    private String searchText;
    @Column(name = "searchTime")
    private long searchTime;

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
