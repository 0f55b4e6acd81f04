/* Stand-in for the channel SDK's listener, which can't be had here. */
package mobi.zendanix.integrate.game;

public interface GameSDKInitListener {
    void onInitSuccess();
    void onInitFailed(int errorCode, String errorMsg);
}
