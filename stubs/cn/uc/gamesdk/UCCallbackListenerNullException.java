/*
 * Stand-in for the UC game SDK: thrown when a call is handed no callback listener.
 */
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
}
