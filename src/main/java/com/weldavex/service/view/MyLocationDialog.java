/*
 * A dialog with two map choice rows and a cancel row. Cancel closes it. Each choice row runs
 * whatever listener the caller passes and does not close the dialog on its own.
 */
package com.weldavex.service.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.weldavex.service.R;

/**
 * Offers AMap or Baidu map for navigation.
 */
public class MyLocationDialog extends Dialog {

    public MyLocationDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_location);
        findViewById(R.id.tv_cancel_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener on the first map row. The row is looked up in the layout that
     * the constructor inflated.
     */
    public void setGaodeButton(View.OnClickListener listener) {
        findViewById(R.id.tv_gaode_location).setOnClickListener(listener);
    }

    public void setBaiduButton(View.OnClickListener listener) {
        findViewById(R.id.tv_baidu_location).setOnClickListener(listener);
    }
}
