/*
 * Offers id read-only; with no setter or constructor here, it reads 0 unless set from outside this
 * class.
 */
package com.hd.hdapplzg.domain;

public class Pat {

    private long id;

    public long getId() {
        return id;
    }
}
