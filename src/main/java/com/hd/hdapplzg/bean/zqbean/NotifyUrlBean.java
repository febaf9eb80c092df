package com.hd.hdapplzg.bean.zqbean;

/**
 * Reply of ApiClient.getNotifyUrl. No caller reads its fields.
 */
public class NotifyUrlBean {
}
