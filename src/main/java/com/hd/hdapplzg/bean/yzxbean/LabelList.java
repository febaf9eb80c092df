/*
 * Maps a status code, a message and a list of labels, each with an id, a name and a select flag.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.util.List;

public class LabelList {
    private int status;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * id is a primitive long because screens pass it as a long Intent extra.
     */
    public static class DataBean {
        /**
         * An id missing from the reply reads as 0.
         */
        private long id;
        private String name;
        /**
         * Defaults to false when the reply has no select key; its getter is named getSelect rather
         * than isSelect.
         */
        private boolean select;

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

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
