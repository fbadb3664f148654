package com.weldavex.service.bean;

/**
 * The extra of a push message: state 1 a new order, state 3 an order confirmed (orderId).
 */
public class StateBean {
    private int state;
    private int orderId;

    public int getState() {
        return state;
    }

    public int getOrderId() {
        return orderId;
    }
}
