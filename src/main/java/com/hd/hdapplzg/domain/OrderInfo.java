/*
 * Builds the order text by plain concatenation, with no escaping. Each value is wrapped in double
 * quotes as given, so it must not contain a double quote itself; a null argument becomes the text
 * null.
 */
package com.hd.hdapplzg.domain;

/**
 * 支付宝订单信息
 */
public class OrderInfo {

    /**
     * The order string to sign: key="value" pairs joined with '&', e.g.
     * partner="2088…"&seller_id="a@b"&out_trade_no="SN1"&subject="…"&body="…"&total_fee="12.50".
     */
    public static String getOrderInfo(String subject, String body, String price, String outTradeNo, String partner, String seller) {
        return "partner=\"" + partner + "\""
                + "&seller_id=\"" + seller + "\""
                + "&out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\"";
    }
}
