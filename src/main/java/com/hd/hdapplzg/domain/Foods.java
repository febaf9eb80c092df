/*
 * Stores an int id and a name given at construction; with no accessors, neither can be read back
 * or changed.
 */
package com.hd.hdapplzg.domain;

/**
 * Placeholder menu category of BottomFragementOrder, built with fixed values.
 */
public class Foods {

    private int id;
    private String name;

    public Foods(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
