/*
 * Shows one of three paged order lists, picked by the "state" argument, with pull-to-refresh,
 * load-more and per-row actions. initView reads state, builds the adapter and empty view in
 * setRecycler, then registers three broadcast receivers that remove rows or show the new-order
 * banner. The adapter must exist before any receiver or request touches it. Pages come from
 * getCall, whose replies go through setData, and changes to the row count are reported to the host
 * through ShowPosNumber. The list reloads on first display, on a pull, or when a Const flag for
 * this list's state is set.
 */
package com.weldavex.service.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sinata.xldutils.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.service.R;
import com.weldavex.service.adapter.HomeRecyclerAdapter;
import com.weldavex.service.base.MyBaseFragment;
import com.weldavex.service.bean.BaseBean;
import com.weldavex.service.bean.HomeListBean;
import com.weldavex.service.bean.OrderdetailBean;
import com.weldavex.service.netUtls.Api;
import com.weldavex.service.netUtls.HttpManager;
import com.weldavex.service.netUtls.MyObserver;
import com.weldavex.service.ui.PlanActivity;
import com.weldavex.service.utils.ActivityCollector;
import com.weldavex.service.utils.BroadcastManager;
import com.weldavex.service.utils.Const;
import com.weldavex.service.view.MyDialog;
import com.weldavex.service.view.MyGoodsDialog;

import java.util.HashMap;
import java.util.List;

public class HomeFragment extends MyBaseFragment {
    @BindView(R.id.tv_newmess_main)
    TextView tvNewmessMain;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.iv_path_home)
    ImageView ivPathHome;
    //列表类型，请求时以 state + 1 作为 type 传给接口
    int state;
    /**
     * Holds this list's rows; the size of its data is the count passed to ShowPosNumber.
     */
    HomeRecyclerAdapter homeRecyclerAdapter;
    /**
     * Host callback run by the state-1 empty view's button; when it is null, the click does
     * nothing.
     */
    ToGetList toGetList;

    public ToGetList getToGetList() {
        return toGetList;
    }

    public void setToGetList(ToGetList toGetList) {
        this.toGetList = toGetList;
    }

    public ShowPosNumber getShowPosNumber() {
        return showPosNumber;
    }

    public void setShowPosNumber(ShowPosNumber showPosNumber) {
        this.showPosNumber = showPosNumber;
    }

    /**
     * Host callback told (state, row count) after loads and removals; when it is null, nobody is
     * told.
     */
    ShowPosNumber showPosNumber;

    /**
     * Counts the orders, as the posNumber calls do. Returns 0 until setRecycler has created the
     * adapter.
     */
    public int getMsgNumber() {
        int msgNumber = 0;
        if (homeRecyclerAdapter != null) {
            msgNumber = homeRecyclerAdapter.getData().size();
        }
        return msgNumber;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initView() {
        // Needs an arguments Bundle; a Bundle without "state" reads as 0, the first list.
        state = getArguments().getInt("state");
        // The adapter is built before the receivers are registered, because their handlers read
        // it.
        setRecycler();
        setBroadCast();
    }

    private void setBroadCast() {
        BroadcastManager.getInstance(getContext()).addAction("delSend", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 0 is the default for a missing extra, so an intent without an id is ignored.
                int id = intent.getIntExtra("data", 0);
                if (id != 0) {
                    List<HomeListBean.DataBean> data = homeRecyclerAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        // Only the first row whose id matches is removed, and the loop stops
                        // there.
                        if (data.get(i).getId() == id) {
                            homeRecyclerAdapter.remove(i);
                            if (showPosNumber != null) {
                                showPosNumber.posNumber(state, homeRecyclerAdapter.getData().size());
                            }
                            return;
                        }
                    }
                }
            }
        });
        BroadcastManager.getInstance(getContext()).addAction("newOrder", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the state-0 list shows the banner; the next successful list load hides it
                // again.
                if (state == 0) {
                    tvNewmessMain.setVisibility(View.VISIBLE);
                }
            }
        });
        BroadcastManager.getInstance(getContext()).addAction("orderSure", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int id = intent.getIntExtra("data", 0);
                // Unlike delSend, this removal applies only to the state-1 list.
                if (state == 1) {
                    if (id != 0) {
                        List<HomeListBean.DataBean> data = homeRecyclerAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getId() == id) {
                                homeRecyclerAdapter.remove(i);
                                if (showPosNumber != null) {
                                    showPosNumber.posNumber(state, homeRecyclerAdapter.getData().size());
                                }
                                return;
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onFirstVisibleToUser() {
        super.onFirstVisibleToUser();
        // The first display always loads page 1 with the spinner shown.
        setReflash();
    }

    private void setReflash() {
        page = 1;
        // Posting defers setRefreshing and the request to the view's message queue, so they run on
        // the UI thread after the current call returns.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getCall();
            }
        });
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        // Each state has its own Const flag, and the flag is cleared before reloading, so one set
        // flag causes one reload. getNextCall sets homeCanRefalsh, so the state-1 list reloads the
        // next time it is shown.
        if (Const.homeGetCanRefalsh && state == 0) {
            Const.homeGetCanRefalsh = false;
            setReflash();
        } else if (Const.homeCanRefalsh && state == 1) {
            Const.homeCanRefalsh = false;
            setReflash();
        } else if (Const.homeoverCanRefalsh && state == 2) {
            Const.homeoverCanRefalsh = false;
            setReflash();
        }
    }

    private void getCall() {
        if (page == 1) {
            // Turns load-more off during a first-page fetch so a scroll cannot request page 2 at
            // the same time. The response or its error turns it back on.
            homeRecyclerAdapter.setEnableLoadMore(false);
        }
        // A reply to a page that a refresh has since overtaken is dropped.
        int requestPage = page;
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        // The server's type is one higher than state: states 0, 1 and 2 send types 1, 2 and 3.
        map.put("type", String.valueOf(state + 1));
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpManager.getInstance().post(Api.getList, map, new MyObserver(this) {
            @Override
            public void success(String success) {
                // mSwipeRefreshLayout is null once onDestroyView has unbound the views, so a late
                // reply is ignored. Example: page 2 is pending when a pull sets page to 1; the
                // page-2 reply carries requestPage 2, not 1, and is dropped.
                if (mSwipeRefreshLayout == null || requestPage != page) {
                    return;
                }
                if (page == 1) {
                    homeRecyclerAdapter.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // A successful reply hides the new-order banner that the newOrder receiver showed.
                tvNewmessMain.setVisibility(View.GONE);
                HomeListBean bean = new Gson().fromJson(success, HomeListBean.class);
                // A non-success code leaves the rows as they are and only shows the server's
                // message.
                if (bean.getCode() == Api.SUCCESS) {
                    setData(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            protected void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // When the first page fails, the old rows stay; only the spinner stops and
                // load-more is turned back on.
                if (page == 1) {
                    homeRecyclerAdapter.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    // The failed page is asked for again by the next load-more.
                    page--;
                    homeRecyclerAdapter.loadMoreFail();
                }
            }
        });
    }

    private void setData(List<HomeListBean.DataBean> data) {
        // A null list is treated as empty.
        int dataSize = data == null ? 0 : data.size();
        if (page == 1) {
            if (dataSize == 0) {
                // The path icon is shown only for the state-1 list, and only while its first page
                // has rows.
                if (state == 1) {
                    ivPathHome.setVisibility(View.GONE);
                }
            } else {
                if (state == 1) {
                    ivPathHome.setVisibility(View.VISIBLE);
                }
            }
            // Page 1 replaces all rows, so a refresh drops any rows loaded from later pages.
            homeRecyclerAdapter.setNewData(data);
        } else {
            if (dataSize > 0) {
                homeRecyclerAdapter.addData(data);
            } else {
                // An empty later page undoes the page++ from the load-more listener, so the same
                // page number is asked for next time.
                page--;
            }
        }
        // A short page marks the end. If PAGE_SIZE were 10, a page of 7 rows would call
        // loadMoreEnd, while exactly 10 would keep load-more open, and the next, possibly empty,
        // page would then end it. false keeps the end footer visible.
        if (dataSize < PAGE_SIZE) {
            homeRecyclerAdapter.loadMoreEnd(false);
        } else {
            homeRecyclerAdapter.loadMoreComplete();
        }
        // Reports the row count across all loaded pages, not the size of this page.
        if (showPosNumber != null) {
            showPosNumber.posNumber(state, homeRecyclerAdapter.getData().size());
        }
    }

    private void setRecycler() {
        homeRecyclerAdapter = new HomeRecyclerAdapter(R.layout.item_home);
        homeRecyclerAdapter.setState(state);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(homeRecyclerAdapter);
        // The empty view differs by state: state 0 and state 2 show no button, and state 1 shows a
        // button that asks the host through toGetList.
        View emptyView = View.inflate(getContext(), R.layout.layout_nodata_home, null);
        ImageView ivNodata = emptyView.findViewById(R.id.iv_nodata_home);
        // This local is the empty layout's text view and hides the bound field of the same name.
        TextView tvNodata = emptyView.findViewById(R.id.tv_nodata_home);
        Button btnGet = emptyView.findViewById(R.id.btn_get_home);
        if (state == 0) {
            ivNodata.setImageResource(R.drawable.order_empty_new);
            btnGet.setVisibility(View.GONE);
            tvNodata.setText(getResources().getString(R.string.tv_nodata1_home));
        } else if (state == 1) {
            ivNodata.setImageResource(R.drawable.order_empty);
            tvNodata.setText(getResources().getString(R.string.tv_nodata2_home));
            btnGet.setVisibility(View.VISIBLE);
            btnGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (toGetList != null) {
                        toGetList.showGetList();
                    }
                }
            });
        } else if (state == 2) {
            ivNodata.setImageResource(R.drawable.order_empty);
            btnGet.setVisibility(View.GONE);
            tvNodata.setText(getResources().getString(R.string.tv_nodata3_home));
        }
        homeRecyclerAdapter.setEmptyView(emptyView);
        homeRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up by position at click time, so it matches the rows shown
                // now.
                HomeListBean.DataBean dataBean = (HomeListBean.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_show_home:
                        getGoodsCall(dataBean.getId());
                        break;
                    case R.id.tv_phone_home:
                        Utils.callPhone(getContext(), dataBean.getContactNumber());
                        break;
                    case R.id.tv_get_home:
                        // Pickup needs confirmation first; the request is sent only from the
                        // dialog's right button.
                        showMySureDialog(dataBean.getId(), position);
                        break;
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts at page 1 and discards whichever page load-more had reached.
                page = 1;
                getCall();
            }
        });
        homeRecyclerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request; onError and an empty reply step it back.
                page++;
                getCall();
            }
        }, mRecyclerView);
    }

    /**
     * 确认取货
     *
     * @param id       订单 id
     * @param position 列表中的位置
     */
    private void showMySureDialog(int id, int position) {
        // Only one confirmation dialog is kept: an open one is closed, and the field then points
        // at the new one.
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        myDialog = new MyDialog(getContext());
        myDialog.show();
        myDialog.setHintText("确定取得该商品？");
        myDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                getNextCall(id, position);
            }
        });
    }

    /**
     * Confirms pickup for the order. On success it removes the order's row, looked up by id, as the
     * list may have changed since the dialog opened.
     */
    private void getNextCall(int id, int position) {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", String.valueOf(id));
        HttpManager.getInstance().post(Api.dqhLaundry, map, new MyObserver(this) {
            @Override
            public void success(String success) {
                BaseBean bean = new Gson().fromJson(success, BaseBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    showToast("确认取货成功");
                    // Marks the state-1 list for a reload the next time onVisibleToUser runs for
                    // it.
                    Const.homeCanRefalsh = true;
                    List<HomeListBean.DataBean> data = homeRecyclerAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getId() == id) {
                            homeRecyclerAdapter.remove(i);
                            break;
                        }
                    }
                    // The count is reported even when no row matched the id.
                    if (showPosNumber != null) {
                        showPosNumber.posNumber(state, homeRecyclerAdapter.getData().size());
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * 查看订单商品
     *
     * @param id 订单 id
     */
    private void getGoodsCall(int id) {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", String.valueOf(id));
        HttpManager.getInstance().post(Api.orderDetail, map, new MyObserver(this) {
            @Override
            public void success(String success) {
                OrderdetailBean bean = new Gson().fromJson(success, OrderdetailBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    // The goods list and the order type both come from the reply's data and go
                    // straight to the dialog.
                    showGoodsDialog(bean.getData().getGoods(), bean.getData().getType());
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    MyGoodsDialog myGoodsDialog;

    private void showGoodsDialog(List<OrderdetailBean.DataBean.GoodsBean> goods, int type) {
        // Closes any goods dialog still showing, so only the newest one stays open.
        if (myGoodsDialog != null && myGoodsDialog.isShowing()) {
            myGoodsDialog.dismiss();
        }
        myGoodsDialog = new MyGoodsDialog(getContext(), goods, type);
        myGoodsDialog.show();
    }

    MyDialog myDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the three actions added in setBroadCast; each name must match the one used
        // there.
        BroadcastManager.getInstance(getContext()).destroy("delSend");
        BroadcastManager.getInstance(getContext()).destroy("newOrder");
        BroadcastManager.getInstance(getContext()).destroy("orderSure");
    }

    @Override
    public void setResume() {

    }

    @Override
    public void setOnclick() {
        // setData shows this icon only on the state-1 list when it has rows.
        ivPathHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCollector.getActivityCollector().toOtherActivity(PlanActivity.class);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the fields here, so the bound views are usable only after this returns
        // and until onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and getCall's success callback checks for that before
        // it touches views.
        unbinder.unbind();
    }

    Unbinder unbinder;

    /**
     * Implemented by the host to learn a list's row count; state tells which of the three lists
     * changed.
     */
    public interface ShowPosNumber {
        void posNumber(int state, int number);
    }

    /**
     * Implemented by the host; called from the state-1 empty view's button.
     */
    public interface ToGetList {
        void showGetList();
    }

}
