// Stand-in for cn.sinata.xldutils.xldUtils (not served by any registry): the library's debug switch.
package cn.sinata.xldutils;

public class xldUtils {
    public static boolean DEBUG = false;
}
