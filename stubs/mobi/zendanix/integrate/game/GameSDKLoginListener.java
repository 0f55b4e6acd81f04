/* Stand-in for the channel SDK's listener, which can't be had here. */
package mobi.zendanix.integrate.game;

public interface GameSDKLoginListener {
    void onLoginSuccess(UserInfo user);
    void onLoginFailed(int errorCode, String errorMsg);
    void onLoginCancel();
}
