/*
 * Binds each goods line on the order confirmation screen into one row: image, name, a spec line
 * and the "×" quantity. The spec format comes from the item's state (grams or kilograms) together
 * with the adapter-wide type set through setType.
 */
package com.weldavex.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.service.R;
import com.weldavex.service.bean.SureOrderBean;
import com.weldavex.service.utils.ImageUtils;

public class SureOrderRecyclerAdapter extends BaseQuickAdapter<SureOrderBean.DataBean.GoodsBean, BaseViewHolder> {

    public SureOrderRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Defaults to 0, which writes no spec text, so setType must be called before binding for the
     * spec line to appear.
     */
    int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SureOrderBean.DataBean.GoodsBean item) {
        ImageUtils.loadUri((SimpleDraweeView) helper.getView(R.id.iv_show_goods), item.getImg());
        helper.setText(R.id.tv_name_goods, item.getName());

        // E.g. state 2 with type 1, gui 5 and units bag gives "规格：5kg/bag"; types 1 and 2 produce
        // the same text.
        if (item.getState() == 1) {
            if (type == 1) {
                helper.setText(R.id.tv_type_goods, "规格：" + item.getGui() + "g/" + item.getUnits());
            } else if (type == 2) {
                helper.setText(R.id.tv_type_goods, "规格：" + item.getGui() + "g/" + item.getUnits());
            } else if (type == 3) {
                helper.setText(R.id.tv_type_goods, "规格：" + item.getGui());
            }

        } else if (item.getState() == 2) {
            if (type == 1) {
                helper.setText(R.id.tv_type_goods, "规格：" + item.getGui() + "kg/" + item.getUnits());
            } else if (type == 2) {
                helper.setText(R.id.tv_type_goods, "规格：" + item.getGui() + "kg/" + item.getUnits());
            } else if (type == 3) {
                // Type 3 shows only gui, without the weight unit or units.
                helper.setText(R.id.tv_type_goods, "规格：" + item.getGui());
            }

        }


        // The quantity is appended as-is after "×", e.g. 2 becomes "×2".
        helper.setText(R.id.tv_number_goods, "×" + item.getNum());
    }

}
