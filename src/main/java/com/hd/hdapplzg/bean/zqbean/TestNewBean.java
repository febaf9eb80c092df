/*
 * Holds a reply with a status code, a message and a DataBean of member profile details such as
 * contact data, body measurements, habits, level and points. Every accessor stores or returns its
 * field unchanged, with no checks or conversion, so any format rules for dates, numbers or flags
 * belong to the code that fills or reads it.
 */
package com.hd.hdapplzg.bean.zqbean;

public class TestNewBean {

    /**
     * A primitive status reads 0 when never set, so an unset status cannot be told apart from a
     * real 0.
     */
    private int status;
    /**
     * msg stays null when it was never set.
     */
    private String msg;
    /**
     * Null until setData runs; read it with a null check.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Profile data of one member. Numeric fields are primitives that default to 0, while text
     * fields default to null, so an absent value looks different depending on the field's type.
     */
    public static class DataBean {

        private String address;
        /**
         * birthday is kept as plain text; nothing here parses or validates it as a date.
         */
        private String birthday;
        private String bloodtype;
        /**
         * drinking and smoking are text rather than boolean flags, so any string is accepted.
         */
        private String drinking;
        private String email;
        /**
         * headpath is stored as given, with no check of its form.
         */
        private String headpath;
        /**
         * height and weight are plain ints with no unit or range check here, so 0 may mean unset.
         */
        private int height;
        /**
         * level and points default to 0 when unset and may be stored negative, since no setter
         * checks them.
         */
        private int level;
        private String marriage;
        private String memberNumber;
        private String name;
        private String note;
        /**
         * phone, email and qq are free text; no setter checks their format.
         */
        private String phone;
        private int points;
        private String professional;
        private String qq;
        /**
         * sex is an int code whose values this class neither defines nor checks.
         */
        private int sex;
        private String smoking;
        private int weight;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBloodtype() {
            return bloodtype;
        }

        public void setBloodtype(String bloodtype) {
            this.bloodtype = bloodtype;
        }

        public String getDrinking() {
            return drinking;
        }

        public void setDrinking(String drinking) {
            this.drinking = drinking;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getHeadpath() {
            return headpath;
        }

        public void setHeadpath(String headpath) {
            this.headpath = headpath;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getMarriage() {
            return marriage;
        }

        public void setMarriage(String marriage) {
            this.marriage = marriage;
        }

        public String getMemberNumber() {
            return memberNumber;
        }

        public void setMemberNumber(String memberNumber) {
            this.memberNumber = memberNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public String getProfessional() {
            return professional;
        }

        public void setProfessional(String professional) {
            this.professional = professional;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getSmoking() {
            return smoking;
        }

        public void setSmoking(String smoking) {
            this.smoking = smoking;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
