/*
 * Maps a reply whose status and info are text, plus one created order with its code and price,
 * both also kept as strings.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class Createdao {

    /**
     * A String, so test it with equals; == compares references and can fail even when the text is
     * equal.
     */
    private String status;
    private String info;
    private OrderCreateDTOBean orderCreateDTO;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public OrderCreateDTOBean getOrderCreateDTO() {
        return orderCreateDTO;
    }

    public void setOrderCreateDTO(OrderCreateDTOBean orderCreateDTO) {
        this.orderCreateDTO = orderCreateDTO;
    }

    public static class OrderCreateDTOBean {

        private String orderCode;
        /**
         * Still text: Double.parseDouble turns "12.50" into 12.5, but throws NumberFormatException
         * on non-numeric text and NullPointerException when the price is absent.
         */
        private String orderPrice;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }
    }
}
