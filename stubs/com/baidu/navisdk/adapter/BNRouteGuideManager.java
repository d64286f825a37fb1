/** Stand-in for the navigation SDK's BNRouteGuideManager: the guide screen is a plain text view naming the route's start and end; back ends the guidance. */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BNRouteGuideManager {
    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();

    private TextView guideView;
    private OnNavigationListener listener;
    private BNRoutePlanNode startNode;
    private BNRoutePlanNode endNode;
    private List<CustomizedLayerItem> layerItems = new ArrayList<CustomizedLayerItem>();
    private boolean layerShown;

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    public static class CustomizedLayerItem {
        final double longitude;
        final double latitude;
        final BNRoutePlanNode.CoordinateType coordinateType;
        final Drawable icon;
        final int alignType;

        public CustomizedLayerItem(double longitude, double latitude, BNRoutePlanNode.CoordinateType coordinateType,
                                   Drawable icon, int alignType) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.coordinateType = coordinateType;
            this.icon = icon;
            this.alignType = alignType;
        }
    }

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    /** Starts guiding along the route last launched and returns the guide view. */
    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        List<BNRoutePlanNode> route = BaiduNaviManager.getInstance().route;
        startNode = route.isEmpty() ? null : route.get(0);
        endNode = route.isEmpty() ? null : route.get(route.size() - 1);
        // The SDK's guide screen is a map with guidance; here it is a text view of the route's
        // ends.
        guideView = new TextView(activity);
        showRoute();
        return guideView;
    }

    public boolean resetEndNodeInNavi(BNRoutePlanNode node) {
        endNode = node;
        showRoute();
        return true;
    }

    private void showRoute() {
        if (guideView != null) {
            guideView.setText(describe(startNode) + " → " + describe(endNode));
        }
    }

    private static String describe(BNRoutePlanNode node) {
        return node == null ? "?" : String.format(Locale.US, "%.6f,%.6f", node.getLatitude(), node.getLongitude());
    }

    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
        // The items are only kept, and showCustomizedLayer only records a flag; unlike the SDK, no
        // icons are drawn.
        layerItems = new ArrayList<CustomizedLayerItem>(items);
    }

    public void showCustomizedLayer(boolean show) {
        layerShown = show;
    }

    /** Back leaves the guidance: the listener hears that it ended. */
    public void onBackPressed(boolean fromUser) {
        if (listener != null) {
            listener.onNaviGuideEnd();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        guideView = null;
        listener = null;
    }
}
