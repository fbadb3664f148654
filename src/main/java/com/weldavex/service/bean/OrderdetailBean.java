/*
 * Reply whose data nests a goods list and a type value. The nested GoodsBean is also the base of
 * SureOrderBean's goods items, so any field added here also appears in those items.
 */
package com.weldavex.service.bean;

import java.util.List;

public class OrderdetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the key is absent; an empty list when the reply sends an empty array.
         */
        private List<GoodsBean> goods;
        private int type;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public int getType() {
            return type;
        }

        /**
         * Static nested, so it can be created without an enclosing DataBean. Its int fields read 0
         * when omitted.
         */
        public static class GoodsBean {
            private String img;
            private String name;
            private int state;
            private String gui;
            private String units;
            private int num;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public int getState() {
                return state;
            }

            public String getGui() {
                return gui;
            }

            public String getUnits() {
                return units;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
