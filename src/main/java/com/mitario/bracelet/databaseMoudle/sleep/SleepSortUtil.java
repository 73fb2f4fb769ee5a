/*
 * Turns per-day minute sleep records received from the device into stored daily summaries.
 * transDayMinuteSleepEntity copies each device record into a DayMinuteSleepEntity under the same
 * day key. handAllSleepData then works day by day: it merges those records with the details
 * already stored for the current user, drops repeated time offsets, orders the evening before the
 * morning, sums the time spent in each mode and saves the result through SleepServiceImpl. Both
 * entry points are synchronized on the class, so two batches cannot interleave the read, merge and
 * save of the same day.
 */
package com.mitario.bracelet.databaseMoudle.sleep;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ys.module.log.LogUtils;
import com.selviro.blue.utils.FileWriteUtils;
import com.selviro.yykjble.ble.health.sleep.IDayMinuteSleepEntity;
import com.mitario.bracelet.observerModule.DataSyncHelper;
import com.mitario.bracelet.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 类说明：睡眠分类数据的排序
 *
 */
public class SleepSortUtil {
    /**
     * Used for the logging and for the details JSON written on save.
     */
    private static Gson gson = new Gson();

    /**
     * 解析数据
     * @param originalData
     * @return
     */
    public synchronized static HashMap<String, List<DayMinuteSleepEntity>> transDayMinuteSleepEntity(HashMap<String, List<IDayMinuteSleepEntity>> originalData) {
        HashMap<String, List<DayMinuteSleepEntity>> map = new HashMap<>();
        for (Map.Entry<String, List<IDayMinuteSleepEntity>> entry : originalData.entrySet()) {
            List<IDayMinuteSleepEntity> deviceEntries = entry.getValue();
            List<DayMinuteSleepEntity> dayMinuteSleepEntityList = new ArrayList<>();
            // Logs the whole input once per day entry, not only this entry.
            FileWriteUtils.initWrite("传输过来的数据："+new Gson().toJson(originalData),"sleep");
            // A null or empty device list still yields an empty list under its key.
            if (deviceEntries != null && deviceEntries.size()>0) {
                for (IDayMinuteSleepEntity elem : deviceEntries) {
                    DayMinuteSleepEntity dayMinuteSleepEntity = new DayMinuteSleepEntity(elem.getTimeOffset(), elem.getMode());
                    dayMinuteSleepEntityList.add(dayMinuteSleepEntity);
                }
            }
            map.put(entry.getKey(), dayMinuteSleepEntityList);
        }
        FileWriteUtils.initWrite("解析后的数据："+new Gson().toJson(map),"sleep");
        return map;

    }


    /**
     * 处理所有的睡眠数据
     * @param data
     */
    public synchronized static void handAllSleepData(HashMap<String, List<DayMinuteSleepEntity>> data) {
        for (Map.Entry<String, List<DayMinuteSleepEntity>> entry : data.entrySet()) {
            //按日期逐天处理并保存
            String time = entry.getKey();
            Set<String> temp = new HashSet<>();
            //首先查询指定这一天是否有睡眠数据了，若有，则和新添的数据合并
            List<DayMinuteSleepEntity> dayMinuteSleepEntityList = new ArrayList<>();
            // Looks up the stored summary by the current user and this day's key, so existing
            // details can be merged with the new ones.
            DaySleepEntity daySleepEntity = SleepServiceImpl.getInstance().getDaySleepData(UserUtils.getUserId(), time);
            if (daySleepEntity!=null){//如果有此时的数据，合并数据
                if (!TextUtils.isEmpty(daySleepEntity.getJsonDetails())){//如果里边有数据，合并
                   List<DayMinuteSleepEntity> dayMinuteSleepEntities=new Gson().fromJson(daySleepEntity.getJsonDetails(), new TypeToken<List<DayMinuteSleepEntity>>(){}.getType());
                    dayMinuteSleepEntityList.addAll(dayMinuteSleepEntities);//将已经存在的添加进来
                }
            }

            // Stored records come first and new ones after, so when both share a time offset the
            // dedup below keeps the stored record and its mode.
            dayMinuteSleepEntityList.addAll(entry.getValue());//将当前解析过的数值存放进来
            FileWriteUtils.initWrite("开始统计数据的："+new Gson().toJson(dayMinuteSleepEntityList),"sleep");

            List<DayMinuteSleepEntity> dUnique = new ArrayList<>();
            for (DayMinuteSleepEntity s : dayMinuteSleepEntityList) {
                // Offsets alone decide uniqueness, since time is the same for the whole day.
                String key = time + "_" + s.getTimeOffset();
                LogUtils.e("===timeOffset==>" + key);
                if (temp.add(key)) {//保证数据的唯一性，剔除重复的数据，以免多次接收后出现重复的数据
                    dUnique.add(s);
                }
            }
            // sortList reorders dUnique in place and returns it.
            List<DayMinuteSleepEntity> list = sortList(dUnique);
            DaySleepEntity totalSleep = totalDayMinuteSleepData(list);

            totalSleep.setUserId(UserUtils.getUserId());
            totalSleep.setDate(time);
            // This is the same date_userId key that saveDaySleepData builds again when saving.
            totalSleep.setDataId(totalSleep.getDate() + "_" + totalSleep.getUserId());
            LogUtils.e("debug==key===>" + entry.getKey());
            LogUtils.e("debug==val===>" + gson.toJson(list));
            FileWriteUtils.initWrite("排序后的睡眠："+gson.toJson(list),"sleep");
            totalSleep.setJsonDetails(gson.toJson(list));
            //保存主数据
            SleepServiceImpl.getInstance().saveDaySleepData(totalSleep);
            // A sync notice goes out after each day is saved, so a batch of several days notifies
            // once per day.
            DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_SLEEP);
            // This logs the merged list before duplicates were removed.
            FileWriteUtils.initWrite("debug==睡眠数据，统计后==>" + gson.toJson(dayMinuteSleepEntityList),"sleep");

        }
    }

    /**
     * 排序：12点以后（前一天晚上）的时间排在12点以前（当天早上）的时间前面
     *
     * @param list
     * @return
     */
    public static List<DayMinuteSleepEntity> sortList(List<DayMinuteSleepEntity> list) {
        //选择排序
        int i, j, min_index;
        // Selection sort with a two-group order: offsets above 720 come first in ascending order,
        // then offsets up to 720 in ascending order. E.g. for [300, 1380, 60, 1320], pass 0 moves
        // min from 300 to 1380 to 1320 and swaps it with 300; later passes find the rest in place,
        // giving [1320, 1380, 60, 300]. It changes the given list.
        for (i = 0; i < list.size(); i++) {
            DayMinuteSleepEntity min = list.get(i);
            min_index = i;
            for (j = i + 1; j < list.size(); j++) {
                // When min has the smaller offset, list[j] replaces it only if list[j] is after
                // noon and min is not.
                if (min.getTimeOffset() < list.get(j).getTimeOffset()) {
                    if (list.get(j).getTimeOffset() <= 12 * 60
                            || min.getTimeOffset() > 12 * 60) {//同一侧时min不变
                        continue;
                    } else {//min在12点及以前，list[j]在12点以后，list[j]排在前面
                        min = list.get(j);
                        min_index = j;
                    }
                } else {
                    // Here list[j] has an offset no larger than min. It wins when both sit in the
                    // same group, while an after-noon min stays ahead of a morning list[j].
                    if (min.getTimeOffset() > 12*60//两个时间都在12点以后，取较小的
                            && list.get(j).getTimeOffset() > 12*60) {
                        min = list.get(j);
                        min_index = j;
                    }

                    if(min.getTimeOffset()<=12*60 //两个时间都在12点及以前，取较小的
                            && list.get(j).getTimeOffset() <=12*60
                    ){
                        min = list.get(j);
                        min_index = j;
                    }
                }
            }

            if (min_index != i) {
                DayMinuteSleepEntity temp = list.get(i);
                list.set(i, list.get(min_index));
                list.set(min_index, temp);
            }

        }
        return list;
    }


    /**
     * @return
     * @description 统计这天的深睡眠、浅睡眠和清醒时长
     */
    private static DaySleepEntity totalDayMinuteSleepData(List<DayMinuteSleepEntity> list) {
        DaySleepEntity sleepEntity = new DaySleepEntity();
        // Fewer than two records give no spans, so all three totals are 0.
        if (list == null || list.size() < 2) {
            sleepEntity.setDeep(0);
            sleepEntity.setLight(0);
            sleepEntity.setAwake(0);
            return sleepEntity;
        }
        int light = 0, deep = 0, awake = 0;

        int size = list.size();
        DayMinuteSleepEntity dayMinuteSleepEntity;
        DayMinuteSleepEntity nextEntity;

        // Each record's mode owns the time until the next record, so the last record adds nothing.
        for (int i = 0; i < size - 1; i++) {
            dayMinuteSleepEntity = list.get(i);
            nextEntity = list.get(i + 1);
            int time;
            // A next offset not larger than the current one is read as crossing midnight, e.g.
            // 1380 then 60 gives 60 + 1440 - 1380 = 120 minutes.
            if (nextEntity.getTimeOffset() - dayMinuteSleepEntity.getTimeOffset() > 0) {
                time = nextEntity.getTimeOffset() - dayMinuteSleepEntity.getTimeOffset();
            } else {//跨过零点时加上一天的分钟数
                time = nextEntity.getTimeOffset() + (24 * 60) - dayMinuteSleepEntity.getTimeOffset();
            }
            // Modes other than 1, 2 and 3 let their span pass uncounted.
            switch (dayMinuteSleepEntity.getMode()) {
                case 1://深度睡眠
                    deep += time;
                    break;
                case 2://浅睡眠
                    light += time;
                    break;
                case 3://清醒时间
                    awake += time;
                    break;
                default:
                    break;
            }

        }

        sleepEntity.setDeep(deep);
        sleepEntity.setLight(light);
        sleepEntity.setAwake(awake);
        sleepEntity.setUserId(UserUtils.getUserId());
        return sleepEntity;
    }


}
