/*
 * Read-only pair of type and number strings; nothing here assigns them, so both stay null.
 */
package com.hd.hdapplzg.domain;

public class ViewAllFenLei {

    private String type;
    private String number;

    public String getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }
}
