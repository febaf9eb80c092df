package com.hd.hdapplzg.domain;

/**
 * Purchase order entry. PurchaseorderActivity only declares fields of this type and uses no member.
 */
public class Caigoudingdan {
}
