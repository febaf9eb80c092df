package com.hd.hdapplzg.bean.yzxbean;

/**
 * No caller reads this response yet, so it maps no fields.
 */
public class Addbank {
}
