/*
 * Stand-in for Baidu's search SDK result base class (com.baidu.mapapi.search.core.SearchResult).
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
