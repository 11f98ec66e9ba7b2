/*
 * Stand-in for the UC game SDK: the order that a payment made. The billing stand-in never pays, so
 * it fills none.
 */
package cn.uc.gamesdk.info;

public class OrderInfo {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
