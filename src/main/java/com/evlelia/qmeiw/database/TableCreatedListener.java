package com.evlelia.qmeiw.database;

import android.util.Log;

import org.a.d.d.e;
import org.a.f_2;

//表信息
class TableCreatedListener implements f_2 {
    /**
     * Assigned while the owning DbConfig is still being built, so its database field is not set at
     * this point.
     */
    private final DbConfig dbConfig;

    TableCreatedListener(DbConfig dbConfig) {
        this.dbConfig = dbConfig;
    }

    /**
     * Logs each table name as it is created.
     */
    @Override
    public void a(org.a.b_2 db, e<?> table) {
        Log.i("JkdDBConfig", "onTableCreated：" + table.getName());
    }
}
