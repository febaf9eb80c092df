/*
 * Plain data holder for a list entry: a name, a code and a checked flag, with getters and setters
 * that store values as given and check nothing.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

/**
 * 条目基类
 */
public class BaseItem {

    /**
     * 名字
     */
    protected String name;

    /**
     * 码
     */
    protected String code;

    /**
     * 是否选中
     */
    protected boolean checked;

    /**
     * Leaves name and code null and checked false until the setters run.
     */
    public BaseItem() {
    }

    /**
     * @param name 名字
     * @param code 码
     */
    public BaseItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean aChecked) {
        this.checked = aChecked;
    }
}
