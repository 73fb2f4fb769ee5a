/*
 * Formats sport durations and pace for display from seconds and metres.
 */
package com.mitario.bracelet.databaseMoudle.sport;

public class SportUtil {
    private static double EARTH_RADIUS = 6378.137;
    private static double rad(double d)
    {
        return d * Math.PI / 180.0;
    }

    /**
     * For 3725 seconds: minute 62, hour 62/60%60 = 1, minute 2, second 5, giving "01:02:05".
     */
    public static String getTimeFormatHourMinuteSecond(int timeBySecond) {
        int minute = timeBySecond/ 60;
        int hour = minute / 60 % 60;
        minute %= 60;
        int second = timeBySecond %60;
        return String.format("%02d:%02d:%02d",hour,minute,second);
    }

    public static int getHour(int timeBySecond) {
        return timeBySecond/3600;
    }
    /**
     * Minute part only, so 3725 gives 2, not 62.
     */
    public static int getMinute(int timeBySecond) {
        return timeBySecond/60 % 60;
    }

    public static String getPeiSpeed(double distance, int curTimeBySecond){
        double speedMinute;
        // Minutes per km: 30 minutes over 5000 m gives 6'00".
        speedMinute = (double) curTimeBySecond / 60 / (distance / 1000L);
        // Whole minutes, with the fraction turned into seconds: 1500 s over 4000 m gives 6.25,
        // shown as 6'15".
        int peiMinute = (int) speedMinute;
        int peiSec = (int) (speedMinute * 60 % 60);
        return peiMinute + "'" + String.format("%02d", peiSec) + "\"";
    }

}
