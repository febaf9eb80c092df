package com.hd.hdapplzg.adapter;

/**
 * 银行卡信息弹窗助手（提现页只声明了该字段，尚未使用）
 */
public class DialogHelper {
}
