// Stand-in for cn.jpush.android.api.JPushInterface (not served by any registry): the push service is not rebuilt; keeps and logs the alias.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    /** The last alias set. */
    public static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.i("JPushInterface", "setAlias " + sequence + ": " + alias);
    }
}
