package com.weldavex.service.utils;

public class Const {
    /**
     * QR prefixes: an order code is bucketName + order number, a bind code is bindName + order number.
     */
    public static final String bucketName = "weldavex-order:";
    public static final String bindName = "weldavex-bind:";

    /**
     * Set when a tab's list changed elsewhere; the tab reloads the next time it is shown.
     */
    public static boolean homeCanRefalsh;
    public static boolean homeGetCanRefalsh;
    public static boolean homeoverCanRefalsh;

    /**
     * Preference keys of the logged-in user.
     */
    public static class User {
        public static final String PHONE = "phone";
        public static final String PASSWORD = "password";
        public static final String NAME = "name";
        public static final String STATE = "state";
        public static final String TYPE = "type";
        public static final String IMG = "img";
    }
}
