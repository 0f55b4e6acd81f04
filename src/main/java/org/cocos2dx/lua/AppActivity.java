/*
 * Exposes a channel's login, logout, payment, player sync, exit and channel-name operations to Lua
 * as static methods on the Cocos2d-x activity. A subclass passes its sdkInterface implementation
 * to the constructor, which keeps it in a static field. Every static method forwards its string
 * argument to that object and returns its string reply unchanged.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's Cocos2d-x activity. The Lua code reaches Java only through the engine's Lua-Java
 * bridge, which calls static methods, so each static method below hands on to the sdkInterface
 * that the subclass gave to the constructor.
 */
public class AppActivity extends Cocos2dxActivity {

    /** What a channel offers the game's Lua code. */
    public interface sdkInterface {
        String Login(String callback);

        String Logout(String callback);

        String MakePayment(String paymentInfo);

        String SyncPlayer(String args);

        String Exit(String args);

        String getChannelName();
    }

    /** The running activity, set in onCreate. */
    protected static AppActivity context;

    /**
     * All instances share this field, so the last activity constructed wins. The static methods
     * throw NullPointerException until one has been constructed.
     */
    private static sdkInterface sdk;

    public AppActivity(sdkInterface sdk) {
        AppActivity.sdk = sdk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public static String Login(String callback) {
        return sdk.Login(callback);
    }

    public static String Logout(String callback) {
        return sdk.Logout(callback);
    }

    public static String MakePayment(String paymentInfo) {
        return sdk.MakePayment(paymentInfo);
    }

    public static String SyncPlayer(String args) {
        return sdk.SyncPlayer(args);
    }

    public static String Exit(String args) {
        return sdk.Exit(args);
    }

    public static String getChannelName() {
        return sdk.getChannelName();
    }
}
