/*
 * Maps a status code and a list of id and name pairs.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.util.List;

public class Findcate {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A boxed Long, so a missing id is null; == on two Long objects compares references, so
         * two equal ids such as 1000 can test unequal, while equals compares values.
         */
        private Long id;
        private String name;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
