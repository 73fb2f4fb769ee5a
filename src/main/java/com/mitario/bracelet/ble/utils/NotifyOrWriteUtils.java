/*
 * Keeps at most one outgoing command in flight over BLE and reassembles incoming device frames,
 * all in shared static state. writeData queues commands in sendList and sends the queue head in
 * 20-byte chunks. The head stays in flight until an 0xBA acknowledgement reaches ackCongfig or the
 * 3-second mRunnable timeout fires; either path calls clearState, which drops the head and sends
 * the next one. Packets starting with 0xAB open a frame of declared length, and notify appends
 * later packets until it is full. dealReceiver then acknowledges the frame and dispatches it on
 * its type byte.
 */
package com.mitario.bracelet.ble.utils;

import android.os.Handler;
import android.os.Looper;

import com.ys.module.log.LogUtils;
import com.mitario.bracelet.MyApp;
import com.mitario.bracelet.ble.HealthUtils;
import com.mitario.bracelet.ble.NpBleManager;
import com.mitario.bracelet.ble.SettingIssuedUtils;
import com.mitario.bracelet.ble.SportIssuedUtil;
import com.mitario.bracelet.ble.bean.AlarmClockBean;
import com.mitario.bracelet.ble.enums.DataType;
import com.mitario.bracelet.ble.infoutils.BleDataUtils;
import com.mitario.bracelet.sharedpreferences.DeviceBean;
import com.mitario.bracelet.sharedpreferences.SharePreferenceDevice;

import java.util.ArrayList;
import java.util.List;

import npLog.nopointer.core.NpLog;

import npble.nopointer.util.BleUtil;

public class NotifyOrWriteUtils {

    /**
     * Pending commands; index 0 is the one in flight, and only clearState removes it.
     */
    public static List<byte[]> sendList=new ArrayList<>();
    /**
     * startByte keeps the whole command last sent so ackCongfig can match an ack against it;
     * sendByte holds the part of that command not yet written while it is being chunked.
     */
    public static byte[] startByte=null;
    public static byte[] sendByte=null;
    /**
     * Set by writeData when it starts sending; only clearState resets it.
     */
    public static boolean isSend=false;//true  正在发送，false未发送
    /**
     * Main-looper handler that runs the mRunnable send timeout.
     */
    public static Handler handler= new Handler(Looper.getMainLooper());
    public static DataType dataType= DataType.GENERAL;

   /**
    * A null data argument queues nothing and only tries to send the queue head; clearState uses it
    * this way to move to the next command.
    */
   public static void writeData(String mac, byte[] data){
        LogUtils.e("NotifyOrWriteUtils:是否正在下方数据"+isSend);
        try {
            if(data!=null){
                sendList.add(data);
                LogUtils.e("NotifyOrWriteUtils:准备已下发的数据是"+ BleUtil.byte2HexStr(data));
            }
            // While a command is in flight, new data just waits in the queue and another timeout
            // is posted; clearState's removeCallbacks cancels every pending copy.
            if(isSend){
                handler.postDelayed(mRunnable,3000);
                return;
            }
            if(sendList.size()==0){
                return ;
            }
            startByte=sendList.get(0);
            sendByte=sendList.get(0);
            isSend=true;
            // Blocks the calling thread for 200 ms before the first chunk, and for 100 ms between
            // chunks below.
            Thread.sleep(200);
            if(sendByte.length<=20){
                NpBleManager.getInstance().sendCommand(sendByte);
            }else{
                // Example: a 45-byte command goes out as 20, 20 and then 5 bytes.
                while (sendByte.length>20){
                    byte[] dataOne=new byte[20];
                    for (int i = 0; i < 20; i++) {
                        dataOne[i]=sendByte[i];
                    }
                    byte[] dataTwo=new byte[sendByte.length-20];
                    for (int i = 0; i < dataTwo.length; i++) {
                        dataTwo[i]=sendByte[i+20];
                    }
                    NpBleManager.getInstance().sendCommand(dataOne);
                    sendByte=dataTwo;
                    Thread.sleep(100);
                }
                NpBleManager.getInstance().sendCommand(sendByte);
            }
            // If no ack arrives within 3 seconds, mRunnable drops this command and sends the next
            // one, with no retry.
            handler.postDelayed(mRunnable,3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * While a frame is open, every packet is appended whatever its first byte is. Otherwise the
     * first byte chooses between an ack and a new frame, and any other packet is ignored.
     */
    public static void notify(String mac, byte[] data){
        if(receiverByte==null){
            if(data==null||data.length==0){
                return;
            }
            if(data[0]== (byte) 0xBA){
                ackCongfig(mac,data);
            }else if(data[0]== (byte) 0xAB){
                createReceiver(data);
            }
        }else{
            addReceiver(data);
        }
    }


    /**
     * 接收到的数据
     */
    public static byte[] receiverByte=null;
    /**
     * Number of bytes copied into receiverByte so far; the frame is complete when this equals its
     * length.
     */
    public static int copeLocation =0;

    private static void createReceiver(byte[] data){
        if(data.length<3){
            return;
        }
        // Bytes 1-2 give, big-endian, the length after the 3-byte header. Example: 0xAB 0x00 0x0F
        // means an 18-byte frame, so a 12-byte first packet leaves 6 bytes to come.
        int allLength=((data[1]&0xFF)<<8)+(data[2]&0xFF);
        // The minimum of 6 bytes guarantees that receiverByte[5] exists for dealReceiver. A first
        // packet longer than the declared frame is rejected.
        if(allLength+3<6||data.length>allLength+3){
            LogUtils.e("createReceiver:长度不匹配:"+allLength+":bytes:"+data.length);
            return;
        }
        receiverByte=new byte[allLength+3];//第一包
        System.arraycopy(data,0,receiverByte,0,data.length);
        copeLocation=data.length;
        LogUtils.e(allLength+"copeLocation:"+copeLocation+":receiverByte:"+receiverByte.length);
        countAck();
    }

    private static void addReceiver(byte[] data){
        LogUtils.e("addReceiver:copeLocation:"+copeLocation+":receiverByte:"+receiverByte.length+"bytes:"+data.length);
        // A packet that would overflow the frame discards the whole frame without an ack, so the
        // next packet is read as a new start.
        if(receiverByte.length>=copeLocation+data.length){
            System.arraycopy(data,0,receiverByte,copeLocation,data.length);
            copeLocation+=data.length;
            countAck();
        }else{
            receiverByte=null;
            copeLocation=0;
        }
    }

    /**
     * 判断长度是否完全一致
     */
    private static void countAck(){
        LogUtils.e("NotifyOrWriteUtils:数据长度："+receiverByte.length+"copeLocation："+copeLocation);
        if(copeLocation==receiverByte.length){
            dealReceiver();
            // Reset comes after dealReceiver because the ack there sends copeLocation as the frame
            // length.
            copeLocation=0;
        }
    }

    /**
     * 数据接收完成，该处理数据了
     */
    private static void dealReceiver(){
        // The ack is sent before dispatch. It carries type byte 3, subtype byte 5 and the full
        // frame length including the header; an 18-byte frame gives length bytes 0x00 0x12.
        NpBleManager.getInstance().sendCommand(AckPackageConfigUtils.configAck(receiverByte[3],receiverByte[5],copeLocation));
        LogUtils.e("NotifyOrWriteUtils:处理数据状态码："+receiverByte[3]);
        switch (receiverByte[3]){
            case 0x05:
                HealthUtils.analusis(receiverByte);
                break;
            case 0x08:
                //alarm
                LogUtils.e("NotifyOrWriteUtils:闹钟接收成功");
                NpLog.eAndSave("NotifyOrWriteUtils:闹钟接收成功");
                // Alarm frames use the layout with the payload length in bytes 6-7 and 5-byte
                // records from offset 8.
                List<AlarmClockBean> data= AlarmClockUtils.parsingAlarmClockForFive(receiverByte);
                BleDataUtils.setAlarmClock(data);
                for (AlarmClockBean temp:data) {
                    LogUtils.e("NotifyOrWriteUtils闹钟数据:"+temp.toString());
                    NpLog.eAndSave("NotifyOrWriteUtils闹钟数据:"+temp.toString());
                }
                break;
            case 0x0A:
                UserInfoAndRemindUtils.parsingUseInfoAndRemindTwo(receiverByte);
                //info_remind
                break;
            case 0x0C:
                //device
                BleDataUtils.setDeviceContro(receiverByte[5]);
                break;
            default:
        }
        LogUtils.e("数据使用完，重新添加");
        // Clearing the buffer closes the frame, so notify checks the first byte of the next packet
        // again.
        receiverByte=null;
    }

    /**
     * Runs on both ack and timeout. It cancels pending timeouts, frees the sender, throws away any
     * half-received frame, drops the answered or expired queue head, and then sends the next
     * queued command.
     */
    public static void clearState(){
            handler.removeCallbacks(mRunnable);
            isSend=false;
            receiverByte=null;
            if(sendList.size()>0) {
                sendList.remove(0);
            }
            writeData(null,null);
    }
     /**
      * Send timeout posted by writeData; when it fires, the in-flight command is abandoned.
      */
     public static Runnable mRunnable=new Runnable() {
        @Override
        public void run() {
            clearState();
            LogUtils.e("NotifyOrWriteUtils:清除状态");
        }
    };

    /**
     * Ack layout: byte 3 is the acknowledged command type, byte 4 a location, bytes 5-6 a
     * big-endian size and byte 7 a status. Shorter packets are ignored, and so is every ack that
     * arrives before any command has been sent.
     */
    public static void ackCongfig(String mac, byte[] data){
                 if(data.length<8){
                    return;
                }
                if(startByte!=null){
                    byte statusi=data[3];
                    byte locationi=data[4];
                    int sizei=((data[5]&0xFF)<<8)+(data[6]&0xFF);
                    int status=data[7]&0xFF;
                    LogUtils.e("状态：NotifyOrWriteUtils:ackCongfig:"+data[3]+":"+startByte[3]+":"+sizei+":"+startByte.length+":"+(statusi==startByte[3]&&sizei==startByte.length));
                    NpLog.eAndSave("状态：NotifyOrWriteUtils:ackCongfig:"+data[3]+":"+startByte[3]+":"+sizei+":"+startByte.length+":"+(statusi==startByte[3]&&sizei==startByte.length));
                    // The state is cleared before the ack type is handled, so the next queued
                    // command is already sent when the cases run; the ack is checked against the
                    // command it answers.
                    byte[] acked=startByte;
                    clearState();
                    switch (data[3]){
                            case 0x02:
                                // A setting counts as applied only when both type and size match
                                // the sent command. For example, a 12-byte setting command needs
                                // size 0x000C in its ack.
                                if(statusi==acked[3]&&sizei==acked.length) {
                                    BleDataUtils.setSettingSuccess(locationi,status);
                                }else {
                                    NpLog.eAndSave("设置信息校验失败");
                                }
                                break;
                            case 0x03:
                                LogUtils.e("状态：响应绑定设备");
                                NpLog.eAndSave("状态：响应绑定设备");
                                // A bind ack queues a system-time command and marks the device as
                                // bound in preferences; when nothing is stored yet, a new record
                                // is created for this mac.
                                writeData(null, SettingIssuedUtils.settingSysTime());
                                DeviceBean deviceBean=SharePreferenceDevice.readShareDevice(MyApp.getApplication());
                                if(deviceBean==null) {
                                    deviceBean = new DeviceBean();
                                    deviceBean.setmMac(mac);
                                }
                                deviceBean.setBandle(true);
                                SharePreferenceDevice.saveShareDevice(MyApp.getApplication(),deviceBean);
                                break;
                            case 0x04:
                                LogUtils.e("状态：响应解绑设备");
                                NpLog.eAndSave("状态：响应解绑设备");
                                // An unbind ack disconnects the device.
                                NpBleManager.getInstance().disConnectDevice();
                                break;
                            case 0x09:
                                LogUtils.e("状态：响应请求设置信息");
                                NpLog.eAndSave("状态：响应请求设置信息");
                                break;
                            case 0x0D:
                                //发送的是初始化数据
                                BleDataUtils.init();
                                SportIssuedUtil.curretStep();
                                break;
                            default:
                        }
                }
    }
}
