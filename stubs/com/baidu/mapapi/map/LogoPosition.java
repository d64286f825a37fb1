/** Stand-in for the map SDK's LogoPosition: where the map view puts its logo. */
package com.baidu.mapapi.map;

public enum LogoPosition {
    /**
     * The real enum also has top, centre and right positions.
     */
    logoPostionleftBottom
}
