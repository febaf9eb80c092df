package com.hd.hdapplzg.bean.yzxbean;

/**
 * OrderswangActivity declares a field of this type but never uses it, so it has no properties.
 */
public class hdFoodOrderVo {
}
