package com.evlelia.qmeiw.database;

import org.a.c_2;
import org.xutils.x;

/**
 * One shared config for the process, created lazily by getInstance(), so every caller uses the
 * single database handle built below.
 */
public class DbConfig {


    private static DbConfig instance;

    private DbConfig() {
    }

    public static DbConfig getInstance() {
        if (instance == null) {
            instance = new DbConfig();
        }
        return instance;
    }

    /**
     * The listeners receive this config while it is still being constructed, so the database field
     * is not yet assigned when they are created.
     */
    private org.a.b_2 database = h.c(new c_2().
            ap("ssy_core.db").//数据库名
            C(1).//版本号
            a(new CreateListener(this)).
            a(new UpgradeListener(this)).
            a(new TableCreatedListener(this)));

    //集成一个返回 database 方法
    public org.a.b_2 getDatabase() {
        return database;
    }

}
