/*
 * Stand-in for the UC game SDK: its login screen styles.
 */
package cn.uc.gamesdk;

public enum UCLoginFaceType {
    USE_WIDGET
}
