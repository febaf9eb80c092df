package com.hd.hdapplzg.adapter;

/**
 * 采购管理宫格的适配器。CommerciaCaigouguanliActivity 只声明了这个字段，没有创建或调用它，所以它没有成员。
 */
public class PurchaseAdapter {
}
