// Stand-in for cn.sinata.xldutils.utils.Utils (not served by any registry): error logging and the dialer.
package cn.sinata.xldutils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class Utils {

    public static void systemErr(Throwable e) {
        Log.e("xldUtils", String.valueOf(e), e);
    }

    /**
     * Opens the dialer on tel:phone.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
