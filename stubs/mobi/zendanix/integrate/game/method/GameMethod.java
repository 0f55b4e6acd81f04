/*
 * Stand-in for the channel SDK's entry point, a sign-in and billing service that can't be had here.
 * It logs every call with what it received (tag GameMethod) and answers through the listeners the
 * game set: init and logout succeed, login makes an account and a session id without asking for
 * credentials, pay answers unpaid unless a test sets answerPaid, and exit asks in a plain dialog.
 */
package mobi.zendanix.integrate.game.method;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import java.util.UUID;

import mobi.zendanix.integrate.game.GameCoinInfo;
import mobi.zendanix.integrate.game.GameSDKExitListener;
import mobi.zendanix.integrate.game.GameSDKInitListener;
import mobi.zendanix.integrate.game.GameSDKLoginListener;
import mobi.zendanix.integrate.game.GameSDKLogoutListener;
import mobi.zendanix.integrate.game.GameSDKPaymentListener;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.UserInfo;

public class GameMethod {

    private static final String TAG = "GameMethod";
    private static final GameMethod instance = new GameMethod();

    /** Set only by a test's own call: the billing stand-in otherwise answers unpaid. */
    public static boolean answerPaid = false;

    private int accounts = 0;
    private GameSDKInitListener initListener;
    private GameSDKLoginListener loginListener;
    private GameSDKLogoutListener logoutListener;
    private GameSDKPaymentListener paymentListener;
    private GameSDKExitListener exitListener;

    public static GameMethod getInstance() {
        return instance;
    }

    public static void setScreentOrient(int orientation) {
        Log.i(TAG, "setScreentOrient " + orientation);
    }

    public static void setDebug(boolean debug) {
        Log.i(TAG, "setDebug " + debug);
    }

    public void setGameName(String gameName) {
        Log.i(TAG, "setGameName " + gameName);
    }

    public void setGameSDKInitListener(GameSDKInitListener listener) {
        Log.i(TAG, "setGameSDKInitListener");
        initListener = listener;
    }

    public void setGameSDKLoginListener(GameSDKLoginListener listener) {
        Log.i(TAG, "setGameSDKLoginListener");
        loginListener = listener;
    }

    public void setGameSDKLogoutListener(GameSDKLogoutListener listener) {
        Log.i(TAG, "setGameSDKLogoutListener");
        logoutListener = listener;
    }

    public void setGameSDKPaymentListener(GameSDKPaymentListener listener) {
        Log.i(TAG, "setGameSDKPaymentListener");
        paymentListener = listener;
    }

    public void setGameSDKExitListener(GameSDKExitListener listener) {
        Log.i(TAG, "setGameSDKExitListener");
        exitListener = listener;
    }

    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
        initListener.onInitSuccess();
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig.orientation);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void login(Activity activity) {
        UserInfo user = new UserInfo("player" + (++accounts), UUID.randomUUID().toString());
        Log.i(TAG, "login " + user.getLoginAccount() + " " + user.getSessionId());
        loginListener.onLoginSuccess(user);
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout");
        logoutListener.onLogoutSuccess();
    }

    public void pay(Activity activity, PayInfo payInfo) {
        Log.i(TAG, "pay " + payInfo);
        if (answerPaid) {
            paymentListener.onPaySuccess();
        } else {
            paymentListener.onPayFailed(-1, "not paid");
        }
    }

    public void showFloatButton(Activity activity, boolean show) {
        Log.i(TAG, "showFloatButton " + show);
    }

    public void saveRoleInfo(Activity activity, RoleInfo roleInfo) {
        Log.i(TAG, "saveRoleInfo " + roleInfo);
    }

    public void gainGameCoin(Activity activity, GameCoinInfo gameCoinInfo) {
        Log.i(TAG, "gainGameCoin " + gameCoinInfo);
    }

    public void consumeGameCoin(Activity activity, GameCoinInfo gameCoinInfo) {
        Log.i(TAG, "consumeGameCoin " + gameCoinInfo);
    }

    public void exit(Activity activity) {
        Log.i(TAG, "exit");
        new AlertDialog.Builder(activity)
                .setMessage("Exit?")
                .setPositiveButton("OK", (dialog, which) -> exitListener.onExit(0, "exit"))
                .setNegativeButton("Cancel", (dialog, which) -> exitListener.onCancel(0, "cancel"))
                .show();
    }
}
