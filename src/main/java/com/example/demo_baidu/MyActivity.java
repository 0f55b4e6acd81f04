/*
 * A demo screen that drives a game SDK through the GameMethod singleton: onCreate sets
 * orientation, debug mode, game name and five callback listeners, then starts the SDK, and every
 * lifecycle override after it forwards the same event to the singleton. Buttons routed through
 * onClick start login, payment, logout, the float button and exit. Results come back through the
 * listener fields, which mostly just show toasts. The exceptions are these: login success stores
 * the account in the static loginAccount and reports role data, logout success starts a new login,
 * and a confirmed exit finishes the activity.
 */
package com.example.demo_baidu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zendanix.jskc.baidu.R;

import java.util.UUID;

import mobi.zendanix.integrate.game.GameSDKExitListener;
import mobi.zendanix.integrate.game.GameSDKInitListener;
import mobi.zendanix.integrate.game.GameSDKLoginListener;
import mobi.zendanix.integrate.game.GameSDKLogoutListener;
import mobi.zendanix.integrate.game.GameSDKPaymentListener;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.UserInfo;
import mobi.zendanix.integrate.game.method.GameMethod;

public class MyActivity extends Activity {

    /**
     * Static, so it outlives this instance; it stays empty until onLoginSuccess fills it, and
     * until then payments are sent with an empty user id and saveRoleInfo is never reached.
     */
    public static String loginAccount = "";// 保存登录账号

    private EditText et_money;

    private String money = "";
    /**
     * Reset to 1 on every getMoney call, so it never carries a previous amount into a new payment.
     */
    private int iMoney = 1;// 保存支付金额


    /**
     * The listener fields are instance initializers, which run before onCreate, so they are
     * non-null when registered here; all setters are called before GameMethod.onCreate(this).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_zendanix_simple_main);
        // 支付金额输入框
        et_money = findViewById(R.id.et_money);

        GameMethod.setScreentOrient(Configuration.ORIENTATION_LANDSCAPE);
        GameMethod.setDebug(true);
        GameMethod.getInstance().setGameName("烈焰战魂");
        GameMethod.getInstance().setGameSDKInitListener(gameSDKInitListener);
        GameMethod.getInstance().setGameSDKLoginListener(gameSDKLoginListener);
        GameMethod.getInstance().setGameSDKLogoutListener(gameSDKLogoutListener);
        GameMethod.getInstance().setGameSDKPaymentListener(gameSDKPaymentListener);
        GameMethod.getInstance().setGameSDKExitListener(gameSDKExitListener);
        GameMethod.getInstance().onCreate(this);
    }

    /**
     * Each lifecycle override below calls super first and then hands this activity to the
     * singleton's method of the same name.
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
     * Dispatches on the clicked view's id; ids not listed are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.login:
                GameMethod.getInstance().login(this);
                break;
            case R.id.pay:
                // A new PayInfo is built per tap, and the random UUID gives each tap its own order
                // id even when the amount repeats.
                PayInfo payInfo = new PayInfo();
                // 游戏服务器分区
                payInfo.setGameServerId(1);
                // 游戏方产生的订单号
                payInfo.setCpOrderId(UUID.randomUUID().toString());
                // 设置总价格
                payInfo.setTotalFee(getMoney());
                // 游戏币与人民币的兑换比率
                payInfo.setRatio(100);
                // 不支持修改兑换比率
                payInfo.setIsChange(false);
                //游戏币名称
                payInfo.setCoinName("元宝");
                //用户唯一标识
                payInfo.setUserId(loginAccount);
                //支付回调url
                payInfo.setCallBackUrl("http://pay-callback.example/");
                GameMethod.getInstance().pay(this, payInfo);

                break;
            case R.id.logout:
                GameMethod.getInstance().logout(this);
                break;
            // The current flag is passed before it is flipped, so the first tap passes false, the
            // second true, and so on.
            case R.id.float_button:
                GameMethod.getInstance().showFloatButton(this, isShow);
                isShow = !isShow;
                break;
            case R.id.exit:
                GameMethod.getInstance().exit(this);
                break;
            default:
                break;
        }
    }

    boolean isShow = false;

    // 获取EditText中的金额
    private int getMoney() {
        // Starts from 1 each call. Text "12" returns 12; empty text returns 1; "0" or "-5" returns
        // 1 and rewrites the field to "1"; "abc" or a value beyond int range throws
        // NumberFormatException before the assignment, so 1 is returned and the field keeps its
        // text.
        iMoney = 1;
        money = et_money.getText().toString();
        if (!TextUtils.isEmpty(money)) {
            try {
                iMoney = Integer.parseInt(money);
                if (iMoney < 1) {
                    iMoney = 1;
                    et_money.setText("1");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return iMoney;
    }

    /**
     * super is not called, so Back never closes the screen directly; closing happens only when the
     * exit listener's onExit calls finish().
     */
    @Override
    public void onBackPressed() {
        // 按back键的时候显示退出界面
        GameMethod.getInstance().exit(this);
    }

    private GameSDKInitListener gameSDKInitListener = new GameSDKInitListener() {

        @Override
        public void onInitSuccess() {
            showToast("初始化成功");
        }

        @Override
        public void onInitFailed(int errorCode, String errorMsg) {
            showToast("初始化失败");
        }
    };

    private GameSDKLoginListener gameSDKLoginListener = new GameSDKLoginListener() {

        @Override
        public void onLoginFailed(int errorCode, String errorMsg) {
            showToast("登录失败");
        }

        @Override
        public void onLoginSuccess(UserInfo user) {
            showToast("登录成功");
            // The account is stored before saveRoleInfo runs, because that method reads it as the
            // role id.
            loginAccount = user.getLoginAccount();
            saveRoleInfo();
        }

        @Override
        public void onLoginCancel() {
            showToast("登录取消");
        }
    };

    private GameSDKLogoutListener gameSDKLogoutListener = new GameSDKLogoutListener() {

        @Override
        public void onLogoutSuccess() {
            showToast("登出成功");
            // A successful logout immediately opens a new login, so the user is not left signed
            // out.
            GameMethod.getInstance().login(MyActivity.this);
        }

        @Override
        public void onLogoutFailed(int errorCode, String errorMsg) {
            showToast("登出失败");
        }
    };

    private GameSDKPaymentListener gameSDKPaymentListener = new GameSDKPaymentListener() {

        @Override
        public void onPaySuccess() {
            showToast("支付成功");
        }

        @Override
        public void onPayFailed(int errorCode, String errorMsg) {
            showToast("支付失败");
        }

        @Override
        public void onPayCancel() {
            showToast("支付取消");
        }
    };

    private GameSDKExitListener gameSDKExitListener = new GameSDKExitListener() {

        @Override
        public void onExit(int errorCode, String errorMsg) {
            showToast("确定退出");
            finish();
        }

        @Override
        public void onCancel(int errorCode, String errorMsg) {
            showToast("退出取消");
        }
    };

    private void saveRoleInfo() {

        // Apart from the role id taken from loginAccount, every field is a fixed sample value.
        RoleInfo roleInfo = new RoleInfo();
        // 角色ID
        roleInfo.setRoleId(loginAccount);
        // 角色名字
        roleInfo.setRoleName("无名");
        // 区服id
        roleInfo.setAreaId("11");
        // 区服名字
        roleInfo.setArea("十一区XXX");
        // 工会
        roleInfo.setSociaty("XX公会");
        // VIP等级
        roleInfo.setVip("vip10");
        // 角色等级
        roleInfo.setLevel("99");
        roleInfo.setExtInfo("");

        GameMethod.getInstance().saveRoleInfo(this, roleInfo);
    }

    private void showToast(final String sMsg) {
        Toast.makeText(MyActivity.this, sMsg, Toast.LENGTH_LONG).show();
    }
}
