/*
 * Shows an amount after a fixed label, reads the amount the user types, and hands the confirm tap
 * to the caller. Cancel only closes the dialog.
 */
package com.weldavex.service.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavex.service.R;

/**
 * Shows the order amount and asks for the amount actually paid.
 */
public class MyMoneyDialog extends Dialog {
    private final TextView tvShow;
    private final EditText edtMoney;
    private final TextView tvSure;

    public MyMoneyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_money);
        tvShow = findViewById(R.id.tv_show_money);
        edtMoney = findViewById(R.id.edt_money);
        tvSure = findViewById(R.id.tv_sure_money);
        findViewById(R.id.tv_cancel_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The given text is shown unchanged after the label and currency sign, so the caller formats
     * the number.
     */
    public void setShow(String money) {
        tvShow.setText("订单金额：￥" + money);
    }

    /**
     * Returns the raw typed text, which may be empty or not a number. No parsing happens here.
     */
    public String getMoney() {
        return edtMoney.getText().toString();
    }

    /**
     * The confirm row does not close the dialog itself, so the listener must call dismiss if it
     * should.
     */
    public void setButton(View.OnClickListener listener) {
        tvSure.setOnClickListener(listener);
    }
}
