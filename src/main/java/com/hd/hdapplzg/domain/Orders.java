package com.hd.hdapplzg.domain;

/**
 * OrdersActivity only declares a field of this type; no member is used.
 */
public class Orders {
}
