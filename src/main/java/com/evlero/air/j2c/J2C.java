/*
 * Hands a result code and JSON text to the game's native callback, either at once on the calling
 * thread or queued through the running activity's runOnGLThread when onGLThread is true.
 */
package com.evlero.air.j2c;

import com.evlero.air.airraidnewwx;

/* 回调游戏(native): code 见 Const.Interf_Callback_*, json 见 Const.IT_JKEY_* */
public class J2C {

	public static void _callbackPlatformFunc(final int code, final String json, boolean onGLThread)
	{
		if(onGLThread)
		{
			airraidnewwx.getActivity().runOnGLThread(new Runnable() {
				@Override
				public void run() {
					callbackPlatformFunc(code, json);
				}
			});
		}
		else
		{
			callbackPlatformFunc(code, json);
		}
	}

	private static native void callbackPlatformFunc(int code, String json);
}
