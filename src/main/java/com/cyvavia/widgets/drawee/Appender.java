/*
 * Builds a new URI string by joining the origin, the query text as given, and each stored fragment
 * prefixed by a slash. Fragments only accumulate, so one instance adds the same suffix on every
 * call.
 */
package com.cyvavia.widgets.drawee;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends a query and path fragments (Query + Fragments) to a URI.
 */

public class Appender {

    private static final String TAG = Appender.class.getSimpleName();

    private String origin;
    private String query;
    private List<String> fragments = new ArrayList<>();

    public String append(String origin){
        this.origin = origin;
        StringBuilder sb = new StringBuilder();
        for(String fragment : fragments){
            sb.append("/").append(fragment);
        }
        // With query "?imageView2" and fragments 4, w, 540, origin O becomes O?imageView2/4/w/540;
        // the query must carry its own leading "?".
        String result = this.origin + (query == null ? "" : query) + sb.toString();
        if(TextUtils.isEmpty(result)){
            result = this.origin;
        }
        return result;
    }

    public Uri append(Uri uri){
        return Uri.parse(append(uri.toString()));
    }

    public void addFragment(String fragment) {
        fragments.add(fragment);
    }

    public void setQuery(String query){
        this.query = query;
    }

}
