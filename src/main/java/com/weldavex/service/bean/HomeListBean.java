/*
 * Reply carrying a list of DataBean rows on top of BaseBean's code and msg. These classes have
 * getters only, so a reflection-based parser such as Gson fills them. Any key the reply leaves out
 * keeps its Java default.
 */
package com.weldavex.service.bean;

import java.util.List;

public class HomeListBean extends BaseBean {
    /**
     * Null when the reply has no data key, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String consignee;
        private String contactNumber;
        private String address;
        /**
         * num, type and state read 0, and payment reads 0.0, when the reply omits them; that
         * cannot be told apart from a real zero.
         */
        private int num;
        private int type;
        private double payment;
        private int state;
        private String mark;
        private String psTime;
        private String sdTime;

        public int getId() {
            return id;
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

        public int getNum() {
            return num;
        }

        public int getType() {
            return type;
        }

        public double getPayment() {
            return payment;
        }

        public int getState() {
            return state;
        }

        public String getMark() {
            return mark;
        }

        public String getPsTime() {
            return psTime;
        }

        public String getSdTime() {
            return sdTime;
        }
    }
}
