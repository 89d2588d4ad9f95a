/*
 * Keeps a recent-search history of at most five keys in the database, one row per key. add bumps
 * the timestamp of an existing key, inserts while fewer than five rows exist, and otherwise reuses
 * the oldest row for the new key, so add never grows the table past five rows. loadAll returns
 * rows newest first, and clearAll deletes whatever loadAll returns.
 */
package com.cyvavia.managers;

import com.cyvavia.managers.persistent.DbManager;
import com.cyvavia.models.beans.local.RecentSearchBean;

import java.sql.SQLException;
import java.util.List;

public class SearchingHistoryManager {

    private static final int MAX_ITEMS = 5;

    private static List<RecentSearchBean> cachedHistory;

    public static void add(RecentSearchBean recentSearchBean) {
        recentSearchBean.setUpdateTime(System.currentTimeMillis());
        try {
            List<RecentSearchBean> findList = DbManager.INSTANCE
                    .getDao(RecentSearchBean.class)
                    .queryBuilder()
                    .where()
                    .eq("key", recentSearchBean.getKey())
                    .query();
            if (findList != null && findList.size() > 0) {
                RecentSearchBean temp = findList.get(0);
                temp.setUpdateTime(System.currentTimeMillis());
                DbManager.INSTANCE.getDao(RecentSearchBean.class).update(temp);

            } else if (DbManager.INSTANCE.getDao(RecentSearchBean.class).countOf() < MAX_ITEMS) {// 没有找到 插入 先判断个数
                DbManager.INSTANCE.getDao(RecentSearchBean.class).create(recentSearchBean);

            } else {// 更新最久未使用的

                // Ascending order on updateTime puts the least recently used row first. That row
                // is overwritten rather than deleted, so the count stays at five. For example,
                // with five rows stored, adding a sixth key rewrites the oldest row's key and
                // time.
                RecentSearchBean updateMinRecentSearchBean = DbManager.INSTANCE.getDao(RecentSearchBean.class).queryBuilder().orderBy("updateTime", true).query().get(0);
                updateMinRecentSearchBean.setKey(recentSearchBean.getKey());
                updateMinRecentSearchBean.setUpdateTime(System.currentTimeMillis());

                DbManager.INSTANCE.getDao(RecentSearchBean.class).update(updateMinRecentSearchBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearAll() {
        try {
            DbManager.INSTANCE.getDao(RecentSearchBean.class).delete(loadAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static List<RecentSearchBean> loadAll() {
        try {
            return DbManager.INSTANCE
                    .getDao(RecentSearchBean.class)
                    .queryBuilder()
                    .orderBy("updateTime", false)
                    .query();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null is returned on any query failure.
        return null;

    }
}
