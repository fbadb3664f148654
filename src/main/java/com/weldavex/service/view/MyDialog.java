/*
 * A confirm dialog built from one layout. Cancel always dismisses it. The confirm control does
 * nothing until setRightButton gives it a listener, and that listener must call dismiss itself if
 * the dialog should close.
 */
package com.weldavex.service.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weldavex.service.R;

/**
 * Confirm dialog: a hint, a cancel control that dismisses and a confirm control.
 */
public class MyDialog extends Dialog {
    private final TextView tvHint;
    private final TextView tvSure;

    public MyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_my);
        // Looked up after setContentView; before it, findViewById finds no views.
        tvHint = findViewById(R.id.tv_hint_dialog);
        tvSure = findViewById(R.id.tv_sure_dialog);
        findViewById(R.id.tv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setHintText(String text) {
        tvHint.setText(text);
    }

    public void setRightButton(View.OnClickListener listener) {
        // Replaces any earlier listener on the confirm control.
        tvSure.setOnClickListener(listener);
    }
}
