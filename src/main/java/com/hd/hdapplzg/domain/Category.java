/*
 * Has no setter or constructor for cateName, so within this class the field stays null.
 */
package com.hd.hdapplzg.domain;

public class Category {

    private String cateName;

    public String getCateName() {
        return cateName;
    }
}
