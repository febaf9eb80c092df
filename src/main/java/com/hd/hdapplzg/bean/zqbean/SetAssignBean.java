package com.hd.hdapplzg.bean.zqbean;

/**
 * Reply of MallApi.setAssign. No caller reads its fields.
 */
public class SetAssignBean {
}
