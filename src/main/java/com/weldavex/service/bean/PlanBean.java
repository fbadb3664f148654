/*
 * Reply listing DataBean rows of text fields plus the two doubles wd and jd. Getters only, so
 * values come from reflection-based parsing.
 */
package com.weldavex.service.bean;

import java.util.List;

public class PlanBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String phone;
        private String area;
        private String detailedAddress;
        private String orderNum;
        /**
         * wd and jd read 0.0 when the reply omits them, the same as a real 0.0.
         */
        private double wd;
        private double jd;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea() {
            return area;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public double getWd() {
            return wd;
        }

        public double getJd() {
            return jd;
        }
    }
}
