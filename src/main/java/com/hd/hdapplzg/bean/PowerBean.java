package com.hd.hdapplzg.bean;

/**
 * Reply of MallApi.getPower. Callers only use the nested PowerDetailBean.
 */
public class PowerBean {

    public static class PowerDetailBean {

        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
