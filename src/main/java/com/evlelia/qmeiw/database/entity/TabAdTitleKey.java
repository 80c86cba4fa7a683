package com.evlelia.qmeiw.database.entity;

import org.a.d.a.a_2;
import org.a.d.a.b_2;

/**
 * 标题屏蔽关键字
 */

@b_2(name = "tab_ad_title_key")
public class TabAdTitleKey {

    /**
     * Key column of the row.
     */
    @a_2(name = "id", isId = true, jv = true)
    private int id;
    /**
     * Stored in column title_key, the name the raw update in DbManager writes to.
     */
    @a_2(name = "title_key")
    private String titleKey;


    public String getTitleKey() {
        return titleKey;
    }

    @Override
    public String toString() {
        // The label printed here differs from the class name.
        return "Tab_AdTitleKey{" +
                "id=" + id +
                ", title_key='" + titleKey + '\'' +
                '}';
    }
}
