/*
 * Binds each goods line of an order detail into one row: an image loaded through ImageUtils, the
 * name, a spec line and the quantity prefixed with "×". The spec text depends on two values: the
 * item's own state picks the weight unit, and the adapter-wide type set through setType picks the
 * format.
 */
package com.weldavex.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.service.R;
import com.weldavex.service.bean.OrderdetailBean;
import com.weldavex.service.utils.ImageUtils;

public class GoodsRecyclerAdapter extends BaseQuickAdapter<OrderdetailBean.DataBean.GoodsBean, BaseViewHolder> {

    public GoodsRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Shared by every row and defaulting to 0, so setType should be called before rows bind; with
     * 0, no spec text is written at all.
     */
    int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderdetailBean.DataBean.GoodsBean item) {
        ImageUtils.loadUri((SimpleDraweeView) helper.getView(R.id.iv_show_goods), item.getImg());
        helper.setText(R.id.tv_name_goods, item.getName());
        // State 1 uses grams and state 2 kilograms, e.g. gui 500 with units box gives
        // "规格：500g/box" for state 1 and "规格：500kg/box" for state 2; any other state leaves the
        // spec view unchanged.
        if (item.getState() == 1) {
            if (type == 1) {
                helper.setText(R.id.tv_type_goods, "规格：" + item.getGui() + "g/" + item.getUnits());
            } else if (type == 2) {
                helper.setText(R.id.tv_type_goods, "规格：" + item.getGui() + "g/" + item.getUnits());
            } else if (type == 3) {
                // Type 3 drops both the unit suffix and units, showing only gui.
                helper.setText(R.id.tv_type_goods, "规格：" + item.getGui());
            }

        } else if (item.getState() == 2) {
            if (type == 1) {
                helper.setText(R.id.tv_type_goods, "规格：" + item.getGui() + "kg/" + item.getUnits());
            } else if (type == 2) {
                helper.setText(R.id.tv_type_goods, "规格：" + item.getGui() + "kg/" + item.getUnits());
            } else if (type == 3) {
                helper.setText(R.id.tv_type_goods, "规格：" + item.getGui());
            }

        }
        // Quantity is shown as the raw num, e.g. 3 becomes "×3".
        helper.setText(R.id.tv_number_goods, "×" + item.getNum());
    }

}
