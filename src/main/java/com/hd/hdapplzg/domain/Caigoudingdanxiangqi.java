package com.hd.hdapplzg.domain;

/**
 * Purchase order detail. PurchaseorderActivity only declares a field of this type and uses no
 * member.
 */
public class Caigoudingdanxiangqi {
}
