package com.hd.hdapplzg.domain;

/**
 * QiangDanActivity only declares fields of this type; no member is used.
 */
public class ShouLing {
}
