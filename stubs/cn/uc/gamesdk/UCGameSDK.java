/*
 * Stand-in for the UC game SDK (sign-in and billing service, not rebuilt here). It keeps the state
 * the game's calls give it and logs each call under the tag "UCGameSDK". Init answers 0; login
 * before init answers -10, after it 0 with a new session id; logout tells the logout listener 0;
 * pay always answers unpaid; exit shows a dialog whose buttons answer -702 (exit) and -703 (go on).
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UCGameSDK {
    private static final String TAG = "UCGameSDK";
    /** Status that pay answers: the player has not paid. */
    private static final int PAY_UNPAID = -500;

    private static UCGameSDK sdk;

    private UCCallbackListener<String> logoutListener;
    private UCOrientation orientation;
    private UCLoginFaceType loginFaceType;
    private GameParamInfo gameParams;
    private String sid;
    private boolean floatButtonCreated;
    private boolean floatButtonShown;
    private final Map<String, JSONObject> extendData = new HashMap<String, JSONObject>();

    public static UCGameSDK defaultSDK() {
        if (sdk == null) {
            sdk = new UCGameSDK();
        }
        return sdk;
    }

    private static <T> UCCallbackListener<T> required(UCCallbackListener<T> listener)
            throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException();
        }
        return listener;
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        logoutListener = required(listener);
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }

    public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
        this.loginFaceType = loginFaceType;
    }

    public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo gameParams,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        required(listener);
        this.gameParams = gameParams;
        Log.i(TAG, "initSDK " + gameParams + " debug=" + debugMode + " " + orientation + " " + loginFaceType);
        listener.callback(0, "init");
    }

    public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        required(listener);
        if (gameParams == null) {
            listener.callback(-10, "not initialized");
            return;
        }
        sid = UUID.randomUUID().toString();
        Log.i(TAG, "login sid=" + sid);
        // Answers at once with a random session id and shows no sign-in screen, while the real UC
        // SDK shows its login view and answers after the player signs in.
        listener.callback(0, "login");
    }

    public String getSid() {
        return sid;
    }

    public void logout() throws UCCallbackListenerNullException {
        required(logoutListener);
        Log.i(TAG, "logout sid=" + sid);
        sid = null;
        logoutListener.callback(0, "logout");
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException, UCFloatButtonCreateException {
        required(listener);
        if (activity == null) {
            throw new UCFloatButtonCreateException();
        }
        floatButtonCreated = true;
        Log.i(TAG, "float button created");
    }

    public void showFloatButton(Activity activity, double x, double y, boolean visible)
            throws UCCallbackListenerNullException {
        // Only stores a flag and logs; nothing is drawn, whereas the real SDK puts a floating
        // button on screen.
        floatButtonShown = floatButtonCreated && visible;
        Log.i(TAG, "float button shown=" + floatButtonShown + " at " + x + "," + y);
    }

    public void destoryFloatButton(Activity activity) {
        floatButtonCreated = false;
        floatButtonShown = false;
        Log.i(TAG, "float button destroyed");
    }

    public void pay(Context context, PaymentInfo paymentInfo, UCCallbackListener<OrderInfo> listener)
            throws UCCallbackListenerNullException {
        required(listener);
        Log.i(TAG, "pay " + paymentInfo);
        // Answers unpaid at once without opening any payment screen, unlike the real SDK, whose
        // pay first shows UC's payment view.
        listener.callback(PAY_UNPAID, null);
    }

    public void submitExtendData(String type, JSONObject data) {
        extendData.put(type, data);
        Log.i(TAG, "submitExtendData " + type + " " + data);
    }

    public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
        Log.i(TAG, "exit dialog");
        new AlertDialog.Builder(activity).setMessage("退出游戏?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(-702, "exit");
                    }
                })
                .setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(-703, "continue");
                    }
                }).show();
    }
}
