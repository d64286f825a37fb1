/** Stand-in for the navigation SDK's BaiduNaviManager: init reports success at once; launchNavigator takes the route as planned and calls onJumpToNavigator (a route of fewer than two points fails). */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class BaiduNaviManager {
    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    /** The route last launched, shown by the guide view. */
    List<BNRoutePlanNode> route = new ArrayList<BNRoutePlanNode>();

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface TTSPlayStateListener {
        void playStart();

        void playEnd();
    }

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    /** No engine to load: reports the start, a passed authorization (status 0) and success. */
    public void init(Activity activity, String sdcardRoot, String appFolderName, NaviInitListener listener,
                     Object ttsCallback, Handler ttsHandler, TTSPlayStateListener ttsStateListener) {
        // No engine loads and all but the listener is ignored; success always follows.
        listener.initStart();
        listener.onAuthResult(0, "ok");
        listener.initSuccess();
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean realGps,
                                   RoutePlanListener listener) {
        if (nodes == null || nodes.size() < 2) {
            listener.onRoutePlanFailed();
            return false;
        }
        // The route is not planned, unlike the SDK's; the nodes are kept as given.
        route = new ArrayList<BNRoutePlanNode>(nodes);
        listener.onJumpToNavigator();
        return true;
    }
}
