/*
 * Fills one order row with consignee, phone, address and goods count, then shows or hides lines
 * based on the adapter-wide state and the item's type. Taps on the show, phone and get views are
 * registered as child clicks, so the host handles them through BaseQuickAdapter's child click
 * listener rather than here. Type 2 items show only the order-type line, while other types show
 * price, payment method and remark. The start and delivery time lines appear only when their
 * strings are not empty.
 */
package com.weldavex.service.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import cn.sinata.xldutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.service.R;
import com.weldavex.service.bean.HomeListBean;
import com.weldavex.service.utils.MyUtils;

public class HomeRecyclerAdapter extends BaseQuickAdapter<HomeListBean.DataBean, BaseViewHolder> {

    /**
     * Applies to all rows: only a value of 0 lets the get button appear, and any other value hides
     * it everywhere.
     */
    int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public HomeRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, HomeListBean.DataBean item) {
        helper.setText(R.id.tv_name_home, item.getConsignee())
                .setText(R.id.tv_phone_home, item.getContactNumber())
                .setText(R.id.tv_address_home, item.getAddress())
                .setText(R.id.tv_num_home, "商品数：" + item.getNum());
        TextView tv_get_home = (TextView) helper.getView(R.id.tv_get_home);
        // Within state 0, types 1 and 3 show the get button and type 2 hides it; any other type
        // leaves its visibility as it already was.
        if (state == 0) {
            if (item.getType() == 1 || item.getType() == 3) {
                tv_get_home.setVisibility(View.VISIBLE);
            } else if (item.getType() == 2) {
                tv_get_home.setVisibility(View.GONE);
            }
        } else {
            tv_get_home.setVisibility(View.GONE);
        }
        // Registered on every bind so the host's child click listener receives taps on these three
        // views for this position.
        helper.addOnClickListener(R.id.tv_show_home)
                .addOnClickListener(R.id.tv_phone_home)
                .addOnClickListener(R.id.tv_get_home);

        TextView tv_ordertype_home = (TextView) helper.getView(R.id.tv_ordertype_home);
        TextView tv_price_home = (TextView) helper.getView(R.id.tv_price_home);
        TextView tv_type_home = (TextView) helper.getView(R.id.tv_type_home);
        TextView tv_remark_home = (TextView) helper.getView(R.id.tv_remark_home);

        // type 2 shows only the order type line, other types show price, payment and remark
        if (item.getType() == 2) {
            tv_ordertype_home.setVisibility(View.VISIBLE);
            tv_price_home.setVisibility(View.GONE);
            tv_type_home.setVisibility(View.GONE);
            tv_remark_home.setVisibility(View.GONE);
        } else {
            tv_ordertype_home.setVisibility(View.GONE);
            tv_price_home.setVisibility(View.VISIBLE);
            tv_type_home.setVisibility(View.VISIBLE);
            tv_remark_home.setVisibility(View.VISIBLE);

            // Payment goes through MyUtils.doubleTwo before the "￥" prefix is added.
            tv_price_home.setText("订单金额：￥" + MyUtils.getInstans().doubleTwo(item.getPayment()));
            // State 1 shows online payment and state 2 cash on delivery; any other state leaves
            // the previous text in place.
            if (item.getState() == 1) {
                tv_type_home.setText("支付方式：在线支付");
            } else if (item.getState() == 2) {
                tv_type_home.setText("支付方式：货到付款");
            }
            String mark = item.getMark();
            // An empty mark is replaced with "无", so the remark line never ends in an empty value.
            if (StringUtils.isEmpty(mark)) {
                mark = "无";
            }
            tv_remark_home.setText("订单备注：" + mark);

        }
        TextView tv_starttime_home = (TextView) helper.getView(R.id.tv_starttime_home);
        TextView tv_endtime_home = (TextView) helper.getView(R.id.tv_endtime_home);

        // Both the hidden and visible branches set visibility explicitly, so a reused row view
        // never keeps a time line from a different item.
        if (StringUtils.isEmpty(item.getPsTime())) {
            tv_starttime_home.setVisibility(View.GONE);
        } else {
            tv_starttime_home.setVisibility(View.VISIBLE);
            tv_starttime_home.setText("开始配送时间：" + item.getPsTime());
        }
        if (StringUtils.isEmpty(item.getSdTime())) {
            tv_endtime_home.setVisibility(View.GONE);
        } else {
            tv_endtime_home.setVisibility(View.VISIBLE);
            tv_endtime_home.setText("送达时间：" + item.getSdTime());
        }
    }
}
