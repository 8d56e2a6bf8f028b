// Stand-in for the Unity engine's UnityPlayer (Unity is not rebuilt here): a message to the game becomes one log line.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + " " + method + " " + message);
	}
}
