/*
 * Maps a status code and a single goods item, not a list, with its name, content, price and four
 * image strings img to img3.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class FindGoodsById {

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

        private String name;
        private String content;
        /**
         * A Float keeps 24 significant bits, so a price of 123456.78 is held as 123456.78125, and
         * only about seven significant digits survive; the price is null when absent.
         */
        private Float price;
        /**
         * Each of the four image slots is filled on its own, and any one left out of the reply
         * stays null, so check each before use.
         */
        private String img;
        private String img1;
        private String img2;
        private String img3;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Float getPrice() {
            return price;
        }

        public void setPrice(Float price) {
            this.price = price;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public String getImg2() {
            return img2;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public String getImg3() {
            return img3;
        }

        public void setImg3(String img3) {
            this.img3 = img3;
        }
    }
}
