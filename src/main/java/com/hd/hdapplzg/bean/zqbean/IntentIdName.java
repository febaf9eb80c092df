package com.hd.hdapplzg.bean.zqbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable id list that starts as an empty ArrayList, so getIds returns non-null unless
 * setIds(null) was called.
 */
public class IntentIdName implements Serializable {

    private List<Long> ids = new ArrayList<Long>();

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
