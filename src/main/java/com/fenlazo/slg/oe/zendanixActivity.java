/*
 * Connects a Cocos2d-x Lua game to the GameMethod SDK. The constructor hands the superclass an
 * sdkInterface whose action methods start SDK login, logout, payment, role and coin reporting, or
 * exit, each returning an empty string; MakePayment and SyncPlayer parse their argument as JSON,
 * and SDK calls that need the UI thread are posted through context.runOnUiThread. SDK results come
 * back through the listener fields: login and logout success are passed to Lua global functions on
 * the GL thread, and a confirmed exit sets isGameExit so onDestroy ends the process. The static
 * loginAccount ties these together: set at login, cleared at logout and exit, and used as the role
 * id for coin reports.
 */
package com.fenlazo.slg.oe;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.zendanix.jskc.baidu.R;

import mobi.zendanix.integrate.game.GameCoinInfo;
import mobi.zendanix.integrate.game.GameSDKExitListener;
import mobi.zendanix.integrate.game.GameSDKInitListener;
import mobi.zendanix.integrate.game.GameSDKLoginListener;
import mobi.zendanix.integrate.game.GameSDKLogoutListener;
import mobi.zendanix.integrate.game.GameSDKPaymentListener;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.UserInfo;
import mobi.zendanix.integrate.game.method.GameMethod;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;

public final  class  zendanixActivity extends AppActivity {
    /**
     * Shared by all instances and created only on the first MakePayment call; later calls
     * overwrite the same fields instead of building a new object.
     */
    private static  PayInfo  payInfo;
    private static String sdkName = "zendanix";
    public static String loginAccount;
    /**
     * Set true only by a confirmed exit and false by a cancelled one; onDestroy reads it to decide
     * whether to end the process.
     */
    private boolean isGameExit;
    public zendanixActivity()
    {
        // Built inside super(...), where the activity's instance members cannot be referenced, so
        // its methods use only context and the static fields.
        super(
                new sdkInterface() {

                    @Override
                    public String Login(String callback) {
                        // The SDK login is posted to the UI thread and this method returns "" at
                        // once; the outcome arrives later through gameSDKLoginListener.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GameMethod.getInstance().login(context);
                            }
                        });
                        return  "";
                    }

                    @Override
                    public   String Logout(String callback) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The account is cleared when the posted task runs, before the SDK
                                // logout starts, whatever its outcome.
                                loginAccount = null;
                                GameMethod.getInstance().logout(context);
                            }
                        });
                        return  "";
                    }

                    @Override
                    public   String MakePayment(String paymentInfo) {
                        Log.e("-- MakePayment --","== login ==");
                        try
                        {
                            // All four keys must be present: a missing key or a non-numeric
                            // server_id throws, the catch only prints the stack trace, and no
                            // payment is started.
                            JSONObject dataInfo = new JSONObject(paymentInfo);

                            String gameOrder = dataInfo.getString("order_id");
                            String serverId = dataInfo.getString("server_id");
                            int money = dataInfo.getInt("money");
                            int get_gold = dataInfo.getInt("get_gold");

                            if(payInfo == null)
                            {
                                payInfo = new PayInfo();
                            }
                            payInfo.setGameServerId(Integer.parseInt(serverId));
                            payInfo.setCpOrderId(gameOrder);
                            payInfo.setTotalFee(money);
                            // Integer division: money 6 with get_gold 600 gives ratio 100,
                            // get_gold 650 gives 108 with the remainder dropped, and money 0
                            // throws ArithmeticException, which the catch swallows so no payment
                            // starts.
                            payInfo.setRatio(get_gold/money);
                            payInfo.setCoinName("金币");
                            payInfo.setIsChange(false);
                            // The task reads the static payInfo when it runs on the UI thread, not
                            // when it is posted.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run()
                                {
                                    GameMethod.getInstance().pay(context, payInfo);
                                }
                            });
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                        return  "";
                    }

                    @Override
                    public  String SyncPlayer(String args) {
                        int uploadType;
                        String infoType;
                        String roleId;
                        String roleName;
                        String roleLevel;
                        String serverId;
                        String serverName;
                        String vipLevel;
                        String createTime;
                        String legionName;
                        try
                        {
                            // All nine keys read below are required for every upload type; a
                            // missing key or a non-numeric uploadType throws, and the catch ends
                            // the call with nothing reported.
                            JSONObject dataInfo= new JSONObject(args);

                            uploadType = Integer.parseInt(dataInfo.getString("uploadType"));
                            roleId = dataInfo.getString("roleId");
                            roleName = dataInfo.getString("roleName");
                            roleLevel = dataInfo.getString("roleLevel");
                            serverId = dataInfo.getString("serverId");
                            serverName = dataInfo.getString("serverName");
                            vipLevel = dataInfo.getString("vipLevel");
                            createTime = dataInfo.getString("createTime");
                            legionName = dataInfo.getString("legionName");

                            // An empty role name ends the call before anything is reported.
                            if(roleName == null || roleName.isEmpty() )
                                return "";

                            // 101, 102 and 103 pick the role type string and fall through to the
                            // role report after the switch; 201 reports a coin change and returns;
                            // any other code returns without reporting.
                            switch (uploadType)
                            {
                                case 101:
                                    infoType = "createRole";
                                    break;
                                case 102:
                                    infoType = "enterServer";
                                    break;
                                case 103:
                                    infoType = "levelUp";
                                    break;
                                case 201:
                                    int goldChanged = Integer.parseInt(dataInfo.getString("goldChanged"));
                                    // Integer division drops the last three digits, e.g. 12345
                                    // becomes 12; goldChanged and syncTime are needed only for
                                    // this case.
                                    long syncTime = Long.parseLong(dataInfo.getString("syncTime")) / 1000;

                                    GameCoinInfo gameCoinInfo = new GameCoinInfo();
                                    gameCoinInfo.setCoinNumber(Math.abs(goldChanged));
                                    // The role id here is loginAccount, not the roleId from the
                                    // JSON.
                                    gameCoinInfo.setRoleId(loginAccount);
                                    gameCoinInfo.setRoleName(roleName);
                                    gameCoinInfo.setRoleLevel(roleLevel);
                                    gameCoinInfo.setServerId(serverId);
                                    gameCoinInfo.setCoinTime(syncTime);

                                    // Positive changes go to gainGameCoin; zero and negative
                                    // changes go to consumeGameCoin with the absolute value, e.g.
                                    // -30 reports 30 consumed and 0 reports 0.
                                    if (goldChanged > 0)
                                    {
                                        GameMethod.getInstance().gainGameCoin(context, gameCoinInfo);
                                    }
                                    else
                                    {
                                        GameMethod.getInstance().consumeGameCoin(context, gameCoinInfo);
                                    }

                                    return "";
                                default:
                                    return "";
                            }

                            RoleInfo roleInfo = new RoleInfo();
                            roleInfo.setRoleId(roleId);
                            roleInfo.setRoleName(roleName);
                            roleInfo.setAreaId(serverId);
                            roleInfo.setArea(serverName);
                            roleInfo.setSociaty(legionName);
                            roleInfo.setVip(vipLevel);
                            roleInfo.setLevel(roleLevel);
                            roleInfo.setRoleType(infoType);
                            // createTime is parsed only here, so a non-numeric value fails after
                            // the type was chosen and the role report is skipped.
                            roleInfo.setRoleCreateTime(Long.parseLong(createTime) / 1000);

                            GameMethod.getInstance().saveRoleInfo(context, roleInfo);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                        return  "";
                    }

                    @Override
                    public  String Exit(String args) 
                    {
                        // Posts the SDK exit flow; its result comes back through
                        // gameSDKExitListener.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GameMethod.getInstance().exit(context);
                            }
                        });
                        return  "";
                    }
                    @Override
                    public  String getChannelName()
                    {
                        return  sdkName;
                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait orientation, debug flag, the game name from the app_name string and all five
        // listeners are set before GameMethod.onCreate(this); the listener fields are initialized
        // before onCreate runs, so none is null here.
        super.onCreate(savedInstanceState);
        GameMethod.setScreentOrient(Configuration.ORIENTATION_PORTRAIT);
        GameMethod.setDebug(true);
        GameMethod.getInstance().setGameName(getResources().getString(R.string.app_name));
        GameMethod.getInstance().setGameSDKInitListener(gameSDKInitListener);
        GameMethod.getInstance().setGameSDKLoginListener(gameSDKLoginListener);
        GameMethod.getInstance().setGameSDKLogoutListener(gameSDKLogoutListener);
        GameMethod.getInstance().setGameSDKPaymentListener(gameSDKPaymentListener);
        GameMethod.getInstance().setGameSDKExitListener(gameSDKExitListener);
        GameMethod.getInstance().onCreate(this);
    }

    /**
     * Each lifecycle override here calls super and then forwards this activity to the singleton
     * method of the same name.
     */
    @Override
    public void onStop() {
        super.onStop();
        GameMethod.getInstance().onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GameMethod.getInstance().onDestroy(this);
        // After the SDK has been told, a confirmed exit ends the whole process with status 0; any
        // other destroy leaves the process running.
        try {
            if(isGameExit) {
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GameMethod.getInstance().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        GameMethod.getInstance().onPause(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        GameMethod.getInstance().onStart(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        GameMethod.getInstance().onRestart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameMethod.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GameMethod.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameMethod.getInstance().onNewIntent(this, intent);
    }

    /**
     * Init results are ignored.
     */
    private GameSDKInitListener gameSDKInitListener = new GameSDKInitListener() {

        @Override
        public void onInitSuccess() {
        }

        @Override
        public void onInitFailed(int errorCode, String errorMsg) {
        }
    };

    private GameSDKLoginListener gameSDKLoginListener = new GameSDKLoginListener() {

        @Override
        public void onLoginFailed(int errorCode, String errorMsg) {
        }

        @Override
        public void onLoginSuccess(UserInfo user) {
            loginAccount = user.getLoginAccount();
            String sessionid = user.getSessionId();
            // Built by concatenation, e.g. session "abc" and account "u1" give
            // {"sessionid":"abc","sdkName":...,"userid":"u1" } with the sdkName value in the
            // middle.
            final String loginInfo = "{\"sessionid\":\"" + sessionid + "\",\"sdkName\":\"" + sdkName + "\",\"userid\":\"" + loginAccount + "\" }";
            // The Lua call is posted to the GL thread; the id returned by
            // callLuaGlobalFunctionWithString is passed straight to releaseLuaFunction.
            context.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    int funcId = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("android_to_Lua_Login_Success",loginInfo);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(funcId);
                }
            });


        }

        @Override
        public void onLoginCancel() {
        }
    };

    private GameSDKLogoutListener gameSDKLogoutListener = new GameSDKLogoutListener() {

        @Override
        public void onLogoutSuccess() {

            context.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    // loginAccount is cleared again here on the GL thread before Lua is told, with
                    // the argument "true".
                    loginAccount = null;
                    int funcId = Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("android_to_Lua_Logout_Success","true");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(funcId);
                }
            });

        }

        @Override
        public void onLogoutFailed(int errorCode, String errorMsg) {
        }
    };

    private GameSDKPaymentListener gameSDKPaymentListener = new GameSDKPaymentListener() {

        @Override
        public void onPaySuccess() {
        }

        // Only payment failure is logged; success and cancel leave the game uninformed.
        @Override
        public void onPayFailed(int errorCode, String errorMsg) {
            Log.e("Payment failed",errorMsg);
        }

        @Override
        public void onPayCancel() {
        }
    };

    private GameSDKExitListener gameSDKExitListener = new GameSDKExitListener() {

        @Override
        public void onExit(int errorCode, String errorMsg) {
            // The flag is set before finish(), so the onDestroy that follows sees it and ends the
            // process.
            isGameExit=true;
            loginAccount = null;
            finish();
        }

        @Override
        public void onCancel(int errorCode, String errorMsg) {
            isGameExit=false;
        }
    };

}
