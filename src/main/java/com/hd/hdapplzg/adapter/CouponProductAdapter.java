package com.hd.hdapplzg.adapter;

/**
 * 扫码得到的商品和优惠券列表的适配器。ScanningBuyActivity、ScamaClodGoods 和 CouponWriteOff
 * 只声明了这个字段，没有创建或调用它，所以它没有成员。
 */
public class CouponProductAdapter {
}
