/*
 * Collects minute-level sleep packets into shared static buffers, then turns them into daily
 * IDaySleepEntity summaries. receiveSleepData is called once per packet: it drops exact repeats,
 * parses the 4-byte records and files each sample under one of two date keys, split at minute 720.
 * handAllSleepData is then called once to dedupe, sort and total each key's samples, and it clears
 * the buffers so the next sync starts empty. receiveTotalSleepData reads a summary packet with a
 * fixed layout but only logs the result.
 */
package com.selviro.yykjble.ble.health.sleep;

import com.google.gson.Gson;
import com.selviro.yykjble.ble.health.DevBaseDataUtils;
import com.selviro.yykjble.ble.health.DevDateBean;
import com.selviro.yykjble.log.LogUtils;
import com.selviro.yykjble.utils.BleUtil;
import com.selviro.yykjble.utils.FileWriteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 * 手表睡眠 解析
 * </pre>
 */
public class SleepUtils {

    /**
     * A single shared Gson instance is used for both log text and the jsonDetails payload.
     */
    private static Gson gson = new Gson();

    public static Map<String, List<IDayMinuteSleepEntity>> sleepMap = new HashMap<>();
    /**
     * Keys are the whole packet as a hex string, so only byte-identical packets are dropped; this
     * lasts until clearBuffer.
     */
    private static HashSet<String> bleHexStringSet = new HashSet<>();//避免蓝牙重复回调
    /**
     * Maps each date key to the samples gathered across packets. clearBuffer swaps in a new map
     * instead of emptying the old one.
     */
    public static HashMap<String, List<IDayMinuteSleepEntity>> stringListHashMap = new HashMap<>();

    private SleepUtils() {
    }

    /**
     * 睡眠原始数据 接收。
     */
    public static void receiveSleepData(byte[] bytes) {
        // An exact repeat of a packet returns here, before anything is parsed or stored.
        String bleValue = BleUtil.byte2HexStr(bytes);
        if (bleHexStringSet.contains(bleValue)) {
            LogUtils.e("该段数据已经解析过了，不处理");
            return;
        } else {
            bleHexStringSet.add(bleValue);
        }

        LogUtils.e(bleValue);

        // Both keys come from the same two date bytes. Samples at or before minute 720 go under
        // the getFormatDate(-1) key and later ones under the plain key; for example offset 300
        // goes to the first and 1380 to the second.
        DevDateBean dateBean = DevBaseDataUtils.getDateBean(new byte[]{bytes[0], bytes[1]});
        String dateKey = dateBean.getFormatDate(-1);
        String dateKeyNoUpdate = dateBean.getFormatDate();

        List<IDayMinuteSleepEntity> curDateMinuteSleepList = getSleepMinuteData(bytes);
        String sleepLog = "debug==睡眠数据，分段分钟==>key:" + dateKey + "::" + gson.toJson(curDateMinuteSleepList);
        LogUtils.e(sleepLog);
        FileWriteUtils.initWrite(sleepLog, "sleep");

        List<IDayMinuteSleepEntity> oldDataIDayMinuteSleepList = stringListHashMap.get(dateKey);//前一天的数据
        List<IDayMinuteSleepEntity> newDataIDayMinuteSleepList = stringListHashMap.get(dateKeyNoUpdate);//当天的数据

        // Existing lists are appended to in place, so samples from several packets pile up under
        // one key in arrival order.
        if (oldDataIDayMinuteSleepList == null) {
            oldDataIDayMinuteSleepList = new ArrayList<>();
        }
        if (newDataIDayMinuteSleepList == null) {
            newDataIDayMinuteSleepList = new ArrayList<>();
        }

        for (IDayMinuteSleepEntity item : curDateMinuteSleepList) {
            if (item.getTimeOffset() <= 12 * 60) {//12 点及以前的数据归入前一天
                oldDataIDayMinuteSleepList.add(item);
            } else {
                newDataIDayMinuteSleepList.add(item);
            }
        }

        // A key is written only when its list has entries, so a packet never creates an empty
        // bucket.
        if (oldDataIDayMinuteSleepList.size() > 0) {
            stringListHashMap.put(dateKey, oldDataIDayMinuteSleepList);
        }
        if (newDataIDayMinuteSleepList.size() > 0) {
            stringListHashMap.put(dateKeyNoUpdate, newDataIDayMinuteSleepList);
        }
    }

    /**
     * 每次需要重新接收数据的时候，需要清空
     */
    public static void clearBuffer() {
        // Must run before a new sync starts, or stale packets would be treated as duplicates and
        // old samples would mix into the new totals.
        if (bleHexStringSet != null && bleHexStringSet.size() > 0) {
            bleHexStringSet.clear();
        }
        if (stringListHashMap != null) {
            stringListHashMap = new HashMap<>();
        }
    }


    /**
     * 获取分钟级睡眠数据
     */
    public static List<IDayMinuteSleepEntity> getSleepMinuteData(byte[] bytes) {
        // Layout: the count is in byte 3 and 4-byte records start at index 4. Each record holds a
        // minute offset in bytes 0 and 1 and a state in the low nibble of byte 3; byte 2 is
        // unused. For a 12-byte array with count 3, starts 4 and 8 pass the check (8 <= 8) and
        // start 12 is skipped.
        List<IDayMinuteSleepEntity> iDayMinuteSleepEntityList = new ArrayList<>();
        int count = BleUtil.byte2IntLR(bytes[3]);
        for (int i = 0; i < count; i++) {
            byte[] value = new byte[4];
            int startIndex = 4 + i * 4;
            if (startIndex <= bytes.length - value.length) {
                System.arraycopy(bytes, startIndex, value, 0, value.length);
                IDayMinuteSleepEntity iDayMinuteSleepEntity = new IDayMinuteSleepEntity();
                iDayMinuteSleepEntity.setTimeOffset(BleUtil.byte2IntLR(value[0], value[1]));
                // 睡眠状态取低 4 位
                iDayMinuteSleepEntity.setMode(BleUtil.byte2IntLR(value[3]) & 0x0F);
                iDayMinuteSleepEntityList.add(iDayMinuteSleepEntity);
            }
        }
        return iDayMinuteSleepEntityList;
    }


    /**
     * 通过分钟级睡眠数据 计算总计数据
     */
    private static IDaySleepEntity totalDayMinuteSleepData(List<IDayMinuteSleepEntity> iDayMinuteSleepEntityList) {
        // Each sample's state is credited with the minutes until the next sample, so the last
        // sample adds nothing and a list with fewer than two samples gives all zeros.
        IDaySleepEntity iDaySleepEntity = new IDaySleepEntity();
        int deep = 0;
        int light = 0;
        int awake = 0;

        if (iDayMinuteSleepEntityList == null || iDayMinuteSleepEntityList.size() < 2) {
            iDaySleepEntity.setDeep(deep);
            iDaySleepEntity.setLight(light);
            iDaySleepEntity.setAwake(awake);
            return iDaySleepEntity;
        }

        IDayMinuteSleepEntity oldSleEntity = null;
        IDayMinuteSleepEntity newSleEntity = null;
        int oldTimeOffset = 0;
        int newTimeOffset = 0;
        int size = iDayMinuteSleepEntityList.size();
        for (int i = 0; i < size - 1; i++) {
            oldSleEntity = iDayMinuteSleepEntityList.get(i);
            newSleEntity = iDayMinuteSleepEntityList.get(i + 1);

            oldTimeOffset = oldSleEntity.getTimeOffset();
            newTimeOffset = newSleEntity.getTimeOffset();


            int diffValue = 0;
            // A wrap adds a full day: deep at 1380 followed by 60 gives 60 + 1440 - 1380 = 120
            // deep minutes. Equal offsets would also take this branch and add 1440, which is why
            // handAllSleepData removes duplicate offsets before calling.
            if (newTimeOffset - oldTimeOffset > 0) {
                diffValue = newTimeOffset - oldTimeOffset;
            } else {//新来的数据比老的数据小，说明已经跨天了
                diffValue = newTimeOffset + (24 * 60) - oldTimeOffset;
            }
            // The interval goes to the earlier sample's state; codes other than 1 to 3 drop it
            // from every total.
            switch (oldSleEntity.getMode()) {
                case 1:
                    deep += diffValue; //以分钟为单位
                    break;
                case 2:
                    light += diffValue; //以分钟为单位
                    break;
                case 3:
                    awake += diffValue;//以分钟为单位
                    break;
                default:
                    break;
            }
        }

        iDaySleepEntity.setDeep(deep);
        iDaySleepEntity.setLight(light);
        iDaySleepEntity.setAwake(awake);

        return iDaySleepEntity;
    }

    /**
     * 蓝牙数据 收取完之后，需要手动转换 并且 统计睡眠为所需要的数据格式 。
     */
    public synchronized static List<IDaySleepEntity> handAllSleepData() {
        // The synchronized method runs over every buffered key. It keeps the first sample seen for
        // each offset, sorts the samples into sleep order, and totals them, adding one summary per
        // key in HashMap order, which is unordered.
        List<IDaySleepEntity> iDaySleepEntityList = new ArrayList<>();

        IDaySleepEntity iDaySleepEntity = null;

        for (Map.Entry<String, List<IDayMinuteSleepEntity>> entry : stringListHashMap.entrySet()) {
            String key = entry.getKey();

            // The key part is the same for every item in one entry, so in effect this dedupes on
            // offset alone; the first arrival wins.
            Set<String> tempSet = new HashSet<>();
            List<IDayMinuteSleepEntity> tempList = new ArrayList<>();
            tempList.addAll(entry.getValue());

            // 去掉时间偏移重复的数据
            List<IDayMinuteSleepEntity> distinctList = new ArrayList<>();
            String value = null;
            for (IDayMinuteSleepEntity item : tempList) {
                value = key + "_" + item.getTimeOffset();
                LogUtils.e("===timeOffset==>" + value);
                if (tempSet.add(value)) {
                    distinctList.add(item);
                }
            }

            //下面是为了把睡眠数据排好序
            tempList = sortList(distinctList);

            // Sorting must come before totaling, because the totals use consecutive pairs and
            // assume time order across midnight.
            iDaySleepEntity = totalDayMinuteSleepData(tempList);
            iDaySleepEntity.setDate(key);
            iDaySleepEntity.setItemCount(tempList.size());

            String sleepDetailInfo = "排序后的睡眠：" + gson.toJson(tempList);
            LogUtils.e(sleepDetailInfo);
            FileWriteUtils.initWrite(sleepDetailInfo, "sleep");

            iDaySleepEntity.setJsonDetails(gson.toJson(tempList));//明细json

            // This logs the raw buffered list, before duplicates are removed and before sorting.
            String sleepLog = "debug==睡眠数据，统计后==>" + gson.toJson(entry.getValue());
            LogUtils.e(sleepLog);
            FileWriteUtils.initWrite(sleepLog, "sleep");
            if (iDaySleepEntity != null) {
                iDaySleepEntityList.add(iDaySleepEntity);
            }
        }

        // The buffers are reset after the summaries are built, so a second call without new
        // packets returns an empty list.
        clearBuffer();
        return iDaySleepEntityList;
    }


    /**
     * 有天睡眠数据，直接通知的模式
     */
    public static void receiveTotalSleepData(byte[] bytes) {
        LogUtils.e("直接通知睡眠数据为：" + BleUtil.byte2HexStr(bytes));
        // Fixed layout: bytes 0-1 date, 2-3 start minute, 4-5 light, 6-7 deep, 8-9 end minute,
        // 10-11 awake. It needs at least 10 bytes, and 12 when the end is 0xFFFF. The entity is
        // only logged, not returned or stored.
        DevDateBean dateBean = DevBaseDataUtils.getDateBean(new byte[]{bytes[0], bytes[1]});
        IDaySleepEntity iDaySleepEntity = new IDaySleepEntity();
        iDaySleepEntity.setDate(dateBean.getFormatDate());
        iDaySleepEntity.setJsonDetails("[]");
        iDaySleepEntity.setStartTimeOffset(BleUtil.byte2IntLR(bytes[2], bytes[3]));
        iDaySleepEntity.setLight(BleUtil.byte2IntLR(bytes[4], bytes[5]));
        if (iDaySleepEntity.getLight() == 0xFFFF) {
            iDaySleepEntity.setLight(0);
        }
        iDaySleepEntity.setDeep(BleUtil.byte2IntLR(bytes[6], bytes[7]));
        if (iDaySleepEntity.getDeep() == 0xFFFF) {
            iDaySleepEntity.setDeep(0);
        }
        iDaySleepEntity.setEndTimeOffset(BleUtil.byte2IntLR(bytes[8], bytes[9]));
        if (iDaySleepEntity.getEndTimeOffset() == 0xFFFF) {
            // The device's own awake field is used only when no end time is given.
            int am = BleUtil.byte2IntLR(bytes[10], bytes[11]);
            iDaySleepEntity.setAwake(am == 0xFFFF ? 0 : am);
        } else {
            // Awake is the span minus deep and light. For start 1380, end 420, deep 200 and light
            // 220, the wrap branch gives 420 + 1440 - 1380 - 200 - 220 = 60.
            if (iDaySleepEntity.getEndTimeOffset() > iDaySleepEntity.getStartTimeOffset()) {
                iDaySleepEntity.setAwake(iDaySleepEntity.getEndTimeOffset() - iDaySleepEntity.getStartTimeOffset() - iDaySleepEntity.getDeep() - iDaySleepEntity.getLight());
            } else {
                int culated = iDaySleepEntity.getEndTimeOffset() + (24 * 60) - iDaySleepEntity.getStartTimeOffset() - iDaySleepEntity.getDeep() - iDaySleepEntity.getLight();
                iDaySleepEntity.setAwake(culated);
            }

        }
        String sleepLog = "debug==睡眠数据，统计后==>" + gson.toJson(iDaySleepEntity);
        LogUtils.e(sleepLog);
    }


    /**
     * 根据timeOffset大小，从小到大排序，同时处理0点以后的数据排序在0点以前的数据之后
     */
    public static List<IDayMinuteSleepEntity> sortList(List<IDayMinuteSleepEntity> iDayMinuteSleepEntityList) {
        // An in-place selection sort that returns the same list. Offsets after minute 720 come
        // first in ascending order, then those at or before 720 in ascending order. For example,
        // 300, 1400, 60, 1300 becomes 1300, 1400, 60, 300.
        for (int i = 0; i < iDayMinuteSleepEntityList.size(); i++) {
            // 记录最小值
            IDayMinuteSleepEntity min = iDayMinuteSleepEntityList.get(i);
            // 定义最小值下标,默认第一个为最小值下标
            int minKey = i;
            for (int j = i + 1; j < iDayMinuteSleepEntityList.size(); j++) {
                // If the candidate is later than the current minimum, it is taken only when it is
                // after noon and the minimum is not. Otherwise both are kept in their own half and
                // the earlier one wins.
                if (min.getTimeOffset() < iDayMinuteSleepEntityList.get(j).getTimeOffset()) {
                    if (iDayMinuteSleepEntityList.get(j).getTimeOffset() > 12 * 60 && min.getTimeOffset() <= 12 * 60) {
                        // 当前最小值在中午以前，而当前值在中午以后，则当前值排在前面
                        min = iDayMinuteSleepEntityList.get(j);
                        minKey = j;
                    }
                    continue;
                } else {
                    // 最小值和当前值都在中午以后，则取当前值
                    if (min.getTimeOffset() > 12 * 60 && iDayMinuteSleepEntityList.get(j).getTimeOffset() > 12 * 60) {
                        min = iDayMinuteSleepEntityList.get(j);
                        minKey = j;
                    }
                    // 只有最小值和当前值都在中午以前，才取当前值
                    if (min.getTimeOffset() > 12 * 60 || iDayMinuteSleepEntityList.get(j).getTimeOffset() > 12 * 60) {
                        continue;
                    }
                }

                min = iDayMinuteSleepEntityList.get(j);
                minKey = j;
            }
            // 将最小数放到前面
            if (minKey != i) {
                // Each pass moves one element into place, so the cost grows with the square of the
                // sample count.
                IDayMinuteSleepEntity temp = iDayMinuteSleepEntityList.get(i);
                iDayMinuteSleepEntityList.set(i, iDayMinuteSleepEntityList.get(minKey));
                iDayMinuteSleepEntityList.set(minKey, temp);
            }
        }
        return iDayMinuteSleepEntityList;
    }
}
