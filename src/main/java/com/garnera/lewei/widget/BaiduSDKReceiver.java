/*
 * Logs the Baidu map SDK's key-check and network broadcasts under the BAIDUMAP_RELATED tag,
 * picking the message by exact action string.
 */
package com.garnera.lewei.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BaiduSDKReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.i("BAIDUMAP_RELATED", "onReceive: action: " + action);
		if (action.equals("permission check error")) {
			// error_code falls back to 0 when the broadcast carries none; any other action gets
			// only the generic line above.
			Log.i("BAIDUMAP_RELATED", "onReceive: key 验证出错! 错误码 :" + intent.getIntExtra
					("error_code",0)
					+ " ; 请在 AndroidManifest.xml 文件中检查 key 设置");
		} else if (action.equals("permission check ok")) {
			Log.i("BAIDUMAP_RELATED", "onReceive: key 验证成功! 功能可以正常使用");
		} else if (action.equals("network error")) {
			Log.i("BAIDUMAP_RELATED", "onReceive: 网络出错");
		}
	}
}
