/*
 * Declares an empty class; mgVoList holds one as its goods reference.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class mallGoods {
}
