/*
 * Shows each delivery-plan entry as a numbered row with name, phone and full address. The address
 * is the area followed directly by the detailed address, with no separator between them.
 */
package com.weldavex.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.service.R;
import com.weldavex.service.bean.PlanBean;

public class PlanRecyclerAdapter extends BaseQuickAdapter<PlanBean.DataBean, BaseViewHolder> {

    public PlanRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanBean.DataBean item) {
        // The number is the 1-based layout position, e.g. position 0 shows "1"; it follows the
        // row's current place in the list rather than any id on the item.
        int position=helper.getLayoutPosition();
        String number=String.valueOf(position+1);
        helper.setText(R.id.tv_number_plan, number);
        helper.setText(R.id.tv_name_plan, item.getName());
        helper.setText(R.id.tv_phone_plan, item.getPhone());
        helper.setText(R.id.tv_address_sure, item.getArea() + item.getDetailedAddress());
    }

}
