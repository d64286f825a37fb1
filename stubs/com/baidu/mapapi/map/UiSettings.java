/** Stand-in for the map SDK's UiSettings: the map's gesture switches. */
package com.baidu.mapapi.map;

public class UiSettings {
    boolean overlookingGesturesEnabled = true;

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }
}
