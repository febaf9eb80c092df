/*
 * Holds an id and a text value; id is a boxed Long, so it stays null until setId is called.
 */
package com.hd.hdapplzg.domain;

public class Uploadfenlei {

    private Long id;
    private String uploadfenlei;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUploadfenlei() {
        return uploadfenlei;
    }

    public void setUploadfenlei(String uploadfenlei) {
        this.uploadfenlei = uploadfenlei;
    }
}
