package com.hd.hdapplzg.bean.yzxbean;

/**
 * No caller reads the content of this reply, so it declares no properties.
 */
public class ServiceOrderBean {
}
