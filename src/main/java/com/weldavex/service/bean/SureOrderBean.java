/*
 * Reply with a single DataBean that combines order fields and a goods list. Its goods items reuse
 * OrderdetailBean's goods fields through inheritance, so parsers that fill superclass fields fill
 * both.
 */
package com.weldavex.service.bean;

import java.util.List;

public class SureOrderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GoodsBean> goods;
        private int type;
        private String consignee;
        private String contactNumber;
        private String address;
        private double payment;
        private int id;
        private int num;
        private String mark;
        /**
         * state, id, num and type read 0 when omitted; the strings read null.
         */
        private int state;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public int getType() {
            return type;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getAddress() {
            return address;
        }

        public double getPayment() {
            return payment;
        }

        public int getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public String getMark() {
            return mark;
        }

        public int getState() {
            return state;
        }

        /**
         * Adds no fields. Each item is an OrderdetailBean goods item, so code taking that type
         * accepts these items one by one. A List of this type is still not a List of the parent
         * type.
         */
        public static class GoodsBean extends OrderdetailBean.DataBean.GoodsBean {
        }
    }
}
