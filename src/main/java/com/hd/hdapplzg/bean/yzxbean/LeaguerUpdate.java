/*
 * Declares an empty public class that defines no fields or methods.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class LeaguerUpdate {
}
