/*
 * The constructor sets userImg, userName and address, and only getters follow, so an instance
 * never changes. userImg is an int, not a path.
 */
package com.hd.hdapplzg.domain;

public class HuiLing {

    private int userImg;
    private String userName;
    private String address;

    public HuiLing(int userImg, String userName, String address) {
        this.userImg = userImg;
        this.userName = userName;
        this.address = address;
    }

    public int getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getAddress() {
        return address;
    }
}
