/*
 * Stand-in for the UC game SDK (sign-in and billing service): the result callback of its calls.
 */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
    void callback(int code, T data);
}
