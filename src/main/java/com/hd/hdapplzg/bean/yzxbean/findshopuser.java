/*
 * An empty public class with no fields, constructors or methods of its own.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class findshopuser {
}
