/* Stand-in for the channel SDK's listener, which can't be had here. */
package mobi.zendanix.integrate.game;

public interface GameSDKExitListener {
    void onExit(int errorCode, String errorMsg);
    void onCancel(int errorCode, String errorMsg);
}
