/*
 * Carries one order record as a serializable bean extending goods: several cost figures, payment
 * and delivery data, buyer contact and location, several integer status codes, and identifiers
 * tying the order to a store, member, coupon and payment. Each field is set and read only through
 * its own accessor pair, and no accessor validates, converts or derives anything, so values stay
 * exactly as the filling code supplied them. The create_time and id accessors override those of
 * goods, so code holding the object as a goods still reads the values stored here.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.io.Serializable;

/**
 * Serializable lets the object, with its Double, Long and String fields, go through Java
 * serialization; fields inherited from goods are written only if goods is serializable too, since
 * a non-serializable superclass's state is skipped.
 */
public class hdFoodOrder extends goods implements Serializable {
    /**
     * packageCost is an int while packcost below is a Double; they are separate fields, so setting
     * one leaves the other at its default, 0 or null.
     */
    private int packageCost;
    private int byway;
    private int paytype;
    /**
     * favorableAmount and favorable_amount further down are two independent fields with separate
     * accessors; writing 5.0 through setFavorableAmount leaves getFavorable_amount returning null,
     * so read the one the producing code fills.
     */
    private Double favorableAmount;
    private Double packcost;
    private Double secdcost;

    /**
     * account_status, status and order_status are three unrelated ints; each starts at 0, so an
     * unset code cannot be told apart from a real 0.
     */
    private int account_status;
    private String address;
    private int appoint_person;
    private int appoint_room;
    /**
     * Every time field is a plain String stored without parsing, so its format is whatever the
     * caller set, and text comparison orders them correctly only if all values share one fixed
     * layout.
     */
    private String appoint_time;
    private String area_code;
    private String city;
    /**
     * Long identifiers such as coupon_id stay null until set; unboxing a null one, as in long c =
     * getCoupon_id(), throws NullPointerException.
     */
    private Long coupon_id;
    private String create_time;
    private Double discount;
    private Long distributionId;
    private String district;
    private String expressCode;
    private Double favorable_amount;
    private String feight_time;
    private String finished_time;
    private Double goods_amount;
    /**
     * id_card, phone and purchaser_phone are free text with no format or length check here.
     */
    private String id_card;
    /**
     * is_assign and is_ficti are ints, not booleans, so any value may be stored; nothing here
     * limits them to 0 or 1.
     */
    private int is_assign;
    private int is_ficti;
    private String last_modify_time;
    private Double logistics_amount;
    /**
     * numTotal is stored as given and is not summed from anything in this class.
     */
    private int numTotal;
    /**
     * order_amount is stored, not computed: setting goods_amount to 10.0 and logistics_amount to
     * 2.0 leaves getOrder_amount unchanged rather than 12.0.
     */
    private Double order_amount;
    private String order_post;
    private int order_type;
    private String overtime;
    private Long pay_order_id;
    private String pay_time;
    private String phone;
    private Double point;
    private String province;
    private String purchaser;
    private String purchaser_phone;
    private int status;
    private Long store_id;
    private Long trans_id;
    private String transaction_id;
    private Long voice_id;
    private Long payment_id;

    public int getPackageCost() {
        return packageCost;
    }

    public void setPackageCost(int packageCost) {
        this.packageCost = packageCost;
    }

    public int getByway() {
        return byway;
    }

    public void setByway(int byway) {
        this.byway = byway;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public Double getFavorableAmount() {
        return favorableAmount;
    }

    public void setFavorableAmount(Double favorableAmount) {
        this.favorableAmount = favorableAmount;
    }

    public Double getPackcost() {
        return packcost;
    }

    public void setPackcost(Double packcost) {
        this.packcost = packcost;
    }

    public Double getSecdcost() {
        return secdcost;
    }

    public void setSecdcost(Double secdcost) {
        this.secdcost = secdcost;
    }

    public int getAccount_status() {
        return account_status;
    }

    public void setAccount_status(int account_status) {
        this.account_status = account_status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAppoint_person() {
        return appoint_person;
    }

    public void setAppoint_person(int appoint_person) {
        this.appoint_person = appoint_person;
    }

    public int getAppoint_room() {
        return appoint_room;
    }

    public void setAppoint_room(int appoint_room) {
        this.appoint_room = appoint_room;
    }

    public String getAppoint_time() {
        return appoint_time;
    }

    public void setAppoint_time(String appoint_time) {
        this.appoint_time = appoint_time;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Long getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(Long coupon_id) {
        this.coupon_id = coupon_id;
    }

    /**
     * Overrides the goods accessor, so create_time lives in this class's field and reads through a
     * goods reference return this value.
     */
    @Override
    public String getCreate_time() {
        return create_time;
    }

    @Override
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Returns null, not 0.0, when discount was never set; callers doing arithmetic must check
     * first.
     */
    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Long getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(Long distributionId) {
        this.distributionId = distributionId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public Double getFavorable_amount() {
        return favorable_amount;
    }

    public void setFavorable_amount(Double favorable_amount) {
        this.favorable_amount = favorable_amount;
    }

    public String getFeight_time() {
        return feight_time;
    }

    public void setFeight_time(String feight_time) {
        this.feight_time = feight_time;
    }

    public String getFinished_time() {
        return finished_time;
    }

    public void setFinished_time(String finished_time) {
        this.finished_time = finished_time;
    }

    public Double getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(Double goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public int getIs_assign() {
        return is_assign;
    }

    public void setIs_assign(int is_assign) {
        this.is_assign = is_assign;
    }

    public int getIs_ficti() {
        return is_ficti;
    }

    public void setIs_ficti(int is_ficti) {
        this.is_ficti = is_ficti;
    }

    public String getLast_modify_time() {
        return last_modify_time;
    }

    public void setLast_modify_time(String last_modify_time) {
        this.last_modify_time = last_modify_time;
    }

    public Double getLogistics_amount() {
        return logistics_amount;
    }

    public void setLogistics_amount(Double logistics_amount) {
        this.logistics_amount = logistics_amount;
    }

    public int getNumTotal() {
        return numTotal;
    }

    public void setNumTotal(int numTotal) {
        this.numTotal = numTotal;
    }

    public Double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(Double order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_post() {
        return order_post;
    }

    public void setOrder_post(String order_post) {
        this.order_post = order_post;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public Long getPay_order_id() {
        return pay_order_id;
    }

    public void setPay_order_id(Long pay_order_id) {
        this.pay_order_id = pay_order_id;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Double getPoint() {
        return point;
    }

    public void setPoint(Double point) {
        this.point = point;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPurchaser() {
        return purchaser;
    }

    public void setPurchaser(String purchaser) {
        this.purchaser = purchaser;
    }

    public String getPurchaser_phone() {
        return purchaser_phone;
    }

    public void setPurchaser_phone(String purchaser_phone) {
        this.purchaser_phone = purchaser_phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getStore_id() {
        return store_id;
    }

    public void setStore_id(Long store_id) {
        this.store_id = store_id;
    }

    public Long getTrans_id() {
        return trans_id;
    }

    public void setTrans_id(Long trans_id) {
        this.trans_id = trans_id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public Long getVoice_id() {
        return voice_id;
    }

    public void setVoice_id(Long voice_id) {
        this.voice_id = voice_id;
    }

    public Long getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(Long payment_id) {
        this.payment_id = payment_id;
    }

    /**
     * These four fields sit after the accessors but behave like the others: order_status starts at
     * 0, the rest at null.
     */
    private int order_status;
    private String order_sn;
    private Long member_id;
    private Long id;

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public Long getMember_id() {
        return member_id;
    }

    public void setMember_id(Long member_id) {
        this.member_id = member_id;
    }

    /**
     * Overrides the goods getId, so the id field here is what any goods-typed caller sees.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }
}
