package com.selviro.yykjble.utils;

import com.selviro.yykjble.bean.WomanHealthBean;

public class WomanHealthUtil {

    /**
     * Eight bytes: switch, reminder switch, days ahead, period length, cycle length, and the
     * last period's end as year - 2000, month, day.
     */
    public static byte[] womanHealthUtil(WomanHealthBean bean) {
        return new byte[]{
                (byte) (bean.isOpen() ? 1 : 0),
                (byte) bean.getUpRemind(),
                (byte) bean.getRemindTime(),
                (byte) bean.getMenstruationDateDurtion(),
                (byte) bean.getCircleDurtion(),
                (byte) (bean.getLastEndYear() - 2000),
                (byte) bean.getLastEndMonth(),
                (byte) bean.getLastEndDay()};
    }
}
