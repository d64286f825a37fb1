/*
 * Reply type whose data is a list of points, each giving position, heading, speed and time as
 * texts. Check BaseBean's status before reading data, because data stays null until set.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

/**
 * The track points of one car and device over a time span, in time order, for playback.
 */
public class DayPointsBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One track point. Coordinates are Strings as in the other beans; parse them before use.
     */
    public static class DataBean {

        /**
         * All five fields are Strings and read null until set. Double.parseDouble throws
         * NullPointerException on null and NumberFormatException on empty or non-numeric text, so
         * guard before parsing. Example: "30.25" parses to 30.25.
         */
        private String latitude;
        private String longitude;
        private String direction;
        private String speed;
        /**
         * gpsTime is kept as plain text; this class does not check or parse its format.
         */
        private String gpsTime;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getDirection() {
            return direction;
        }

        public String getSpeed() {
            return speed;
        }

        public String getGpsTime() {
            return gpsTime;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public void setGpsTime(String gpsTime) {
            this.gpsTime = gpsTime;
        }
    }
}
