/* Stand-in for the channel SDK's listener, which can't be had here. */
package mobi.zendanix.integrate.game;

public interface GameSDKPaymentListener {
    void onPaySuccess();
    void onPayFailed(int errorCode, String errorMsg);
    void onPayCancel();
}
