package com.evlelia.qmeiw.database;

import org.a.e_2;

//版本更新
class UpgradeListener implements e_2 {
    /**
     * Assigned while the owning DbConfig is still being built, so its database field is not set at
     * this point.
     */
    private final DbConfig dbConfig;

    UpgradeListener(DbConfig dbConfig) {
        this.dbConfig = dbConfig;
    }

    /**
     * Receives the stored and the new version numbers.
     */
    @Override
    public void a(org.a.b_2 db, int oldVersion, int newVersion) {
        //写数据库版本更新的逻辑
    }
}
