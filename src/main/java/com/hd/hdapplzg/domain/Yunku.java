package com.hd.hdapplzg.domain;

/**
 * ShowYunku only declares a list of this type; no member is used.
 */
public class Yunku {
}
