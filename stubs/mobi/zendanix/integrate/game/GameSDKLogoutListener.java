/* Stand-in for the channel SDK's listener, which can't be had here. */
package mobi.zendanix.integrate.game;

public interface GameSDKLogoutListener {
    void onLogoutSuccess();
    void onLogoutFailed(int errorCode, String errorMsg);
}
