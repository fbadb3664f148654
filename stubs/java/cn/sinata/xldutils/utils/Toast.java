// Stand-in for cn.sinata.xldutils.utils.Toast (not served by any registry): shows a short platform toast.
package cn.sinata.xldutils.utils;

import android.content.Context;

public class Toast {
    private final Context context;

    private Toast(Context context) {
        this.context = context;
    }

    public static Toast create(Context context) {
        return new Toast(context);
    }

    public void show(String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }
}
