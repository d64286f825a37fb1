/*
 * Wraps the Baidu navigation SDK. initNavi initializes it with the app's storage path and the
 * folder name "lewei", and applies navigation settings once init succeeds. startNavi plans a route
 * between two map points and opens BDInnerNaviActivity when the SDK calls back to jump to
 * navigation. Before opening that screen, the listener checks the shared activities list and opens
 * nothing if one is already there. The listener also carries the IMEI, car id and destination
 * along to the screen.
 */
package com.garnera.lewei.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.garnera.lewei.app.LwApplication;
import com.garnera.lewei.ui.monitor.activity.BDInnerNaviActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NaviHelper {
	
    static String routeTag = null;
    
    /**
     * Searched by class name in onJumpToNavigator; this class only reads it.
     */
    public static List<Activity> activities = new LinkedList<Activity>();

	/**
	 * Passed to the SDK's init; it handles no message types.
	 */
	private static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    };
    
    /**
     * Passed to init; both playback callbacks do nothing.
     */
    private static BaiduNaviManager.TTSPlayStateListener ttsListener = new BaiduNaviManager.TTSPlayStateListener() {

    	@Override
    	public void playStart() {
    	}

    	@Override
    	public void playEnd() {
    	}

    };

	public static void initNavi(final Activity activity) {
        BaiduNaviManager.getInstance().init(activity, LwApplication.sdCardPath, "lewei", new BaiduNaviManager.NaviInitListener() {
        		@Override
                public void onAuthResult(int status, String msg) {
                    activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							
						}
                    });
                }
        		@Override
                public void initStart() {
                }

                @Override
                public void initSuccess() {
                	// Settings are applied only after the SDK reports a successful init; a failed
                	// init leaves them unset.
                	configureNavi();
                }

                @Override
                public void initFailed() {
                }
            }
        	, null
        	, handler
        	, ttsListener
        );
    }
	
	public static void startNavi(Activity activity, com.baidu.mapapi.model.LatLng p1, com.baidu.mapapi.model.LatLng p2, String imei, String carId) {
        launchRoute(activity, p1, p2, imei, carId);
	}

	private static void configureNavi()  {
		BNaviSettingManager.setShowTotalRoadConditionBar(1);
		BNaviSettingManager.setVoiceMode(1);
		BNaviSettingManager.setRealRoadCondition(1);
		Bundle bundle = new Bundle();
		bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
		BNaviSettingManager.setNaviSdkParam(bundle);
	}

	private static void launchRoute(final Activity activity, com.baidu.mapapi.model.LatLng p1, com.baidu.mapapi.model.LatLng p2, final String imei, final String carId) {
        // BNRoutePlanNode takes longitude before latitude, the reverse of LatLng, and the
        // coordinates are declared as BD09LL.
        BNRoutePlanNode startNode = new BNRoutePlanNode(p1.longitude, p1.latitude, null, "从这里开始", BNRoutePlanNode.CoordinateType.BD09LL);
        final BNRoutePlanNode endNode = new BNRoutePlanNode(p2.longitude, p2.latitude, null, "到这里结束", BNRoutePlanNode.CoordinateType.BD09LL);
		if (startNode != null && endNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list.add(startNode);
            list.add(endNode);

            // The first list node is the start and the second the end. The listener keeps the
            // start node to hand to the navigation screen.
            BaiduNaviManager.getInstance().launchNavigator(activity, list, 1, true, new NaviRoutePlanListener(startNode, imei, carId, activity, p2));
        }
    }

    static class NaviRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;
        private String imei;
		private String carId;
		private Activity activity;
		private LatLng p2;

        public NaviRoutePlanListener(BNRoutePlanNode node, String imei, String carId, Activity activity, LatLng p2) {
            mBNRoutePlanNode = node;
			this.imei = imei;
			this.carId = carId;
			this.activity = activity;
			this.p2 = p2;
        }

        @Override
        public void onJumpToNavigator() {
            // If a BDInnerNaviActivity is already in the list, nothing is opened.
            for (Activity ac : activities) {
                if (ac.getClass().getName().endsWith("BDInnerNaviActivity")) {
                    return;
                }
            }
            Intent intent = new Intent(activity, BDInnerNaviActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("routePlanNode", mBNRoutePlanNode);
            intent.putExtras(bundle);
            // IMEI and car id are attached together, and only when the IMEI is non-empty.
            if (!TextUtils.isEmpty(imei)) {
				intent.putExtra("imei", imei);
				intent.putExtra("carId", carId);
			}
			// The destination goes as "latitude,longitude" text, for example "30.5,114.3".
			intent.putExtra("endLL", p2.latitude + "," + p2.longitude);
            activity.startActivity(intent);
        }

        @Override
        public void onRoutePlanFailed() {
        	// A failed route plan only shows a short toast.
        	Toast.makeText(activity, "算路失败", Toast.LENGTH_SHORT).show();
        }
    }
	
}
