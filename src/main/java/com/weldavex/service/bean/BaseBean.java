package com.weldavex.service.bean;

/**
 * Common part of every server reply: code 0 means success, msg is the server's message.
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
