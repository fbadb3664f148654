/*
 * Reply holding a single DataBean object rather than a list, alongside BaseBean's code and msg.
 * With no setters, its fields are filled only by reflection.
 */
package com.weldavex.service.bean;

public class LoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Numeric fields read 0 and text fields read null when the reply omits them. The whole object
     * is null if data is absent.
     */
    public static class DataBean {
        private int id;
        private String cityCode;
        private String mark;
        private String name;
        private String phone;
        private int state;
        private int type;
        private String img;

        public int getId() {
            return id;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getMark() {
            return mark;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }

        public String getImg() {
            return img;
        }
    }
}
