/*
 * Holds an integer status together with one nested DataBean of four user fields. The outer object
 * only carries the pair, and callers reach the fields through getData(), which is null until
 * setData is called.
 */
package com.hd.hdapplzg.bean.zqbean;

public class CUserInfo {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String avatar;
        /**
         * Boxed Long, so an id that was never set reads as null rather than 0, and unboxing it
         * into a long then throws NullPointerException.
         */
        private Long id;
        private String nickname;
        private String phone;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
