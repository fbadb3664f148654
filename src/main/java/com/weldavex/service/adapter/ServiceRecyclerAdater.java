/*
 * Lists customer-service phone numbers, binding each entry's phone string into a single text view
 * per row.
 */
package com.weldavex.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.service.R;
import com.weldavex.service.bean.PhoneBean;

public class ServiceRecyclerAdater extends BaseQuickAdapter<PhoneBean.DataBean.KfphoneBean, BaseViewHolder> {

    public ServiceRecyclerAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneBean.DataBean.KfphoneBean item) {
        helper.setText(R.id.tv_phone_service, item.getPhone());
    }

}
