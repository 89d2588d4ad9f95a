package com.cyvavia.managers.suggestion;

import com.cyvavia.managers.suggestion.bean.Result;

/**
 * Gets the answer of a suggestion query on the main thread; result is null when the query failed.
 */
public interface SuggestionCallback {
    void done(Result result);
}
