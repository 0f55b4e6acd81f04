/*
 * Stand-in for the Cocos2d-x engine's Lua-Java bridge, which is not rebuilt here: there is no Lua,
 * so a call logs the Lua function's name and its argument (tag Cocos2dxLuaJavaBridge).
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    private static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, luaFunctionName + " " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "releaseLuaFunction " + luaFunctionId);
        return 0;
    }
}
