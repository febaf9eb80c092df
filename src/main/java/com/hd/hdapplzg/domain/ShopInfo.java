/*
 * Holds a shop's service settings: scope, delivery thresholds and times, packing, conditions,
 * fees, place and room details, air, timestamps and a deleted flag. Every field has a setter and
 * none has a getter, so values written here cannot be read back through this class.
 */
package com.hd.hdapplzg.domain;

public class ShopInfo {

    private int id;
    private int shopid;
    private String scope;
    /**
     * begingive, sendtime, packing and the other amounts are ints, so fractional values cannot be
     * held and unset ones read 0.
     */
    private int begingive;
    private int sendtime;
    private int packing;
    private int thorn;
    private String shopcondition;
    private int content;
    private int free;
    private int sale;
    private String other;
    private String place;
    private int placeFee;
    private int room;
    private int roomNum;
    /**
     * roomFee is text while placeFee is an int, so the two fees are not stored in the same form.
     */
    private String roomFee;
    private String air;
    /**
     * createtime and updatetime are ints, so they cannot hold a millisecond timestamp, which
     * exceeds the int range.
     */
    private int createtime;
    private int updatetime;
    /**
     * deleted defaults to false until setDeleted is called.
     */
    private boolean deleted;

    public void setId(int id) {
        this.id = id;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setBegingive(int begingive) {
        this.begingive = begingive;
    }

    public void setSendtime(int sendtime) {
        this.sendtime = sendtime;
    }

    public void setPacking(int packing) {
        this.packing = packing;
    }

    public void setThorn(int thorn) {
        this.thorn = thorn;
    }

    public void setShopcondition(String shopcondition) {
        this.shopcondition = shopcondition;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPlaceFee(int placeFee) {
        this.placeFee = placeFee;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setRoomFee(String roomFee) {
        this.roomFee = roomFee;
    }

    public void setAir(String air) {
        this.air = air;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
