/*
 * Maps a status code, a message and one boxed number; when data is missing,
 * String.valueOf(getData()) gives the text "null", and unboxing it throws NullPointerException.
 */
package com.hd.hdapplzg.bean.yzxbean;

/**
 * data is the next free member number of the store.
 */
public class LeaguerAddAgo {
    private int status;
    private String msg;
    private Long data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Long getData() {
        return data;
    }

    public void setData(Long data) {
        this.data = data;
    }
}
