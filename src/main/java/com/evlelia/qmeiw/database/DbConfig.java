/*
 * Lazy singleton owning the xUtils handle for ssy_core.db at version 1, wired to the open, upgrade
 * and table-create listeners. If opening throws DbException, the handle stays null and getDatabase
 * returns null.
 */
package com.evlelia.qmeiw.database;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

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
     * Initialized inside the private constructor, so the database opens on the first getInstance
     * call.
     */
    private DbManager database = openDb(new DbManager.DaoConfig().
            setDbName("ssy_core.db").//数据库名
            setDbVersion(1).//版本号
            setDbOpenListener(new CreateListener(this)).
            setDbUpgradeListener(new UpgradeListener(this)).
            setTableCreateListener(new TableCreatedListener(this)));

    // x.getDb declares DbException; a database that cannot be opened leaves the handle null.
    private static DbManager openDb(DbManager.DaoConfig config) {
        try {
            return x.getDb(config);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    //集成一个返回 database 方法
    public DbManager getDatabase() {
        return database;
    }

}
