/*
 * Holds an integer status and one CloudBaseBean.DataBean, so any change to that shared item type
 * changes this reply's shape too. getData() is null until set.
 */
package com.hd.hdapplzg.bean.zqbean;

/**
 * Reply to a bar-code lookup in the cloud goods library: one item of the kind CloudBaseBean lists.
 */
public class ScamaClodGoodsBean {

    private int status;
    private CloudBaseBean.DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CloudBaseBean.DataBean getData() {
        return data;
    }

    public void setData(CloudBaseBean.DataBean data) {
        this.data = data;
    }
}
