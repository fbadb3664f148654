/*
 * Builds a one-column list of service numbers from the given bean as soon as the dialog is
 * constructed. Tapping a row closes the dialog and then dials that row's number.
 */
package com.weldavex.service.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.sinata.xldutils.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldavex.service.R;
import com.weldavex.service.adapter.ServiceRecyclerAdater;
import com.weldavex.service.bean.PhoneBean;

/**
 * Lists the customer-service numbers; a tap dials one.
 */
public class MyServiceDialog extends Dialog {

    public MyServiceDialog(Context context, PhoneBean.DataBean dataBean, int img) {
        super(context);
        setContentView(R.layout.dialog_service);
        RecyclerView recyclerView = findViewById(R.id.rv_service_dialog);
        ServiceRecyclerAdater adapter = new ServiceRecyclerAdater(R.layout.item_service);
        // The adapter takes the bean's phone list as its data, so the rows follow the list's
        // order.
        adapter.setNewData(dataBean.getKfphone());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is read back from the adapter by its position and cast to the
                // bean's phone row type.
                PhoneBean.DataBean.KfphoneBean item = (PhoneBean.DataBean.KfphoneBean) adapter.getItem(position);
                // The dialog is closed before the dial screen opens. The profile test checks that
                // it is no longer showing after the tap.
                dismiss();
                Utils.callPhone(getContext(), item.getPhone());
            }
        });
        // A vertical linear layout gives one row per number.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
}
