/*
 * Decodes alarm entries from device bytes into AlarmClockBean lists, in three frame layouts: bare
 * 5-byte records from offset 0, 5-byte records after an 8-byte header, or 8-byte slots from offset
 * 11. Each record packs its fields into bits: byte0 bits 7-2 are the year offset from 2000; month
 * is byte0 bits 1-0 over byte1 bits 7-6; day is byte1 bits 5-1; hour is byte1 bit 0 over byte2
 * bits 7-4; minute is byte2 bits 3-0 over byte3 bits 7-6; serialId is byte3 bits 5-3; report is
 * byte4 bits 6-0.
 */
package com.mitario.bracelet.ble.utils;

import com.ys.module.log.LogUtils;
import com.mitario.bracelet.ble.bean.AlarmClockBean;

import java.util.ArrayList;
import java.util.List;

import npLog.nopointer.core.NpLog;

import npble.nopointer.util.BleUtil;

public class AlarmClockUtils {

    public static List<AlarmClockBean> parsingAlarmClockForZero(byte[] vales){
        List<AlarmClockBean> mData = new ArrayList<>();
        int bytes = vales.length;
        // Record count is length/5, so any trailing bytes short of a full record are ignored; an
        // empty array gives an empty list.
        for (int i = 0; i <bytes/5; i++) {
            AlarmClockBean data=new AlarmClockBean();
            int t = 0;
            data.setYear((((vales[t+i*5])&0xFF)>>2)+2000);
            data.setMonth((((vales[t+i*5])&0x03)<<2)+(((vales[1+t+i*5])&0xFF)>>6));
            data.setDay((((vales[1+t+i*5])&0x3F)>>1));
            // Example: byte1 bit 0 = 0, byte2 = 0x7C and byte3 = 0x48 give hour 7, minute 12*4+1 =
            // 49 and serialId 1.
            data.setHour((((vales[1+t+i*5])&0x01)<<4)+(((vales[2+t+i*5])&0xFF)>>4));
            data.setMinute((((vales[2+t+i*5])&0x0F)<<2)+(((vales[3+t+i*5])&0xFF)>>6));
            data.setSerialId((((vales[3+t+i*5])&0x3F)>>3));
            data.setReport((vales[4+t+i*5])&0x7F);
            mData.add(data);
        }
        return mData;
    }




    public static List<AlarmClockBean> parsingAlarmClockForFive(byte[] vales){
        List<AlarmClockBean> mData = new ArrayList<>();
        if(vales.length>=8) {
           // Bytes 6-7 hold the big-endian payload length, and the records start right after them
           // at offset 8.
           int bytes=((vales[(6 + 0)] & 0xFF) << 8) + (vales[(7 + 0)] & 0xFF);
            int num=bytes/5;
            // When the array is shorter than the header promises, nothing is parsed and the empty
            // list comes back without the error log.
            if(vales.length>=8+num*5){
                for (int i = 0; i <num; i++) {
                    AlarmClockBean data=new AlarmClockBean();
                    int t = 8;
                    data.setYear((((vales[t+i*5])&0xFF)>>2)+2000);
                    data.setMonth((((vales[t+i*5])&0x03)<<2)+(((vales[1+t+i*5])&0xFF)>>6));
                    data.setDay((((vales[1+t+i*5])&0x3F)>>1));
                    data.setHour((((vales[1+t+i*5])&0x01)<<4)+(((vales[2+t+i*5])&0xFF)>>4));
                    data.setMinute((((vales[2+t+i*5])&0x0F)<<2)+(((vales[3+t+i*5])&0xFF)>>6));
                    data.setSerialId((((vales[3+t+i*5])&0x3F)>>3));
                    data.setReport((vales[4+t+i*5])&0x7F);
                    mData.add(data);
                }
            }
        }else{
            String error="闹钟数据出错："+ BleUtil.byte2HexStr(vales);
            LogUtils.e(error);
            NpLog.eAndSave(error);
        }

        return mData;
    }


    /**
     * 闹钟
     * @return
     */
    public static List<AlarmClockBean> parsingAlarmClock(byte[] vales){
        List<AlarmClockBean> mData = new ArrayList<>();
        if(vales.length<8){
            return mData;
        }
        int bytes=((vales[(6 + 0)] & 0xFF) << 8) + (vales[(7 + 0)] & 0xFF);
        // Each record occupies an 8-byte slot starting at offset 11; only the first five bytes of
        // a slot are read.
        int num=bytes/8;
        for (int i = 0; i <num; i++) {
            int t = 11;
            // Stops at the first slot whose fifth byte would fall past the array, so the records
            // that fit are still returned.
            if(4+t+i*8>=vales.length){
                break;
            }
            AlarmClockBean data=new AlarmClockBean();
            data.setYear((((vales[t+i*8])&0xFF)>>2)+2000);
            data.setMonth((((vales[t+i*8])&0x03)<<2)+(((vales[1+t+i*8])&0xFF)>>6));
            data.setDay((((vales[1+t+i*8])&0x3F)>>1));
            data.setHour((((vales[1+t+i*8])&0x01)<<4)+(((vales[2+t+i*8])&0xFF)>>4));
            data.setMinute((((vales[2+t+i*8])&0x0F)<<2)+(((vales[3+t+i*8])&0xFF)>>6));
            data.setSerialId((((vales[3+t+i*8])&0x3F)>>3));
            data.setReport((vales[4+t+i*8])&0x7F);
            mData.add(data);
        }
        return mData;
    }



}
