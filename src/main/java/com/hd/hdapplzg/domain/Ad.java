/*
 * Holds one advertisement record: its id, name, intro text and picture path. It is Serializable,
 * so instances can go through Java serialization, and any field added later must be serializable
 * too.
 */
package com.hd.hdapplzg.domain;

import java.io.Serializable;

public class Ad implements Serializable {

    private long id;
    private String name;
    private String intro;
    private String picPath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
