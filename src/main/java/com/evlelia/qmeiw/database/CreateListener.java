/*
 * DbConfig registers this listener, so each time xUtils opens the database it turns on write-ahead
 * logging.
 */
package com.evlelia.qmeiw.database;

import org.xutils.DbManager;

//启用预写日志，支持多线程读取
class CreateListener implements DbManager.DbOpenListener {
    private final DbConfig dbConfig;

    CreateListener(DbConfig dbConfig) {
        this.dbConfig = dbConfig;
    }

    @Override
    public void onDbOpened(DbManager db) {
        db.getDatabase().enableWriteAheadLogging();
    }
}
