/*
 * Called by xUtils after it creates a table for an entity class; it only logs that table's name at
 * info level under JkdDBConfig.
 */
package com.evlelia.qmeiw.database;

import android.util.Log;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;

//表信息
class TableCreatedListener implements DbManager.TableCreateListener {
    private final DbConfig dbConfig;

    TableCreatedListener(DbConfig dbConfig) {
        this.dbConfig = dbConfig;
    }

    @Override
    public void onTableCreated(DbManager db, TableEntity<?> table) {
        Log.i("JkdDBConfig", "onTableCreated：" + table.getName());
    }
}
