/*
 * Robolectric tests that drive MyActivity's demo screen by pressing its buttons. They check what
 * it hands to GameMethod, read back from the lines GameMethod logs under its own tag, and the
 * toasts it shows. Each test resets the static login account and the billing answer before
 * building a new activity. Every press and dialog answer idles the main looper, so work posted by
 * a click has finished before the assertions run.
 */
package com.example.demo_baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.zendanix.jskc.baidu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendanix.integrate.game.method.GameMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    private ActivityController<MyActivity> controller;
    private MyActivity activity;

    @Before
    public void start() {
        // Each test is a fresh process: no login yet, and the billing stand-in answers unpaid.
        MyActivity.loginAccount = "";
        GameMethod.answerPaid = false;
        controller = Robolectric.buildActivity(MyActivity.class).setup();
        activity = controller.get();
    }

    /**
     * GameMethod logs one line per call, in call order, so positions in this list follow the order
     * of the SDK calls.
     */
    private static List<String> sdkCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameMethod")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /**
     * Scans the whole log so that the latest match wins. It returns null when no call has the
     * prefix, so a caller that splits the result fails with NullPointerException rather than an
     * assertion message.
     */
    private static String lastCall(String prefix) {
        String found = null;
        for (String call : sdkCalls()) {
            if (call.startsWith(prefix)) {
                found = call;
            }
        }
        return found;
    }

    /**
     * Idling runs whatever the click posted to the main looper, so its toasts and SDK calls are in
     * place before the caller checks them.
     */
    private void press(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The order is built from whatever text is in the amount field when pay is pressed.
     */
    private void pay(String amount) {
        ((EditText) activity.findViewById(R.id.et_money)).setText(amount);
        press(R.id.pay);
    }

    @Test
    public void startShowsTheScreenAndStartsTheSdk() {
        assertTrue(activity.findViewById(R.id.et_money).isShown());
        for (int id : new int[] {R.id.login, R.id.pay, R.id.logout, R.id.float_button, R.id.exit}) {
            Button button = activity.findViewById(id);
            assertTrue(button.isShown());
            assertFalse(button.getText().toString().isEmpty());
        }
        // The first nine calls must come in exactly this order: orientation, debug, game name, the
        // five listeners, then onCreate. GameMethod reports init success inside onCreate. Calls
        // made later in setup are not pinned.
        assertEquals(Arrays.asList("setScreentOrient 2", "setDebug true", "setGameName 烈焰战魂",
                "setGameSDKInitListener", "setGameSDKLoginListener", "setGameSDKLogoutListener",
                "setGameSDKPaymentListener", "setGameSDKExitListener", "onCreate"), sdkCalls().subList(0, 9));
        assertTrue(ShadowToast.showedToast("初始化成功"));
    }

    @Test
    public void loginKeepsTheAccountAndReportsTheRole() {
        press(R.id.login);
        // GameMethod logs "login <account> <session>", so the second word is the account it made,
        // and MyActivity must have stored that same value.
        String account = lastCall("login ").split(" ")[1];
        assertEquals(account, MyActivity.loginAccount);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The role report uses the login account as roleId and fixed values otherwise. extInfo is
        // set to empty, while roleType and roleCreateTime show null and 0, the values RoleInfo
        // fields have when they are not set.
        assertEquals("saveRoleInfo RoleInfo{roleId=" + account + ", roleName=无名, areaId=11, area=十一区XXX, "
                + "sociaty=XX公会, vip=vip10, level=99, extInfo=, roleType=null, roleCreateTime=0}",
                lastCall("saveRoleInfo"));
    }

    @Test
    public void payBuildsAFreshOrderAndOnlyATestMakesItPaid() {
        // Paying before any login gives an empty userId, because start() set loginAccount to an
        // empty string. cpOrderId must be 36 lowercase hex digits and dashes.
        pay("6");
        String first = lastCall("pay ");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(first, first.matches("pay PayInfo\\{gameServerId=1, cpOrderId=[0-9a-f-]{36}, totalFee=6, "
                + "ratio=100, isChange=false, coinName=元宝, userId=, callBackUrl=http://pay-callback.example/}"));

        press(R.id.login);
        // With answerPaid set, GameMethod calls onPaySuccess instead of onPayFailed.
        GameMethod.answerPaid = true;
        pay("6");
        String second = lastCall("pay ");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(second.contains("userId=" + MyActivity.loginAccount + ","));
        // Splitting on ", " puts cpOrderId at index 1, so this checks that each payment gets a new
        // order id.
        assertNotEquals(first.split(", ")[1], second.split(", ")[1]);
    }

    @Test
    public void amountsBelowOneOrNotANumberPayOne() {
        EditText field = activity.findViewById(R.id.et_money);
        // Each case is {typed text, text left in the field}. Empty, non-numeric and too-large text
        // (99999999999 is above the int maximum 2147483647) all pay 1 and stay as typed. The
        // amounts 0 and -5 also pay 1, but the field is rewritten to 1.
        String[][] cases = {{"", ""}, {"abc", "abc"}, {"99999999999", "99999999999"}, {"0", "1"}, {"-5", "1"}};
        for (String[] c : cases) {
            pay(c[0]);
            assertTrue(c[0], lastCall("pay ").contains("totalFee=1,"));
            assertEquals(c[1], field.getText().toString());
        }
    }

    @Test
    public void logoutOpensLoginAgain() {
        press(R.id.logout);
        assertTrue(ShadowToast.showedToast("登出成功"));
        List<String> calls = sdkCalls();
        // indexOf finds the first logout. The next logged call must be a fresh login, so logging
        // out starts a login straight away.
        int logout = calls.indexOf("logout");
        assertTrue(calls.get(logout + 1).startsWith("login "));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void floatButtonAlternatesStartingHidden() {
        press(R.id.float_button);
        press(R.id.float_button);
        press(R.id.float_button);
        List<String> calls = sdkCalls();
        // Only the last three calls are compared, so a showFloatButton call made at startup would
        // not count. The first press sends false, and each press after that flips the value.
        assertEquals(Arrays.asList("showFloatButton false", "showFloatButton true", "showFloatButton false"),
                calls.subList(calls.size() - 3, calls.size()));
    }

    @Test
    public void exitConfirmFinishesAndCancelStays() {
        // The back key and the exit button both open GameMethod's dialog. Its negative button
        // leads to onCancel and its positive button to onExit.
        activity.onBackPressed();
        answerExit(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("退出取消", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        press(R.id.exit);
        answerExit(AlertDialog.BUTTON_POSITIVE);
        assertEquals("确定退出", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicks the button on the most recent dialog, then idles so that the listener's toast and
     * finish have run.
     */
    private static void answerExit(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Copies the current configuration and changes only the orientation. GameMethod logs the
        // orientation, which here is 2, the value of Configuration.ORIENTATION_LANDSCAPE.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.newIntent(new Intent("again"));
        activity.onActivityResult(7, 0, null);
        controller.pause().stop().restart().resume().pause().stop().destroy();
        // containsAll checks only that each forwarded call was made, not their order or how many
        // times.
        assertTrue(sdkCalls().containsAll(Arrays.asList("onConfigurationChanged 2", "onActivityResult 7 0",
                "onPause", "onStop", "onRestart", "onResume", "onDestroy")));
        // GameMethod logs the Intent's toString, which includes the action "again".
        assertTrue(lastCall("onNewIntent").contains("again"));
    }
}
