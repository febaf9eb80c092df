/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class shopVoiceTagAdd {
}
