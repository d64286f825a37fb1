/** Not an SDK class: the location setting the location, geocode and district stand-ins read (system properties lewei.*). */
package com.baidu.location;

public final class LocationSetting {
    private LocationSetting() {
    }

    public static double latitude() {
        return Double.parseDouble(System.getProperty("lewei.lat", "39.9087"));
    }

    public static double longitude() {
        return Double.parseDouble(System.getProperty("lewei.lng", "116.3975"));
    }

    public static String city() {
        return System.getProperty("lewei.city", "北京市");
    }

    public static String district() {
        return System.getProperty("lewei.district", "东城区");
    }
}
