/*
 * Holds a contact entry: an int image value, a name and a phone number, each stored as given.
 */
package com.hd.hdapplzg.domain;

public class Custommerservicest {

    /**
     * image is an int, not a path or bitmap, and defaults to 0.
     */
    private int image;
    private String csname;
    private String phone;

    public int getImage() {
        return image;
    }

    public String getCsname() {
        return csname;
    }

    public String getPhone() {
        return phone;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
