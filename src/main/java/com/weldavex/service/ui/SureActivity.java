/*
 * Shows a scanned order and lets the courier confirm it, in one of two modes chosen by the bundle
 * from ScanActivity. The "id" extra is the order number, and "type" true selects bind mode.
 * initView builds the goods list and then fetches the order through getBandCall or getCall; each
 * fills the screen on success or finishes it on failure. The confirm button picks a dialog from
 * the mode and the loaded type and state. Agreeing in that dialog runs getSendCall, which posts to
 * the endpoint for that case and, on success, raises a refresh flag in Const and finishes.
 */
package com.weldavex.service.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.google.gson.Gson;
import com.weldavex.service.R;
import com.weldavex.service.adapter.SureOrderRecyclerAdapter;
import com.weldavex.service.base.MyBaseActivity;
import com.weldavex.service.bean.BaseBean;
import com.weldavex.service.bean.SureOrderBean;
import com.weldavex.service.netUtls.Api;
import com.weldavex.service.netUtls.HttpManager;
import com.weldavex.service.netUtls.MyObserver;
import com.weldavex.service.utils.ActivityCollector;
import com.weldavex.service.utils.BroadcastManager;
import com.weldavex.service.utils.Const;
import com.weldavex.service.utils.MyUtils;
import com.weldavex.service.view.MyDialog;
import com.weldavex.service.view.MyMoneyDialog;

import java.util.HashMap;

/**
 * 确认取货界面
 */
public class SureActivity extends MyBaseActivity {

    @BindView(R.id.tv_name_sure)
    TextView tvNameSure;
    @BindView(R.id.tv_phone_sure)
    TextView tvPhoneSure;
    @BindView(R.id.tv_address_sure)
    TextView tvAddressSure;
    @BindView(R.id.tv_num_sure)
    TextView tvNumSure;
    @BindView(R.id.tv_mark_sure)
    TextView tvMarkSure;
    @BindView(R.id.mRecyclerView_sure)
    RecyclerView mRecyclerViewSure;
    @BindView(R.id.tv_price_sure)
    TextView tvPriceSure;
    @BindView(R.id.tv_paymen_sure)
    TextView tvPaymenSure;
    @BindView(R.id.tv_sure_sure)
    TextView tvSureSure;
    @BindView(R.id.ll_show_sure)
    LinearLayout llShowSure;
    @BindView(R.id.ll_down_sure)
    LinearLayout llDownSure;
    @BindView(R.id.tv_sendshow_sure)
    TextView tvSendshowSure;
    @BindView(R.id.rl_sendshow_sure)
    RelativeLayout rlSendshowSure;

    /**
     * Created in setRecycler before any request is sent, because both update methods write goods
     * into it.
     */
    SureOrderRecyclerAdapter mAdapter;

    /**
     * Order state shared between the load and send steps: orderNumber comes from the bundle, while
     * orderId, type, state and price are copied from the loaded order and later decide which
     * dialog and which request are used.
     */
    String orderNumber;
    int orderId;
    String price;
    MyDialog myDialog;
    MyMoneyDialog myMoneyDialog;
    /**
     * True when ScanActivity read a code with the bind prefix. It is checked before type at each
     * branch, because bind mode never sets type or orderId.
     */
    boolean isBandType;
    int type;
    int listId;
    boolean isChoose;
    int state;

    @Override
    public void initData() {
        orderNumber = getBundleString("id");
        // A missing "type" extra defaults to false, so codes with the bucket prefix run the normal
        // flow.
        isBandType = getBundleBoolean("type", false);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_sure);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_sure);
        setRecycler();
        if (isBandType) {
            // Bind mode hides the send rows, and updateBandShow fills no name, phone or address.
            tvSendshowSure.setVisibility(View.GONE);
            rlSendshowSure.setVisibility(View.GONE);
            getBandCall();
        } else {
            getCall();
        }
    }

    /**
     * 获取绑定订单信息
     */
    private void getBandCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // The bind lookup sends only the order number, without the user token that getCall adds.
        map.put("OrderNum", orderNumber);
        HttpManager.getInstance().post(Api.SendOrderPtNum, map, new MyObserver(this) {

            @Override
            public void success(String data) {
                SureOrderBean bean = new Gson().fromJson(data, SureOrderBean.class);
                // Any code other than Api.SUCCESS shows the server message and closes the screen,
                // as a transport error does below, so the page does not stay open without order
                // data.
                if (bean.getCode() == Api.SUCCESS) {
                    updateBandShow(bean.getData());
                } else {
                    showToast(bean.getMsg());
                    ActivityCollector.getActivityCollector().finishActivity();
                }
            }

            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                ActivityCollector.getActivityCollector().finishActivity();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void updateBandShow(SureOrderBean.DataBean bean) {
        mAdapter.setNewData(bean.getGoods());
        mAdapter.setType(bean.getType());
        // price keeps the payment as formatted by doubleTwo; the same text is shown in
        // tvPriceSure.
        price = MyUtils.getInstans().doubleTwo(bean.getPayment());
        tvSureSure.setClickable(true);
        tvSureSure.setText(R.string.tv_affirm);
        tvNumSure.setText(getResources().getString(R.string.tv_goodsnumber_sure) + bean.getNum());
        tvMarkSure.setText(getResources().getString(R.string.tv_goodsmark_sure) + bean.getMark());
        tvPriceSure.setText(getResources().getString(R.string.tv_price_sure)
            + MyUtils.getInstans().doubleTwo(bean.getPayment()));
        // State 1 and state 2 pick the two payment labels. state is also stored for onViewClicked,
        // though in bind mode the click path does not read it.
        state = bean.getState();
        String isPay = null;
        if (bean.getState() == 1) {
            isPay = getResources().getString(R.string.tv_up_sure);
        } else if (bean.getState() == 2) {
            isPay = getResources().getString(R.string.tv_down_sure);
        }
        tvPaymenSure.setText(getResources().getString(R.string.tv_paychoose_sure) + isPay);
    }

    private void setRecycler() {
        mAdapter = new SureOrderRecyclerAdapter(R.layout.item_goods);
        mRecyclerViewSure.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewSure.setAdapter(mAdapter);
    }

    private void getCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("OrderNum", orderNumber);
        // The normal lookup adds the user token as uid next to the order number.
        map.put("uid", userToken);
        HttpManager.getInstance().post(Api.SendOrderNum, map, new MyObserver(this) {

            @Override
            public void success(String data) {
                SureOrderBean bean = new Gson().fromJson(data, SureOrderBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    updateShow(bean.getData());
                } else {
                    showToast(bean.getMsg());
                    ActivityCollector.getActivityCollector().finishActivity();
                }
            }

            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                ActivityCollector.getActivityCollector().finishActivity();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void updateShow(SureOrderBean.DataBean bean) {
        mAdapter.setNewData(bean.getGoods());
        mAdapter.setType(bean.getType());
        tvNameSure.setText(bean.getConsignee());
        tvPhoneSure.setText(bean.getContactNumber());
        tvAddressSure.setText(bean.getAddress());
        price = MyUtils.getInstans().doubleTwo(bean.getPayment());
        // orderId and type are stored because getSendCall posts orderId, and both the click
        // handler and getSendCall branch on type.
        orderId = bean.getId();
        tvSureSure.setClickable(true);
        type = bean.getType();
        if (type == 1) {
            tvSureSure.setText(R.string.tv_sure_sure);
        } else if (type == 2) {
            tvSureSure.setText(R.string.tv_get_main);
        }
        // For type 2, the detail and payment blocks are hidden and the method returns before
        // setting state, which the type 2 path never reads.
        if (bean.getType() == 2) {
            llShowSure.setVisibility(View.GONE);
            llDownSure.setVisibility(View.GONE);
            return;
        }
        tvNumSure.setText(getResources().getString(R.string.tv_goodsnumber_sure) + bean.getNum());
        tvMarkSure.setText(getResources().getString(R.string.tv_goodsmark_sure) + bean.getMark());
        tvPriceSure.setText(getResources().getString(R.string.tv_price_sure)
            + MyUtils.getInstans().doubleTwo(bean.getPayment()));
        String isPay = null;
        state = bean.getState();
        if (bean.getState() == 1) {
            isPay = getResources().getString(R.string.tv_up_sure);
        } else if (bean.getState() == 2) {
            isPay = getResources().getString(R.string.tv_down_sure);
        }
        tvPaymenSure.setText(getResources().getString(R.string.tv_paychoose_sure) + isPay);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Decision table for the confirm button: bind mode asks to confirm pickup; type 1 with state 1
     * asks to confirm delivery; type 1 with state 2 first asks for the amount actually paid; type
     * 2 asks to confirm pickup. Any other combination opens nothing. The phone view is bound but
     * its case does nothing.
     */
    @OnClick({R.id.tv_phone_sure, R.id.tv_sure_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_sure:
                break;
            case R.id.tv_sure_sure:
                if (isBandType) {
                    showMySureDialog("确定要取到该订单吗？");
                } else {
                    if (type == 1) {
                        if (state == 1) {
                            showMySureDialog("确定要送达该订单吗？");
                        } else if (state == 2) {
                            // Example: type 1, state 2 and a payment of 12.50 open the amount
                            // dialog prefilled with 12.50. Entering 10 replaces price, then the
                            // delivery dialog follows and getSendCall posts price 10.
                            showMyMoneyDialog();
                        }
                    } else if (type == 2) {
                        showMySureDialog("确定取到该订单吗？");
                    }
                }
                break;
        }
    }

    private void showMyMoneyDialog() {
        // A dialog that is still showing is dismissed before its reference is replaced, so the old
        // one is not left on screen.
        if (myMoneyDialog != null && myMoneyDialog.isShowing()) {
            myMoneyDialog.dismiss();
        }
        myMoneyDialog = new MyMoneyDialog(this);
        myMoneyDialog.show();
        myMoneyDialog.setShow(price);
        myMoneyDialog.setButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // price is overwritten before the empty check, so an empty entry keeps the dialog
                // open and leaves price empty until an amount is typed.
                price = myMoneyDialog.getMoney();
                if (StringUtils.isEmpty(price)) {
                    showToast("请输入实际支付金额");
                } else {
                    myMoneyDialog.dismiss();
                    showMySureDialog("确定要送达该订单吗？");
                }
            }
        });
    }

    private void showMySureDialog(String text) {
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        myDialog = new MyDialog(this);
        myDialog.show();
        myDialog.setHintText(text);
        // Only the right button gets a listener here; it closes the dialog and then sends the
        // confirmation.
        myDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                getSendCall();
            }
        });
    }

    private void getSendCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // The endpoint and parameters follow the mode: bind sends uid and OrderNum to
        // SendOrderNumInfo, type 1 sends price and id to dqsLaundry, and type 2 sends only id to
        // startSend.
        String url = null;
        if (isBandType) {
            url = Api.SendOrderNumInfo;
            map.put("uid", userToken);
            map.put("OrderNum", orderNumber);
        } else if (type == 1) {
            url = Api.dqsLaundry;
            map.put("price", price);
            map.put("id", String.valueOf(orderId));
        } else if (type == 2) {
            url = Api.startSend;
            map.put("id", String.valueOf(orderId));
        }
        HttpManager.getInstance().post(url, map, new MyObserver(this) {

            @Override
            public void success(String data) {
                BaseBean bean = new Gson().fromJson(data, BaseBean.class);
                // On success, each case sets its own refresh flag in Const, and the non-bind cases
                // also broadcast delSend with orderId. A failure code only shows the message and
                // keeps the screen open, so the user can confirm again.
                if (bean.getCode() == Api.SUCCESS) {
                    if (isBandType) {
                        showToast("确认订单成功");
                        Const.homeGetCanRefalsh = true;
                    } else {
                        if (type == 1) {
                            showToast("确认送达成功");
                            Const.homeoverCanRefalsh = true;
                        } else if (type == 2) {
                            showToast("确认取货成功");
                            Const.homeCanRefalsh = true;
                        }
                        BroadcastManager.getInstance(SureActivity.this).sendBroadcast("delSend", orderId);
                    }
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }
}
