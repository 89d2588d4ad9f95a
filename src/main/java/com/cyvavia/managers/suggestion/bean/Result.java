package com.cyvavia.managers.suggestion.bean;

import java.util.List;

/**
 * One answer of the city-suggestion service: its hits, best first.
 */
public class Result {

    private List<Hit> hits;

    public List<Hit> getHits() {
        return hits;
    }
}
