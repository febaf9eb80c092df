package com.hd.hdapplzg.bean.zqbean;

/**
 * Reply of the MallApi.getShop calls. No caller reads its fields.
 */
public class ShopBean {
}
