/*
 * Gathers static helpers around the Baidu map SDK: a bearing between two points, moving and
 * fitting the camera, drawing a two-point line and reverse geocoding. It also opens Baidu Map's
 * panorama or offers to install the app. markerFromIntent and putMarkerExtras are a matched pair
 * that pass a MarkerBean between screens through Intent extras under "carId", "direction",
 * "licensenum", "point" and "icon". startLocating borrows the application's location helper and
 * hands the location it receives to AppState.
 */
package com.garnera.lewei.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch;
import com.garnera.lewei.R;
import com.garnera.lewei.app.LwApplication;
import com.garnera.lewei.bean.nbean.MarkerBean;
import com.garnera.lewei.widget.LocationHelper;
import com.garnera.lewei.widget.LocationLogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:百度地图工具
 */
public class MapUtils {
    /**
     * Kept static so the listener built in startLocating can stop the same helper that delivered
     * the location.
     */
    private static LocationHelper locator;

    /**
     * Gives degrees clockwise from north, so 0 is north and 90 is east. The value is not
     * normalized and can fall anywhere from -90 to 270.
     */
    public static double bearing(com.baidu.mapapi.model.LatLng from, com.baidu.mapapi.model.LatLng to) {
        double angle = 0;
        // Identical points return 0, and an equal latitude is handled separately because the atan
        // ratio below would divide by zero.
        if (from.longitude == to.longitude && from.latitude == to.latitude) return 0;
        if (from.latitude == to.latitude) {
            if (from.longitude - to.longitude > 0) {
                angle = -90;
            } else {
                angle = 90;
            }
        } else {
            // atan gives -90 to 90 degrees. For example, from latitude 0, longitude 0 to latitude
            // 1, longitude 1 the ratio is 1, which gives 45.
            angle = Math.atan((from.longitude - to.longitude) / (from.latitude - to.latitude)) * 360 / (2 * Math.PI);//中间的极坐标的角
            // atan cannot tell a southward target from a northward one, so 180 is added. Going to
            // latitude -1, longitude -1 gives 45 + 180 = 225.
            if (from.latitude > to.latitude) {
                angle += 180;
            }
        }
        return angle;
    }

    public static MarkerBean markerFromIntent(Intent i, BaiduMap map) {
        Marker marker = null;
        // A missing carId reads as 0.
        int carId = i.getIntExtra("carId", 0);
        MarkerBean markerBean = new MarkerBean(marker, carId);
        LatLng point = i.getParcelableExtra("point");
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap((Bitmap) i.getParcelableExtra("icon"));
        String direction = i.getStringExtra("direction");
        String licensenum = i.getStringExtra("licensenum");
        // Without a point, no overlay is added and the bean keeps a null marker. This matches
        // putMarkerExtras, which writes point and icon only when a marker exists.
        if (point != null) {
            // direction is parsed as a float here only to rotate the marker; the raw string is
            // also stored on the bean below.
            marker = (Marker) map.addOverlay(new MarkerOptions().position(point).rotate(Float.parseFloat(direction)).icon(icon));
            markerBean.setMarker(marker);
        }
        markerBean.setLicenseNum(licensenum);
        markerBean.setRotate(direction);
        return markerBean;
    }

    public static void startLocating() {
        locator = LwApplication.getInstance().getServiceHelper();
        // The listener stores the received location in AppState and then stops the helper through
        // the static field.
        locator.addListener(new LocationLogListener() {
            @Override
            public void handleLocation(BDLocation location) {
                AppState.getInstance().setLastLocation(location);
                locator.stop();
            }
        });
        locator.setOption(locator.getDefaultOption());
        locator.start();
    }

    /**
     * 显示是否安装百度地图dialog
     *
     * @param context
     */
    public static void showInstallBaiduDialog(final Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        dialog.setTitle("提示");
        dialog.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        // Confirm hands off to the SDK's helper for getting the Baidu Map app;
                        // cancel only closes the dialog.
                        OpenClientUtil.getLatestBaiduMapApp(context);
                    }
                });

        dialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });

        dialog.create().show();
    }

    /**
     * 全景图
     *
     * @param context
     * @param panoId
     */
    public static void openPanorama(final Context context, final String panoId) {
        // Checked first, so a missing app goes straight to the install prompt without the confirm
        // dialog.
        boolean baiduInstalled = isPackageInstalled(context, "com.baidu.BaiduMap");
        if (baiduInstalled) {
            DialogUtil.showConfirmDialog(context, "即将跳转全景页面", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        BaiduMapPoiSearch.openBaiduMapPanoShow(panoId, context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showInstallBaiduDialog(context);
                    }
                }
            });
        } else {
            showInstallBaiduDialog(context);
        }
    }


    public static void putMarkerExtras(Intent i, MarkerBean mapMarker) {
        // A null bean writes no extras, so markerFromIntent then sees carId 0 and no point.
        if (mapMarker != null) {
            i.putExtra("carId", mapMarker.getCarId());
            i.putExtra("direction", mapMarker.getRotate());
            i.putExtra("licensenum", mapMarker.getLicenseNum());
            if (mapMarker.getMarker() != null) {
                i.putExtra("point", mapMarker.getMarker().getPosition());
                // The icon travels as a Bitmap extra, which markerFromIntent turns back into a
                // descriptor.
                i.putExtra("icon", mapMarker.getMarker().getIcon().getBitmap());
            }
        }
    }


    public static void animateToPoint(com.baidu.mapapi.map.BaiduMap mBaiduMap, LatLng pos, float level) {
        // A null map is ignored; otherwise the camera animates to pos at the given zoom level.
        if (mBaiduMap != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(pos).zoom(level);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }


    public static void drawLine(com.baidu.mapapi.map.BaiduMap mBaiduMap, LatLng carPos, LatLng pointPos) {
        // R.color.mapblue is a colour, not an image to decode: the texture is a bitmap filled with it.
        Bitmap blue = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        blue.eraseColor(LwApplication.getInstance().getResources().getColor(R.color.mapblue));
        BitmapDescriptor blueTexture = BitmapDescriptorFactory.fromBitmap(blue);

        List<BitmapDescriptor> textureList = new ArrayList<BitmapDescriptor>();
        textureList.add(blueTexture);

        List<com.baidu.mapapi.model.LatLng> points = new ArrayList<com.baidu.mapapi.model.LatLng>();
        List<Integer> textureIndexs = new ArrayList<Integer>();

        // Both points use texture index 0, the single blue texture, so the whole segment has one
        // colour.
        points.add(carPos);
        textureIndexs.add(0);

        points.add(pointPos);
        textureIndexs.add(0);

        OverlayOptions polyline = new PolylineOptions().width(15)
                .color(0xAA5898F7).points(points).customTextureList(textureList)
                .textureIndex(textureIndexs);
        mBaiduMap.addOverlay(polyline);
    }

    public static void fitBounds(BaiduMap mBaiduMap, List<LatLng> latLngs) {
        // A null map or an empty list does nothing. Otherwise the camera jumps, without animation,
        // to a bounds that includes every point.
        if (mBaiduMap != null && latLngs.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : latLngs) {
                builder.include(latLng);
            }
            mBaiduMap.setMapStatus((MapStatusUpdateFactory.newLatLngBounds(builder.build())));
        }
    }

    public static void reverseGeocode(LatLng pos, OnGetGeoCoderResultListener geoCoderListener) {
        if (pos != null) {
            GeoCoder mSearch = GeoCoder.newInstance();
            ReverseGeoCodeOption option = new ReverseGeoCodeOption();
            option.location(pos);
            mSearch.reverseGeoCode(option);
            // Each call makes a new GeoCoder, and the result is delivered to geoCoderListener.
            mSearch.setOnGetGeoCodeResultListener(geoCoderListener);
        }
    }

    public static void fitBoundsZoomOut(BaiduMap mBaiduMap, List<LatLng> latLngs) {
        if (mBaiduMap != null && latLngs.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : latLngs) {
                builder.include(latLng);
            }
            mBaiduMap.setMapStatus((MapStatusUpdateFactory.newLatLngBounds(builder.build())));
            // After fitting, the camera zooms out by a further 0.2 levels.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomBy(-0.2f));
        }


    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Collects every installed package name and checks membership; a null package list makes
        // the result false.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        List<String> packageList = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageList.add(packName);
            }
        }
        return packageList.contains(packageName);
    }
}
