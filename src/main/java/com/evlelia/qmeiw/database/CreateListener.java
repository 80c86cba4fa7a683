package com.evlelia.qmeiw.database;

import org.a.d_2;

//启用预写日志，支持多线程读取
class CreateListener implements d_2 {
    /**
     * Assigned while the owning DbConfig is still being built, so its database field is not set at
     * this point.
     */
    private final DbConfig dbConfig;

    CreateListener(DbConfig dbConfig) {
        this.dbConfig = dbConfig;
    }

    /**
     * Turns on write-ahead logging so reads can run alongside a write.
     */
    @Override
    public void a(org.a.b_2 db) {
        db.getDatabase().enableWriteAheadLogging();
    }
}
