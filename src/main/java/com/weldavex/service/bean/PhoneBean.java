/*
 * Reply nesting a kfphone list under data, with each entry holding one phone string. Any level can
 * be null when the reply omits it.
 */
package com.weldavex.service.bean;

import java.util.List;

public class PhoneBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<KfphoneBean> kfphone;

        public List<KfphoneBean> getKfphone() {
            return kfphone;
        }

        public static class KfphoneBean {
            private String phone;

            public String getPhone() {
                return phone;
            }
        }
    }
}
