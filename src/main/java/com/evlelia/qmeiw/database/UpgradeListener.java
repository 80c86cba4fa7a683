/*
 * xUtils calls onUpgrade when the stored version differs from the configured one; this body
 * changes no tables.
 */
package com.evlelia.qmeiw.database;

import org.xutils.DbManager;

//版本更新
class UpgradeListener implements DbManager.DbUpgradeListener {
    private final DbConfig dbConfig;

    UpgradeListener(DbConfig dbConfig) {
        this.dbConfig = dbConfig;
    }

    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
        //写数据库版本更新的逻辑
    }
}
