/*
 * Stand-in for Baidu's search SDK suggestion result (com.baidu.mapapi.search.sug.SuggestionResult).
 */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private final List<SuggestionInfo> allSuggestions;

    SuggestionResult(ERRORNO error, List<SuggestionInfo> allSuggestions) {
        this.error = error;
        this.allSuggestions = allSuggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }

    /**
     * Lacks the uid and point that Baidu's SuggestionInfo also carries.
     */
    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
    }
}
