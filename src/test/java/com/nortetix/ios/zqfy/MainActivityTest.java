package com.nortetix.ios.zqfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;

import com.obdevex.ActivityProxy;
import com.obdevex.UnitySDKMsg;
import com.obdevex.interfaces.IActivity;
import com.raldero.sdksign.UCPlatformSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Uses the game's own keys (nickName, lv, serverId). The role test expects them to reach UC as
     * roleName and roleLevel, with serverId dropped.
     */
    private static final String ROLE = "{\"roleId\":\"r1\",\"serverId\":3,\"nickName\":\"Ann\",\"lv\":7,"
            + "\"zoneId\":\"z1\",\"zoneName\":\"East\"}";
    /**
     * lv is a string and amount a number here. The pay test expects grade=7, amount=6 and
     * serverId=0, since this JSON has no serverId.
     */
    private static final String GOODS = "{\"customInfo\":\"c1\",\"roleId\":\"r1\",\"nickName\":\"Ann\",\"lv\":\"7\",\"amount\":6}";

    /**
     * Robolectric resets ShadowLog between tests, so the counts taken from this list only include
     * lines logged by the current test.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Returns the list itself, so contains needs one whole log line to match exactly.
     */
    private static List<String> unity() {
        return logs("Unity");
    }

    /**
     * List.toString joins lines with ", ", so contains can match part of a line ("logout sid="
     * without the id) or span two lines. For example, "float button created, float button
     * shown=true" covers two consecutive log lines.
     */
    private static String uc() {
        return logs("UCGameSDK").toString();
    }

    private static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Starts the game with the UC SDK replaced by a mock, as a test of the SDK's other answers. */
    private static UCGameSDK startWithMockSdk(MockedStatic<UCGameSDK> statics) {
        UCGameSDK sdk = mock(UCGameSDK.class);
        // The static mock must be in place before start(), because start-up already calls initSDK
        // on it; the tests below count that call.
        statics.when(UCGameSDK::defaultSDK).thenReturn(sdk);
        start();
        return sdk;
    }

    @SuppressWarnings("unchecked")
    private static UCCallbackListener<String> logoutListener(UCGameSDK sdk) throws Exception {
        ArgumentCaptor<UCCallbackListener<String>> captor = ArgumentCaptor.forClass(UCCallbackListener.class);
        verify(sdk).setLogoutNotifyListener(captor.capture());
        return captor.getValue();
    }

    @Test
    public void startInitializesUcWithManifestIdsAndTellsUnity() {
        start();
        assertTrue(uc(), uc().contains("initSDK cpId=20087 gameId=551234"));
        assertTrue(unity().contains("SDK.Init: {\"sdkId\":8}"));
        assertTrue(SDKFrames.SDK instanceof UCPlatformSDK);
    }

    @Test
    public void loginSendsSuccessCodeAndSessionAndShowsFloatButton() {
        start();
        SDKFrames.SDK.Login();
        assertTrue(unity().contains("SDK.Login: {\"code\":8888,\"sessionid\":\"" + UCGameSDK.defaultSDK().getSid() + "\"}"));
        assertTrue(uc(), uc().contains("float button created, float button shown=true"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loginBeforeInitPassesMinusTenAndInitializesAgain() throws Exception {
        try (MockedStatic<UCGameSDK> statics = Mockito.mockStatic(UCGameSDK.class)) {
            UCGameSDK sdk = startWithMockSdk(statics);
            doAnswer(call -> {
                ((UCCallbackListener<String>) call.getArgument(1)).callback(-10, "not initialized");
                return null;
            }).when(sdk).login(any(), any());
            SDKFrames.SDK.Login();
            // The mock's getSid gives null, which the expected text shows as "null".
            assertTrue(unity().contains("SDK.Login: {\"code\":-10,\"sessionid\":\"null\"}"));
            // Two calls: one at start-up and one in answer to -10.
            verify(sdk, times(2)).initSDK(any(), any(), anyBoolean(), any(), any());
            verify(sdk, Mockito.never()).createFloatButton(any(), any());
        }
    }

    @Test
    public void payHandsPaymentToUcAndUnpaidSendsEmptyResult() {
        start();
        SDKFrames.SDK.PayGoods(GOODS);
        assertTrue(uc(), uc().contains("pay customInfo=c1 serverId=0 roleId=r1 roleName=Ann grade=7 amount=6"));
        assertEquals("您的订单已成功提交，稍后即将到账", ShadowToast.getTextOfLatestToast());
        // Unpaid comes with no OrderInfo, and Unity must then get an empty message.
        assertTrue(unity().toString(), unity().contains("SDK.PayGoods: "));
    }

    @Test
    public void payWithMissingKeyStartsNoPayment() {
        start();
        SDKFrames.SDK.PayGoods("{\"customInfo\":\"c1\",\"roleId\":\"r1\",\"nickName\":\"Ann\",\"lv\":\"7\"}");
        // The trailing space keeps the start-up line, which contains "payHistory=", from matching.
        assertFalse(uc().contains("pay "));
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void paidOrderReachesUnityAsPayGoods() throws Exception {
        try (MockedStatic<UCGameSDK> statics = Mockito.mockStatic(UCGameSDK.class)) {
            UCGameSDK sdk = startWithMockSdk(statics);
            OrderInfo order = mock(OrderInfo.class);
            when(order.getOrderId()).thenReturn("o-42");
            doAnswer(call -> {
                ((UCCallbackListener<OrderInfo>) call.getArgument(2)).callback(0, order);
                return null;
            }).when(sdk).pay(any(), any(), any());
            SDKFrames.SDK.PayGoods(GOODS);
            assertTrue(unity().contains("SDK.PayGoods: {\"orderId\":\"o-42\"}"));
        }
    }

    @Test
    public void roleDataIsSubmittedUnderUcKeysWithoutServerId() {
        start();
        SDKFrames.SDK.ExtendRoleData(ROLE);
        assertTrue(uc(), uc().contains("submitExtendData loginGameRole {\"roleId\":\"r1\",\"roleName\":\"Ann\","
                + "\"roleLevel\":7,\"zoneId\":\"z1\",\"zoneName\":\"East\"}"));
        // This role lacks serverId and zoneName, and nothing of it may be submitted, so "r2" must
        // never appear.
        SDKFrames.SDK.ExtendRoleData("{\"roleId\":\"r2\",\"nickName\":\"Bo\",\"lv\":1,\"zoneId\":\"z1\"}");
        assertFalse(uc().contains("r2"));
    }

    @Test
    public void logoutDestroysFloatButtonAndTellsUnity() {
        start();
        SDKFrames.SDK.Logout();
        assertTrue(uc(), uc().contains("logout sid="));
        assertTrue(uc().contains("float button destroyed"));
        assertTrue(unity().contains("SDK.Logout: out"));
    }

    @Test
    public void logoutListenerStatuses() throws Exception {
        try (MockedStatic<UCGameSDK> statics = Mockito.mockStatic(UCGameSDK.class)) {
            UCGameSDK sdk = startWithMockSdk(statics);
            UCCallbackListener<String> listener = logoutListener(sdk);
            // The mocked logout never calls the listener back, so each status below reaches the
            // game only through this direct call.
            listener.callback(-2, "account out");
            verify(sdk).logout();
            listener.callback(-10, "not initialized");
            verify(sdk, times(2)).initSDK(any(), any(), anyBoolean(), any(), any());
            listener.callback(-11, "login again");
            verify(sdk).login(any(), any());
            // The last two checks cover all four calls. Unlike the status 0 in
            // logoutDestroysFloatButtonAndTellsUnity, none of -2, -10, -11 or -1 tells Unity of a
            // logout or destroys the float button.
            listener.callback(-1, "other");
            assertFalse(unity().contains("SDK.Logout: out"));
            verify(sdk, Mockito.never()).destoryFloatButton(any());
        }
    }

    @Test
    public void suspendWindowCreatesAndShowsFloatButton() {
        start();
        SDKFrames.SDK.SuspendWindow();
        // Both lines are matched as one text; 100.0,50.0 is the position the game asks for.
        assertTrue(uc(), uc().contains("float button created, float button shown=true at 100.0,50.0"));
    }

    @Test
    public void exitShowsUcDialogAndContinueKeepsTheGame() {
        ActivityController<MainActivity> game = start();
        game.get().onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button answers -703 ("继续游戏"), so the activity must not be finishing and the
        // float button must stay.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(game.get().isFinishing());
        assertFalse(uc().contains("float button destroyed"));
        SDKFrames.SDK.Exit();
        // equals matches the whole line, so the count is one dialog for the back press and one for
        // Exit.
        assertEquals(2, logs("UCGameSDK").stream().filter("exit dialog"::equals).count());
    }

    @Test
    public void everyLifecycleEventReachesThePlatformSdkInOrder() {
        ActivityController<MainActivity> game = start();
        UCPlatformSDK sdk = mock(UCPlatformSDK.class);
        // The mock is swapped in after setup, so the start-up onCreate and first onResume never
        // reach it and are not verified.
        SDKFrames.SDK = sdk;
        game.pause().stop().restart().start().resume();
        game.get().onBackPressed();
        game.pause().stop().destroy();
        // InOrder checks only that the listed calls happen in this relative order. The second
        // pause and stop, and onStart, need no listing.
        InOrder order = inOrder(sdk);
        order.verify(sdk).onPause();
        order.verify(sdk).onStop();
        order.verify(sdk).onRestart();
        order.verify(sdk).onResume();
        order.verify(sdk).onBackPressed();
        order.verify(sdk).onDestroy();
    }

    @Test
    public void activityProxyCallsListenersInAddedOrderAndDropsNull() {
        IActivity first = mock(IActivity.class);
        IActivity second = mock(IActivity.class);
        ActivityProxy proxy = new ActivityProxy();
        proxy.add(first);
        // The null entry must be skipped without error while the other two listeners still run in
        // the order they were added.
        proxy.add(null);
        proxy.add(second);
        proxy.onCreate(null);
        proxy.onStop();
        InOrder order = inOrder(first, second);
        order.verify(first).onCreate(null);
        order.verify(second).onCreate(null);
        order.verify(first).onStop();
        order.verify(second).onStop();
    }

    @Test
    public void networkCheckAsksForSettingsWithoutNetworkAndInitializesWithIt() {
        MainActivity game = start().get();
        UCPlatformSDK sdk = (UCPlatformSDK) SDKFrames.SDK;
        sdk.checkNetwork();
        // With a network, checkNetwork is expected to initialize again: one call at start-up plus
        // this one.
        assertEquals(2, logs("UCGameSDK").stream().filter(m -> m.startsWith("initSDK")).count());
        // A null active network makes getActiveNetworkInfo return null, which must stop the new
        // initSDK call and show the settings prompt instead.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        sdk.checkNetwork();
        assertEquals(2, logs("UCGameSDK").stream().filter(m -> m.startsWith("initSDK")).count());
        assertEquals("网络未连接,请设置网络",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void configComesFromManifestAndCustomMessagesReachUnity() {
        start();
        // The expected values are the manifest meta-data of the test app.
        assertEquals("551234", DataConvertSDK.getAppID());
        assertEquals("20087", DataConvertSDK.getCpID());
        assertEquals("uc-test-app-key", DataConvertSDK.getAppKey());
        UnitySDKMsg.CustomMethod("hello");
        // "CustomeMethod" is the method name Unity is expected to receive, spelled as shown.
        assertTrue(unity().contains("SDK.CustomeMethod: hello"));
    }
}
