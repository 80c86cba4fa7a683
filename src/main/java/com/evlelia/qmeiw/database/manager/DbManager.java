/*
 * Singleton facade over the xUtils database from DbConfig that stores one blocked ad-title keyword
 * and a search history. The keyword's first save inserts a row, and later saves rewrite title_key
 * on every existing row with raw SQL. Saving a search first deletes rows with the same text and
 * then inserts it again, so repeats move to the newest position; reads return at most ten texts by
 * descending id. DbException is caught and printed, and methods then return false, null, -1 or an
 * empty list.
 */
package com.evlelia.qmeiw.database.manager;

import android.util.Log;

import com.evlelia.qmeiw.database.DbConfig;
import com.evlelia.qmeiw.database.entity.TabAdTitleKey;
import com.evlelia.qmeiw.database.entity.TabSearchHistory;
import com.evlelia.share.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

/**
 * 数据操作管理类
 */

public class DbManager {
    private final String TAG = "JkdDBManager";
    /**
     * Static and set only by the private constructor, so getInstance must run first. If DbConfig
     * could not open the database, this is null and each call throws NullPointerException, which
     * the DbException handlers do not catch.
     */
    private static org.xutils.DbManager database; //数据库
    private static DbManager instance; //单例模式

    private DbManager() {
        database = DbConfig.getInstance().getDatabase();
    }

    public static DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    /**
     * 转义 SQL 字符串字面量中的单引号
     */
    private static String escapeSql(String value) {
        // Doubles each quote for use inside '...', so O'Neil becomes O''Neil; null becomes the
        // text null, which the queries then quote as the literal string 'null'.
        return value == null ? "null" : value.replace("'", "''");
    }

    /**
     * @param table 判断表是否已经存在
     */
    public Boolean tableExists(Class table) {
        try {
            // A DbException counts as a missing table, sending saveBlockKeyword down the insert
            // path.
            return database.getTable(table).tableIsExists();
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存屏蔽广告标题关键字
     */
    public void saveBlockKeyword(String titleKey) {

        //第一次查询该表是否存在
        if (!tableExists(TabAdTitleKey.class)) {
            //表不存在创建该表
            try {
                // xUtils save creates the missing table before inserting, so this becomes the
                // first keyword row.
                TabAdTitleKey tabAdTitleKey = new TabAdTitleKey();
                tabAdTitleKey.setTitleKey(titleKey);
                database.save(tabAdTitleKey);
                Log.i(TAG, "保存 屏蔽关键词 成功");
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            //表存在则更新数据
            try {
                //存在执行更新数据库操作
                //数据格式
                String sql = "update tab_ad_title_key set title_key = '" + escapeSql(titleKey) + "'";
                // The update has no WHERE, so every row receives the new key; if the table exists
                // but holds no rows, nothing is written and the keyword is not stored.
                SqlInfo query = new SqlInfo(sql);
                //执行更新操作
                database.execNonQuery(query);
                Log.i(TAG, "更新 屏蔽关键词 成功");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取屏蔽广告标题关键字
     */
    public TabAdTitleKey getBlockKeyword() {
        try {
            // findFirst returns null on an empty table, and errors also end in null.
            TabAdTitleKey tabAdTitleKey = database.findFirst(TabAdTitleKey.class);
            return tabAdTitleKey;

        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取搜索历史10条记录
     */
    public List<String> getSearchHistory() {
        List<String> list = new ArrayList<>();
        //第一次查询该表是否存在
        if (tableExists(TabSearchHistory.class)) {
            try {
                // limit 0,10 means offset 0 and at most ten rows, highest id first.
                String sql = "select * from tab_search_history order by id desc limit 0,10";
                SqlInfo query = new SqlInfo(sql);
                List<DbModel> dbModelList = database.findDbModelAll(query);
                if (dbModelList != null) {
                    for (DbModel dbModel : dbModelList) {
                        list.add(dbModel.getString("searchText"));
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * 查询与搜索词相同的搜索历史
     */
    public List<String> querySearchHistory(String query) {
        List<String> list = new ArrayList<>();

        // Escaping keeps a quote in the search text from closing the literal early, so it's
        // becomes it''s.
        String sql = "select * from tab_search_history where searchText = '" + escapeSql(query) + "' order by id desc limit 0,10";
        try {
            SqlInfo mQuery = new SqlInfo(sql);
            List<DbModel> dbModelList = database.findDbModelAll(mQuery);
            if (dbModelList != null) {
                LogUtils.log(TAG, "dbModelList = " + dbModelList.size());
                for (DbModel dbModel : dbModelList) {
                    list.add(dbModel.getString("searchText"));
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }

        return list;


    }

    /**
     * 保存搜索历史
     */
    public boolean saveSearchHistory(String searchText) {
        TabSearchHistory tabHistory = new TabSearchHistory();

        List<String> list = querySearchHistory(searchText);

        if (list != null && list.size() > 0) {
            //大于0则要删除相同的数据后，再保存当前的
            for (int i = 0; i < list.size(); i++) {
                LogUtils.log(TAG, "删除--" + list.get(i));
                // deleteSearchHistory removes all rows with that text in one call, so with three
                // matches the first pass deletes all three and the next two delete nothing.
                deleteSearchHistory(list.get(i));
            }
        }
        LogUtils.log(TAG, "保存");
        tabHistory.setSearchText(searchText);
        tabHistory.setSearchTime(System.currentTimeMillis());
        try {
            database.save(tabHistory);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 删除搜索历史
     * 参数为 null 时删除表中的全部数据
     */
    public int deleteSearchHistory(String seatchText) {
        try {
            // A null text deletes every row and returns 1 whatever the count; otherwise the result
            // is the number of rows xUtils deleted, and -1 means a DbException.
            if (seatchText == null) {
                database.delete(TabSearchHistory.class);
                return 1;
            } else {
                WhereBuilder condition = WhereBuilder.b("searchText", "=", seatchText);
                return database.delete(TabSearchHistory.class, condition);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return -1;
    }


}
