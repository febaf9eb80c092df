package com.hd.hdapplzg.domain;

/**
 * Purchase screens only declare fields of this type; no member is used.
 */
public class CommercialGoodsManage {
}
