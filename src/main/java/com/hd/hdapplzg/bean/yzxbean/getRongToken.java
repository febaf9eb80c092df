/*
 * Holds one reply as an int code and a token string; unlike the other replies, it has no status or
 * msg field.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class getRongToken {

    private int code;
    private String token;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
