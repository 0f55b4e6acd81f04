/*
 * Robolectric tests that act as the game's Lua code: they call AppActivity's static bridge methods
 * while a zendanixActivity is running. They then check the SDK calls logged under GameMethod and
 * the Lua calls logged under Cocos2dxLuaJavaBridge. Work handed to runOnGLThread runs only when
 * the main looper is idled, so the tests idle before reading Lua calls or payment outcomes. ROLE
 * holds the role fields that the SyncPlayer requests share.
 */
package com.fenlazo.slg.oe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Plays the game's Lua side by calling AppActivity's static bridge methods. */
@RunWith(RobolectricTestRunner.class)
public class zendanixActivityTest {

    /**
     * JSON members without braces, so a test can add uploadType and coin fields around them. All
     * values are strings. createTime 1500999 is reported as roleCreateTime 1500, that is, divided
     * by 1000 with the fraction dropped.
     */
    private static final String ROLE = "\"roleId\":\"r7\",\"roleName\":\"Ann\",\"roleLevel\":\"10\",\"serverId\":\"s1\","
            + "\"serverName\":\"One\",\"vipLevel\":\"3\",\"createTime\":\"1500999\",\"legionName\":\"Wolves\"";

    private ActivityController<zendanixActivity> controller;
    private zendanixActivity activity;

    @Before
    public void start() {
        // Here null is the logged-out value, where MyActivity uses an empty string.
        zendanixActivity.loginAccount = null;
        controller = Robolectric.buildActivity(zendanixActivity.class).setup();
        activity = controller.get();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Setup logs eleven calls, so a test passes 11 to see only the calls it caused.
     */
    private static List<String> sdkCallsFrom(int from) {
        List<String> calls = logs("GameMethod");
        return calls.subList(from, calls.size());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SDK calls that one SyncPlayer call makes. */
    private static List<String> sync(String json) {
        // Records the log length first, so only the calls made by this one SyncPlayer are
        // returned. There is no idle, so SyncPlayer must reach the SDK synchronously.
        int before = logs("GameMethod").size();
        assertEquals("", AppActivity.SyncPlayer(json));
        return sdkCallsFrom(before);
    }

    /** The SDK calls that one MakePayment call makes. */
    private static List<String> makePayment(String json) {
        int before = logs("GameMethod").size();
        assertEquals("", AppActivity.MakePayment(json));
        // Idles before reading, so anything MakePayment posted to the GL-thread queue has run,
        // including the SDK pay call and its answer.
        idle();
        return sdkCallsFrom(before);
    }

    @Test
    public void startSetsUpTheSdkAndForwardsTheLifecycle() {
        // setup() drives create, start and resume, which produces these eleven calls in this
        // order.
        assertEquals(Arrays.asList("setScreentOrient 1", "setDebug true", "setGameName 烈焰战魂",
                "setGameSDKInitListener", "setGameSDKLoginListener", "setGameSDKLogoutListener",
                "setGameSDKPaymentListener", "setGameSDKExitListener", "onCreate", "onStart", "onResume"),
                logs("GameMethod"));
        controller.pause().stop().restart().resume();
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume"), sdkCallsFrom(11));
    }

    @Test
    public void loginTellsLuaTheSessionAndAccount() {
        assertEquals("", AppActivity.Login("callback"));
        // Index 11 is the first call after setup: GameMethod's "login <account> <session>" line.
        String[] login = logs("GameMethod").get(11).split(" ");
        assertEquals(login[1], zendanixActivity.loginAccount);
        // Lua hears nothing until the looper is idled, so the login result goes through
        // runOnGLThread.
        assertTrue(logs("Cocos2dxLuaJavaBridge").isEmpty());
        idle();
        // Lua gets a JSON string with the session id, the sdk name and the user id, and
        // releaseLuaFunction is then called with 0.
        assertEquals(Arrays.asList("android_to_Lua_Login_Success {\"sessionid\":\"" + login[2]
                + "\",\"sdkName\":\"zendanix\",\"userid\":\"" + login[1] + "\" }", "releaseLuaFunction 0"),
                logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void logoutClearsTheAccountAndTellsLua() {
        AppActivity.Login("");
        idle();
        AppActivity.Logout("");
        // Logout clears the account at once, before any idle.
        assertNull(zendanixActivity.loginAccount);
        idle();
        List<String> lua = logs("Cocos2dxLuaJavaBridge");
        // The logout notice is the second-to-last Lua call; the release that follows it is the
        // last.
        assertEquals("android_to_Lua_Logout_Success true", lua.get(lua.size() - 2));
    }

    @Test
    public void makePaymentHandsTheOrderToTheSdk() {
        // money 6 with get_gold 600 gives ratio 100 (600 / 6). No login has happened in this test,
        // and userId shows null.
        assertEquals(Arrays.asList("pay PayInfo{gameServerId=3, cpOrderId=o1, totalFee=6, ratio=100, isChange=false, "
                + "coinName=金币, userId=null, callBackUrl=null}"),
                makePayment("{\"order_id\":\"o1\",\"server_id\":\"3\",\"money\":6,\"get_gold\":600}"));
        // GameMethod answers unpaid, and the activity logs exactly one line under the tag "Payment
        // failed".
        assertEquals(1, logs("Payment failed").size());
    }

    @Test
    public void makePaymentRules() {
        // 650 / 6 is 108.33, so the ratio is cut down to 108.
        assertTrue(makePayment("{\"order_id\":\"o2\",\"server_id\":\"3\",\"money\":6,\"get_gold\":650}")
                .get(0).contains("ratio=108,"));
        // A zero amount, a missing order_id, or a server_id that is not a number (s3) each send
        // nothing to the SDK.
        assertEquals(Arrays.asList(), makePayment("{\"order_id\":\"o3\",\"server_id\":\"3\",\"money\":0,\"get_gold\":6}"));
        assertEquals(Arrays.asList(), makePayment("{\"server_id\":\"3\",\"money\":6,\"get_gold\":600}"));
        assertEquals(Arrays.asList(), makePayment("{\"order_id\":\"o4\",\"server_id\":\"s3\",\"money\":6,\"get_gold\":600}"));
    }

    @Test
    public void syncPlayerReportsRolesAndCoins() {
        // Upload types 101, 102 and 103 become roleType createRole, enterServer and levelUp.
        String[][] roles = {{"101", "createRole"}, {"102", "enterServer"}, {"103", "levelUp"}};
        for (String[] role : roles) {
            // areaId comes from serverId, area from serverName, sociaty from legionName and vip
            // from vipLevel. extInfo stays null.
            assertEquals(Arrays.asList("saveRoleInfo RoleInfo{roleId=r7, roleName=Ann, areaId=s1, area=One, "
                    + "sociaty=Wolves, vip=3, level=10, extInfo=null, roleType=" + role[1] + ", roleCreateTime=1500}"),
                    sync("{\"uploadType\":\"" + role[0] + "\"," + ROLE + "}"));
        }
        // Coin reports use the login account as roleId, not the roleId r7 from the JSON.
        zendanixActivity.loginAccount = "player9";
        // Type 201 with a positive goldChanged becomes gainGameCoin, and syncTime 1700123 becomes
        // coinTime 1700.
        assertEquals(Arrays.asList("gainGameCoin GameCoinInfo{coinNumber=50, roleId=player9, roleName=Ann, "
                + "roleLevel=10, serverId=s1, coinTime=1700}"),
                sync("{\"uploadType\":\"201\",\"goldChanged\":\"50\",\"syncTime\":\"1700123\"," + ROLE + "}"));
    }

    @Test
    public void syncPlayerRules() {
        // A negative change becomes consumeGameCoin with its absolute value, so -30 is reported as
        // 30.
        assertTrue(sync("{\"uploadType\":\"201\",\"goldChanged\":\"-30\",\"syncTime\":\"1700123\"," + ROLE + "}")
                .get(0).startsWith("consumeGameCoin GameCoinInfo{coinNumber=30,"));
        // A change of zero is also reported as consumption.
        assertTrue(sync("{\"uploadType\":\"201\",\"goldChanged\":\"0\",\"syncTime\":\"1700123\"," + ROLE + "}")
                .get(0).startsWith("consumeGameCoin GameCoinInfo{coinNumber=0,"));
        // An empty roleName, the unknown type 104, or a missing legionName each send nothing.
        assertEquals(Arrays.asList(), sync("{\"uploadType\":\"101\"," + ROLE.replace("Ann", "") + "}"));
        assertEquals(Arrays.asList(), sync("{\"uploadType\":\"104\"," + ROLE + "}"));
        assertEquals(Arrays.asList(), sync("{\"uploadType\":\"101\"," + ROLE.replace("\"legionName\"", "\"x\"") + "}"));
    }

    /**
     * Exit returns an empty string once GameMethod has shown its dialog. Clicking a button and
     * then idling runs the listener.
     */
    private static void answerExit(int button) {
        assertEquals("", AppActivity.Exit(""));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void exitConfirmFinishes() {
        zendanixActivity.loginAccount = "player9";
        answerExit(AlertDialog.BUTTON_POSITIVE);
        // Not destroyed here: after a confirmed exit onDestroy ends the process.
        assertTrue(activity.isFinishing());
        // A confirmed exit clears the stored account.
        assertNull(zendanixActivity.loginAccount);
    }

    @Test
    public void exitCancelStaysAndALaterDestroyDoesNotEndTheProcess() {
        answerExit(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        // After a cancelled exit, destroying the activity still forwards onDestroy to the SDK.
        controller.pause().stop().destroy();
        assertTrue(logs("GameMethod").contains("onDestroy"));
    }

    @Test
    public void channelNameIsZendanix() {
        // The channel name is fixed and takes no input.
        assertEquals("zendanix", AppActivity.getChannelName());
    }
}
