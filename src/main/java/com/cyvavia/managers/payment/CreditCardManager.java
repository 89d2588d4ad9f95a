/*
 * Stores credit cards per user in a local ORMLite table through DbManager, and tracks the selected
 * card by saving its id on the user's local info bean. Adds and loads are scoped to the current
 * user's id and do nothing, or return null, until UserInfoManager reports the user ready; the
 * selection methods read the bean directly. Database errors are printed and swallowed, so callers
 * see null, false or no effect instead of exceptions.
 */
package com.cyvavia.managers.payment;

import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.persistent.DbManager;
import com.cyvavia.models.beans.local.CreditCard;
import com.cyvavia.models.beans.local.UserInfoLocalBean;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class CreditCardManager {
    /**
     * Column name that load filters on; it has to match the owner column ORMLite maps on
     * CreditCard.
     */
    private static final String COLUMN_USER_ID = "userId";

    public static void add(CreditCard card) {
        if(!UserInfoManager.isUserReady()){
            return;
        }
        try {
            // The owner id is always overwritten with the current user's, and createOrUpdate
            // replaces a row with the same id instead of adding a duplicate.
            card.setUserId(UserInfoManager.get().getUserID());
            DbManager.INSTANCE.getDao(CreditCard.class).createOrUpdate(card);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void add(String num, String exp, String cvCode) {
        if(!UserInfoManager.isUserReady()){
            return;
        }
        UserInfoLocalBean userInfoLocalBean = UserInfoManager.get();
        add(new CreditCard(userInfoLocalBean.getUserID(), num, exp, cvCode));
    }

    public static List<CreditCard> load() {
        List<CreditCard> cards = null;
        try {
            if(!UserInfoManager.isUserReady()){
                // Returns null, not an empty list, when no user is ready; a failed query also
                // leaves null.
                return cards;
            }
            UserInfoLocalBean userInfoLocalBean = UserInfoManager.get();
            QueryBuilder<CreditCard, ?> builder = DbManager.INSTANCE.getDao(CreditCard.class).queryBuilder();
            builder.where().eq(COLUMN_USER_ID, userInfoLocalBean.getUserID());
            cards = builder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cards;
    }

    public static void setSelectedCreditCard(CreditCard card) {
        try {
            // The card is written first so that the id saved on the user bean refers to an
            // existing row.
            DbManager.INSTANCE.getDao(CreditCard.class).createOrUpdate(card);
            UserInfoLocalBean userInfoLocalBean = UserInfoManager.get();
            userInfoLocalBean.setCreditCardId(card.getCardId());
            UserInfoManager.save(userInfoLocalBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CreditCard getSelectedCreditCard() {
        CreditCard card = null;
        try {
            UserInfoLocalBean userInfoLocalBean = UserInfoManager.get();
            // Yields null when the saved id has no row, for example after clear().
            card = DbManager.INSTANCE.getDao(CreditCard.class).queryForId(userInfoLocalBean.getCreditCardId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return card;
    }

    public static boolean hasSelectedCreditCard() {
        boolean has = false;
        try {
            UserInfoLocalBean userInfoLocalBean = UserInfoManager.get();
            // -1 means nothing is selected and skips the query; otherwise the id must still exist
            // in the table, so a card removed by clear() gives false.
            if (userInfoLocalBean.getCreditCardId() == -1) {
                return has;
            }
            has = DbManager.INSTANCE.getDao(CreditCard.class).idExists(userInfoLocalBean.getCreditCardId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return has;
    }

    public static void clear() {
        try {
            // Empties the table for every user; the selected id on the user bean is left
            // unchanged, so hasSelectedCreditCard then returns false.
            TableUtils.clearTable(DbManager.INSTANCE.getDao(CreditCard.class).getConnectionSource(), CreditCard.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
