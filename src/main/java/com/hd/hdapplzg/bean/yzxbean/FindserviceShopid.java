/*
 * Maps a status code and a list of service items, each with an id, name, content and price.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.io.Serializable;
import java.util.List;

public class FindserviceShopid {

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

    /**
     * Items are Serializable, and as static nested classes they carry no reference to the wrapper,
     * so one item can be serialized alone; the wrapper itself is not Serializable.
     */
    public static class DataBean implements Serializable {

        private Long id;
        private String name;
        private String content;
        /**
         * A Float holds only about seven significant digits, and it is null when absent.
         */
        private Float price;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Float getPrice() {
            return price;
        }

        public void setPrice(Float price) {
            this.price = price;
        }
    }
}
