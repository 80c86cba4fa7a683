package com.evlelia.qmeiw.database.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 标题屏蔽关键字
 */

@Table(name = "tab_ad_title_key")
public class TabAdTitleKey {

    /**
     * Has no accessor; xUtils fills the id on save, and toString prints it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "title_key")
    private String titleKey;


    public String getTitleKey() {
        return titleKey;
    }

    public void setTitleKey(String titleKey) {
        this.titleKey = titleKey;
    }

    @Override
    public String toString() {
        return "Tab_AdTitleKey{" +
                "id=" + id +
                ", title_key='" + titleKey + '\'' +
                '}';
    }
}
