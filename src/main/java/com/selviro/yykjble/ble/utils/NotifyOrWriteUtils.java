/*
 * Sends outgoing BLE frames one at a time from a shared queue and rebuilds incoming frames that
 * span several packets, keeping all state in static fields. writeData adds a frame to the queue
 * and, when nothing is in flight, sends the head in 20-byte chunks, sets isSend and arms a
 * 3-second timeout. clearState, called by that timeout or after ackCongfig handles an ack, drops
 * the head and calls writeData to send the next frame. notify routes each packet: while idle, an
 * ack-header packet goes to ackCongfig and a data-header packet starts a buffer that later packets
 * fill; a full buffer is acked and dispatched by command ID.
 */
package com.selviro.yykjble.ble.utils;

import android.os.Handler;
import android.os.Looper;

import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.ble.callback.utils.BleInfoUtils;
import com.selviro.yykjble.ble.constants.CommandID;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.ble.core.conn.NpBleConnState;
import com.selviro.yykjble.ble.core.conn.SharedPrefereceDeviceMac;
import com.selviro.yykjble.ble.enums.DataType;
import com.selviro.yykjble.ble.health.HealthUtils;
import com.selviro.yykjble.ble.send.IssuedUtil;
import com.selviro.yykjble.ble.send.SettingIssuedUtils;
import com.selviro.yykjble.ble.send.SportIssuedUtil;
import com.selviro.yykjble.exception.NpBleUUIDNullException;
import com.selviro.yykjble.log.LogUtils;
import com.selviro.yykjble.utils.AlarmClockUtils;
import com.selviro.yykjble.utils.BleUtil;
import com.selviro.yykjble.utils.BleUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：通知接口
 */
public class NotifyOrWriteUtils {
    /**
     * 要下方的数据
     */
    public static List<byte[]> sendList = new ArrayList<>();
    /**
     * 当前下发的完整数据
     */
    public static byte[] startByte = null;
    /**
     * 当前下发剩余的数据
     */
    public static byte[] sendByte = null;
    /**
     * 是否有任务在下发
     */
    public static boolean isSend = false;
    /**
     * Bound to the main looper, so the timeout runnable and the clearState call inside it run on
     * the main thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    public static DataType dataType = DataType.GENERAL;
    /**
     * 接收到的数据
     */
    public static byte[] receiverByte;

    //当前接收到的长度
    public static int copeLocation = 0;


    /**
     * Returns without queuing when not connected, even if bytes is non-null. Passing null bytes
     * only tries to send the next queued frame, which is how clearState uses it.
     */
    public static void writeData(String address, byte[] bytes) {
        LogUtils.e("NotifyOrWriteUtils:是否正在下方数据" + isSend);
        try {
            if (BleHelperManager.getInstance().getBleConnState() != NpBleConnState.CONNECTED) {
                return;
            }

            if (bytes != null) {
                sendList.add(bytes);
                LogUtils.e("NotifyOrWriteUtils:准备已下发的数据是" + BleUtils.toHexString(bytes));
            }

            //有数据下放，不能下发
            if (isSend) {
                // This adds another pending copy of mRunnable. clearState removes every pending
                // copy, so the earliest one still ends the frame in flight.
                handler.postDelayed(mRunnable, 3000);
                return;
            }

            if (sendList.size() == 0) {
                return;
            }

            // startByte keeps the whole frame so ackCongfig can match an ack against it, while
            // sendByte is consumed chunk by chunk; the head stays in sendList until clearState
            // removes it.
            startByte = sendList.get(0);

            sendByte = sendList.get(0);


            isSend = true;

            // Blocks the calling thread for 200 ms here and for 100 ms after each full chunk
            // below. When reached through mRunnable, that thread is the main thread.
            Thread.sleep(200);

            if (sendByte.length <= 20) {
                BleHelperManager.getInstance().sendCommand(sendByte);
            } else {
                // 分包下发，每包20字节
                while (sendByte.length > 20) {
                    byte[] chunk = new byte[20];
                    for (int i = 0; i < 20; i++) {
                        chunk[i] = sendByte[i];
                    }
                    byte[] rest = new byte[sendByte.length - 20];
                    for (int i = 0; i < rest.length; i++) {
                        rest[i] = sendByte[i + 20];
                    }
                    BleHelperManager.getInstance().sendCommand(chunk);
                    sendByte = rest;
                    Thread.sleep(100);
                }
                BleHelperManager.getInstance().sendCommand(sendByte);
            }
            // The timeout frees the queue if no ack arrives; an ack handled by ackCongfig cancels
            // it earlier through clearState.
            handler.postDelayed(mRunnable, 3000);
        } catch (Exception e) {
            e.printStackTrace();
            // A frame whose sending threw is dropped by the same timeout, so the queue moves on.
            if (isSend) {
                handler.postDelayed(mRunnable, 3000);
            }
        }
    }

    public static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            clearState();
            LogUtils.e("NotifyOrWriteUtils:清除状态");
        }
    };


    /**
     * 数据通知
     */
    public static void notify(String address, byte[] bytes) throws NpBleUUIDNullException {
        LogUtils.e("NotifyOrWriteUtils:接收到的数据：" + BleUtil.byte2HexStr(bytes));
        // Only the first packet of a frame carries a header. While idle, a packet starting with
        // neither header is dropped; while a buffer is open, every packet is treated as its
        // continuation.
        if (receiverByte == null) {
            if (bytes[0] == IssuedUtil.ACK_RESPONSE_HEADER) {
                ackCongfig(address, bytes);
            } else if (bytes[0] == IssuedUtil.ACK_HEADER) {
                createReceiver(bytes);
            }
        } else {
            addReceiver(bytes);
        }
    }

    /**
     * 创建接受的队列
     *
     * @param bytes
     */
    private static void createReceiver(byte[] bytes) throws NpBleUUIDNullException {
        // The big-endian length field counts the bytes after the 3-byte header. Example: 0x00 0x2A
        // gives 42 and a 45-byte buffer, and a 20-byte first packet leaves copeLocation at 20.
        int length = ((bytes[1] & 0xFF) << 8) + (bytes[2] & 0xFF);
        receiverByte = new byte[length + 3];
        // A first packet longer than the declared total is discarded, and the receiver goes back
        // to waiting for a header.
        if (receiverByte.length < bytes.length) {
            receiverByte = null;
            copeLocation = 0;
            return;
        }
        System.arraycopy(bytes, 0, receiverByte, 0, bytes.length);
        copeLocation = bytes.length;
        LogUtils.e(length + "copeLocation:" + copeLocation + ":receiverByte:" + receiverByte.length);
        countAck();
    }

    /**
     * 添加接受的队列
     *
     * @param bytes
     */
    private static void addReceiver(byte[] bytes) throws NpBleUUIDNullException {
        LogUtils.e("addReceiver:copeLocation:" + copeLocation + ":receiverByte:" + receiverByte.length + "bytes:" + bytes.length);
        // A packet that would overrun the buffer discards the whole partial frame, so the next
        // packet must start with a header again.
        if (receiverByte.length < copeLocation + bytes.length) {
            receiverByte = null;
            copeLocation = 0;
            return;
        }
        System.arraycopy(bytes, 0, receiverByte, copeLocation, bytes.length);
        copeLocation = copeLocation + bytes.length;
        countAck();
    }

    /**
     * 水位校验
     */
    private static void countAck() throws NpBleUUIDNullException {
        LogUtils.e("NotifyOrWriteUtils:数据长度：" + receiverByte.length + "copeLocation：" + copeLocation);
        // The frame is handled only when exactly full. copeLocation is reset after dealReceiver
        // because the ack in dealReceiver uses it as the received length.
        if (copeLocation == receiverByte.length) {
            dealReceiver();
            copeLocation = 0;
        }
    }

    /**
     * 处理包
     */
    private static void dealReceiver() throws NpBleUUIDNullException {
        // The ack goes out before parsing and echoes the command byte at 3, the key at 5 and the
        // total length, for example 0x00 0x2D for a 45-byte frame.
        BleHelperManager.getInstance().sendCommand(AckPackageConfigUtils.configAck(receiverByte[3], receiverByte[5], copeLocation));
        LogUtils.e("NotifyOrWriteUtils:处理数据状态码：" + receiverByte[3]);
        switch (receiverByte[3]) {
            case CommandID.COMMAND_ID_SPORT_INFO:
                HealthUtils.analusis(receiverByte);
                break;
            case CommandID.COMMAND_ID_ALARM_CLOCK:
                LogUtils.e("NotifyOrWriteUtils:闹钟接收成功");
                List<AlarmClockBean> alarmClockBeans = AlarmClockUtils.parsingAlarmClockForFive(receiverByte);
                BleInfoUtils.setAlarmClock(alarmClockBeans);
                Iterator<AlarmClockBean> iterator = alarmClockBeans.iterator();
                while (iterator.hasNext()) {
                    LogUtils.e("NotifyOrWriteUtils闹钟数据:" + iterator.next().toString());
                }
                break;
            case CommandID.COMMAND_ID_DEVICE_SETTING_NEW:
                UserInfoAndRemindUtils.parsingUseInfoAndRemind(receiverByte);
                break;
            case CommandID.COMMAND_ID_DEVICE_CONTROL:
                BleInfoUtils.setDeviceContro(receiverByte[5]);
                break;
            default:
                break;
        }
        LogUtils.e("数据使用完，重新添加");
        // Clearing the buffer makes the next packet count as the start of a new frame.
        receiverByte = null;
    }

    /**
     * Resets both directions at once: any partial incoming frame is dropped and the in-flight
     * outgoing frame is removed from the queue. isSend is cleared and the timeout removed before
     * calling writeData, so that call can send the next frame straight away.
     */
    public static synchronized void clearState() {
        handler.removeCallbacks(mRunnable);
        isSend = false;
        receiverByte = null;
        if (sendList.size() > 0) {
            sendList.remove(0);
        }
        writeData(null, null);
    }

    /**
     * 设置配置
     */
    public static synchronized void ackCongfig(String mac, byte[] bytes) {
        // Acks use configAck's layout: type at 3, key at 4, length at 5 and 6, status at 7. Acks
        // before anything was written are ignored.
        if (bytes.length < 8 || startByte == null) {
            return;
        }
        byte type = bytes[3];
        byte key = bytes[4];
        // The big-endian length is the size of the frame being acknowledged, which is compared
        // with the stored frame's length below.
        int length = ((bytes[5] & 0xFF) << 8) + (bytes[6] & 0xFF);
        int status = bytes[7] & 0xFF;

        LogUtils.e("状态：NotifyOrWriteUtils:ackCongfig:" + BleUtils.toHexString(type) + ":" + BleUtils.toHexString(startByte[3]) + ":" + length + ":" + startByte.length + ":" + (type == startByte[3] && length == startByte.length));
        // clearState sends the next queued frame and moves startByte to it; the ack is checked
        // against the frame it answers.
        byte[] acked = startByte;
        // clearState already sends the next queued frame, so any frame written in the cases below
        // is queued behind it.
        clearState();
        switch (type) {
            case CommandID.COMMAND_ID_SETTING_ORDER:
                // A settings ack counts as a success only when its command byte and reported
                // length both match the frame it answers.
                if (type == acked[3] && length == acked.length) {
                    BleInfoUtils.setSettingSuccess(key, status);
                } else {
                    LogUtils.e("设置信息校验失败");
                }
                break;
            case CommandID.COMMAND_ID_BANGLE_DEVICE:
                LogUtils.e("状态：响应绑定设备");
                SharedPrefereceDeviceMac.saveBand(true);
                // After a bind ack the bound flag is saved and a system-time frame is queued.
                writeData(null, SettingIssuedUtils.settingSysTime());
                break;
            case CommandID.COMMAND_ID_UNBANDLE_DEVICE:
                LogUtils.e("状态：响应解绑设备");
                BleHelperManager.getInstance().disConnectDevice();
                break;
            case CommandID.COMMAND_ID_DEVICE_SETTING:
                LogUtils.e("状态：响应请求设置信息");
                break;
            case CommandID.COMMAND_ID_RESTORE_FACTORY:
                BleInfoUtils.init();
                SportIssuedUtil.curretStep();
                break;
            default:

                break;
        }
    }


}
