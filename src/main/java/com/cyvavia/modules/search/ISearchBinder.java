/*
 * Joins the location, recent-search, suggestion and popular binders and adds an input-mode flag.
 */
package com.cyvavia.modules.search;

public interface ISearchBinder
        extends ILocationBinder, ISearchKeyItemBinder, ISuggestionItemBinder, IPopularBinder {
    boolean isInputting();
}
