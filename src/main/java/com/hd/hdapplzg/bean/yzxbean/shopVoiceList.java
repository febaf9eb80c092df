/*
 * Plain data holder for a list of voice requests held by a shop: an int status plus entries that
 * each combine a voice record, the sending member's display fields, a cart list, a receiving
 * address string and the shop's tag record. Getters hand back the stored references unchanged, so
 * nested beans and lists are shared with whoever set them. Any nested object that was never filled
 * is null, so for example getHdShopVoiceTag() returns null rather than a tag with id 0.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.util.List;

public class shopVoiceList {
    /**
     * Reads 0 when never set.
     */
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One request entry; any of its five parts may be null when it was not filled.
     */
    public static class DataBean {
        private HdPubVoiceBean hdPubVoice;
        private HdPubMemberBean hdPubMember;
        private List<CartListBean> cartList;
        /**
         * The receiving address is a single string here, unlike the split address fields in
         * shopOrder.
         */
        private String receAddress;
        private HdShopVoiceTagBean hdShopVoiceTag;

        public HdPubVoiceBean getHdPubVoice() {
            return hdPubVoice;
        }

        public void setHdPubVoice(HdPubVoiceBean hdPubVoice) {
            this.hdPubVoice = hdPubVoice;
        }

        public HdPubMemberBean getHdPubMember() {
            return hdPubMember;
        }

        public void setHdPubMember(HdPubMemberBean hdPubMember) {
            this.hdPubMember = hdPubMember;
        }

        public List<CartListBean> getCartList() {
            return cartList;
        }

        public void setCartList(List<CartListBean> cartList) {
            this.cartList = cartList;
        }

        public String getReceAddress() {
            return receAddress;
        }

        public void setReceAddress(String receAddress) {
            this.receAddress = receAddress;
        }

        /**
         * The shop's record of the request (its id is what the status update names).
         */
        public HdShopVoiceTagBean getHdShopVoiceTag() {
            return hdShopVoiceTag;
        }

        public void setHdShopVoiceTag(HdShopVoiceTagBean hdShopVoiceTag) {
            this.hdShopVoiceTag = hdShopVoiceTag;
        }

        /**
         * Holds only an id; as a primitive long it reads 0 when unset, which cannot be told apart
         * from a real id of 0.
         */
        public static class HdShopVoiceTagBean {
            private long id;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }
        }

        /**
         * The voice record: its own id, a member id, an int type, and path and name strings. The
         * code gives the type values no meaning.
         */
        public static class HdPubVoiceBean {
            private long id;
            private long memberId;
            private int type;
            private String path;
            private String name;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getMemberId() {
                return memberId;
            }

            public void setMemberId(long memberId) {
                this.memberId = memberId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Only the member's two display fields; both are null when unset.
         */
        public static class HdPubMemberBean {
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * createtime is in epoch milliseconds.
         */
        public static class CartListBean {
            private String name;
            /**
             * Boxed, so null when absent; createtime below is a primitive and reads 0 instead.
             */
            private Double price;
            private String proimg;
            private long createtime;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public String getProimg() {
                return proimg;
            }

            public void setProimg(String proimg) {
                this.proimg = proimg;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }
        }
    }
}
