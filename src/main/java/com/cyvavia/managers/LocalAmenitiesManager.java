/*
 * Seeds a local amenity table from a bundled JSON asset and looks amenities up by id or by key.
 * init reads amenities.json line by line, parses it with Gson into LocalAmenity objects and passes
 * each to createOrUpdate. The query methods read those rows with an IN clause, and a failed query
 * is printed and turns into an empty list.
 */
package com.cyvavia.managers;

import android.content.Context;

import com.cyvavia.managers.persistent.DbManager;
import com.cyvavia.models.beans.local.LocalAmenity;
import com.cyvavia.models.beans.web.property.AmenitiesBean;
import com.cyvavia.support.utils.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalAmenitiesManager {

    public final static String LOCAL_AMENITIES_FILE = "amenities.json";

    public static void init(Context context) {
        try {
            StringBuilder sb = new StringBuilder();
            InputStream inputStream = context.getAssets().open(LOCAL_AMENITIES_FILE);
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String tmp;
            while ((tmp = br.readLine()) != null) sb.append(tmp);
            br.close();
            String content = sb.toString();
            Gson gson = new Gson();
            List<LocalAmenity> amenityList = gson.fromJson(content, new TypeToken<List<LocalAmenity>>() {}.getType());
            Dao<LocalAmenity, ?> amenityDao = DbManager.INSTANCE.getDao(LocalAmenity.class);
            for (LocalAmenity amenity : amenityList) {
                amenityDao.createOrUpdate(amenity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static List<LocalAmenity> queryLocalAmenities(String[] ids) {
        // A null ids array throws here, before the try block.
        List<String> idList = Arrays.asList(ids);
        List<LocalAmenity> amenityList;
        try {
            Dao<LocalAmenity, ?> amenityDao = DbManager.INSTANCE.getDao(LocalAmenity.class);
            amenityList = amenityDao.queryBuilder().where().in("id", idList).query();
        } catch (SQLException e) {
            e.printStackTrace();
            amenityList = new ArrayList<>();
        }
        return amenityList;
    }

    public static String[] parseToArray(String amenities) {
        // split takes a regex, so the pipe is escaped. For example "a|b|c" gives {"a","b","c"},
        // and an empty string gives one empty element.
        return amenities.split("\\|");
    }

    public static List<LocalAmenity> queryLocalAmenitiesByKey(List<AmenitiesBean> amenities) {
        List<String> seekArr = new ArrayList<>();

        // Blank keys are skipped so they never enter the IN clause.
        for (AmenitiesBean temp : amenities) {
            if (!TextUtils.isEmpty(temp.getKey())) {
                seekArr.add(temp.getKey());
            }
        }

        List<LocalAmenity> amenityList;
        try {
            Dao<LocalAmenity, ?> amenityDao = DbManager.INSTANCE.getDao(LocalAmenity.class);
            amenityList = amenityDao.queryBuilder().where().in("key", seekArr).query();
        } catch (Exception e) {
            e.printStackTrace();
            amenityList = new ArrayList<>();
        }
        return amenityList;
    }
}
