/*
 * Holds one reply as an int status and a DataBean that pairs a member's avatar and nickname with a
 * voice entry's type, name and path, plus a receAddress string. The three parts are separate
 * fields, each null until set. Nothing links the member to the voice beyond their sitting in the
 * same DataBean.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class findVoiceByIds {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Either nested bean may be null on its own, so check hdPubMember and hdPubVoice
         * separately before reading their fields.
         */
        private HdPubMemberBean hdPubMember;
        private HdPubVoiceBean hdPubVoice;
        private String receAddress;

        public HdPubMemberBean getHdPubMember() {
            return hdPubMember;
        }

        public void setHdPubMember(HdPubMemberBean hdPubMember) {
            this.hdPubMember = hdPubMember;
        }

        public HdPubVoiceBean getHdPubVoice() {
            return hdPubVoice;
        }

        public void setHdPubVoice(HdPubVoiceBean hdPubVoice) {
            this.hdPubVoice = hdPubVoice;
        }

        public String getReceAddress() {
            return receAddress;
        }

        public void setReceAddress(String receAddress) {
            this.receAddress = receAddress;
        }

        /**
         * Holds only avatar and nickname; both read null when absent.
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
         * path is kept as a plain string with no check of its form; type is an int code that reads
         * 0 when unset.
         */
        public static class HdPubVoiceBean {

            private int type;
            private String name;
            private String path;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
