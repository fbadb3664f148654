/*
 * Shows one order's goods in a list inside a dialog. The constructor does all the setup, so the
 * dialog is ready to show once built.
 */
package com.weldavex.service.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weldavex.service.R;
import com.weldavex.service.adapter.GoodsRecyclerAdapter;
import com.weldavex.service.bean.OrderdetailBean;

import java.util.List;

/**
 * Lists the goods of one order.
 */
public class MyGoodsDialog extends Dialog {

    public MyGoodsDialog(Context context, List<OrderdetailBean.DataBean.GoodsBean> goods, int type) {
        super(context);
        setContentView(R.layout.dialog_goods);
        RecyclerView recyclerView = findViewById(R.id.rv_goods_dialog);
        GoodsRecyclerAdapter adapter = new GoodsRecyclerAdapter(R.layout.item_goods);
        // The type is given to the adapter before the data, so the first binding already uses it.
        adapter.setType(type);
        adapter.setNewData(goods);
        // Without a layout manager the RecyclerView lays out no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
}
