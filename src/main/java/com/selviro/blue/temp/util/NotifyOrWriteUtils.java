/*
 * Serialises writes to the BLE driver and reassembles incoming notifications. writeData queues
 * packets in sendList and sends only the head, split into 20-byte chunks. While isSend is set,
 * further sends wait until a device ack (ackCongfig) or a 3-second timeout runs clearState, which
 * drops the head and sends the next packet. notify routes a first chunk starting with 0xBA to
 * ackCongfig. A first chunk starting with 0xAB begins a frame in receiverByte, which later chunks
 * fill until its declared length is reached; dealReceiver then acks and dispatches it.
 */
package com.selviro.blue.temp.util;

import android.os.Handler;
import android.os.HandlerThread;

import com.selviro.blue.BleManage;
import com.selviro.blue.enums.DataType;
import com.selviro.blue.utils.BleUtils;
import com.selviro.blue.utils.FileWriteUtils;
import com.selviro.blue.utils.LogBlueUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifyOrWriteUtils {
    /**
     * The head of the list is the packet in flight, and it stays there until clearState removes
     * it.
     */
    public static List<byte[]> sendList = new ArrayList<>();
    /**
     * startByte keeps the whole in-flight packet for ack matching, while sendByte shrinks as
     * chunks go out.
     */
    public static byte[] startByte = null;
    public static byte[] sendByte = null;
    public static boolean isSend = false;
    // The timeout runs clearState, whose writeData sleeps before sending the next packet, so it
    // runs on a thread of its own rather than on the main (UI) looper.
    private static final HandlerThread timeoutThread = new HandlerThread("NotifyOrWriteUtils");
    static {
        timeoutThread.start();
    }
    public static Handler handler = new Handler(timeoutThread.getLooper());
    public static DataType dataType= DataType.GENERAL;

    public static synchronized void writeData(String address, byte[] data) {
        LogBlueUtils.e("NotifyOrWriteUtils:是否正在下方数据" + isSend);
        try {
            if (data != null) {
                sendList.add(data);
                LogBlueUtils.e("NotifyOrWriteUtils:准备已下发的数据是" + BleUtils.toHexString(data));
            }
            // While a packet is in flight, the new one only waits in the queue. Each such call
            // posts another pending timeout, and clearState's removeCallbacks drops all of them.
            if (isSend) {
                handler.postDelayed(mRunnable, 3000);
                //正在发送
                 return;
            }


            if (sendList.size() == 0) {
                //没有数据可以发送
                return;
            }
            startByte = sendList.get(0);
            sendByte = sendList.get(0);
            boolean isWrite = true;
            isSend = true;
            // The 200 ms pause happens while the class lock is held, so other writers block for
            // it.
            Thread.sleep(200);
            // A packet of up to 20 bytes goes out in one write, with one retry after 500 ms. If
            // both fail, isSend is cleared but the packet stays at the head and no timeout is
            // posted, so it goes out on the next writeData call.
            if (sendByte.length <= 20) {
                //不超过20个字节，直接发送
                isWrite = BleManage.getInstance().getMySingleDriver().writeData(sendByte);
                if (!isWrite) {
                    Thread.sleep(500);
                    isWrite = BleManage.getInstance().getMySingleDriver().writeData(sendByte);
                }
                if (!isWrite) {
                    isSend = false;
                    return;
                }
            } else {
                //开始分包发送
                //按20个字节拆，最后不够20的直接丢给外设
                while (sendByte.length > 20 && isWrite) {
                    byte[] indexByte = new byte[20];
                    //复制指定位置的数据
                    for (int i = 0; i < 20; i++) {
                        indexByte[i] = sendByte[i];
                    }
                    //数据前移
                    byte[] newByte = new byte[sendByte.length - 20];
                    for (int i = 0; i < newByte.length; i++) {
                        newByte[i] = sendByte[i + 20];
                    }

                    isWrite = BleManage.getInstance().getMySingleDriver().writeData(indexByte);
                    if (!isWrite) {
                        isWrite = BleManage.getInstance().getMySingleDriver().writeData(indexByte);
                    }
                    if (!isWrite) {
                        isSend = false;
                        return;
                    }
                    sendByte = newByte;
                    Thread.sleep(100);
                }
                //向外设写最后的数据
                isWrite = BleManage.getInstance().getMySingleDriver().writeData(sendByte);
                if (!isWrite) {
                    isWrite = BleManage.getInstance().getMySingleDriver().writeData(sendByte);
                }
                if (!isWrite) {
                    isSend = false;
                    return;
                }
            }
            // The timeout starts only after the last chunk is written. If no ack arrives within 3
            // s, the head is dropped anyway and the next packet is sent.
            handler.postDelayed(mRunnable, 3000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            NotifyOrWriteUtils.clearState();
            LogBlueUtils.e("NotifyOrWriteUtils:清除状态");
        }
    };

    /**
     * 组包接收
     */
    public static byte[] receiverByte;
    public static int copeLocation = 0;

    /**
     * A non-null receiverByte means a frame is being assembled, so the chunk is appended whatever
     * its first byte is.
     */
    public static void notify(String address, byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }

        if (receiverByte == null) {
            if (data[0] == (byte) 0XBA) {//接受的第一包发送的是应答的数据
                ackCongfig(address, data);
            } else if (data[0] == (byte) 0XAB) {//接受的第一包发送的是健康数据数据
                createReceiver(data);
            }
        } else {
            addReceiver(data);
        }
    }

    /**
     * 创建接收容器
     *
     * @param data
     */
    private static void createReceiver(byte[] data) {
        if (data.length < 3) {
            return;
        }
        int sum = 0;
        // Bytes 1 and 2 give the length after the first three bytes; for example, 0x00 0x0A means
        // a 13-byte frame. A first chunk longer than that, or a frame under 6 bytes, is dropped.
        sum += ((data[1] & 0XFF) << 8) + (data[2] & 0XFF);
        if (sum + 3 < data.length || sum + 3 < 6) {
            return;
        }
        receiverByte = new byte[sum + 3];
        System.arraycopy(data, 0, receiverByte, 0, data.length);
        copeLocation = data.length;
        LogBlueUtils.e(sum + "copeLocation:" + copeLocation + ":receiverByte:" + receiverByte.length);
        countAck();
    }

    private static void addReceiver(byte[] data) {
        LogBlueUtils.e("addReceiver:copeLocation:" + copeLocation + ":receiverByte:" + receiverByte.length + "bytes:" + data.length);
        // A chunk that would overrun the frame discards everything gathered so far, including that
        // chunk.
        if (receiverByte.length >= copeLocation + data.length) {
            /*更改容器续数据*/
            System.arraycopy(data, 0, receiverByte, copeLocation, data.length);
            copeLocation += data.length;
            countAck();
        } else {
            /*清除容器重新添加数据*/
            receiverByte = null;
            copeLocation = 0;
        }
    }

    private static void countAck() {
        LogBlueUtils.e("NotifyOrWriteUtils:数据长度：" + receiverByte.length + "copeLocation：" + copeLocation);
        // dealReceiver sets receiverByte to null, so the next chunk starts a new frame.
        if (copeLocation == receiverByte.length) {
            dealReceiver();
            copeLocation = 0;
        }
    }

    private static void dealReceiver() {
        //领取数据后立即回复
        BleManage.getInstance().getMySingleDriver().writeData(AckPackageConfigUtils.configAck(receiverByte[3], receiverByte[5], copeLocation));
        LogBlueUtils.e("NotifyOrWriteUtils:处理数据状态码：" + receiverByte[3]);
        // Only command 0x0C causes any action; 0x05, 0x0A and unlisted commands are just
        // acknowledged.
        switch (receiverByte[3]) {
            case 0X05:
            case 0X0A:
                break;
            case 0X0C:
                BleDataUtils.setDeviceContro(receiverByte[5]);
                break;
        }
        LogBlueUtils.e("数据使用完，重新添加");
        receiverByte = null;

    }

    public static synchronized void clearState() {
        handler.removeCallbacks(mRunnable);
        // Also discards any partly assembled incoming frame.
        isSend = false;
        receiverByte = null;
        if (sendList.size() > 0) {
            sendList.remove(0);
        }
        // Sends the next queued packet, if any. The nested call takes the class lock again, which
        // Java monitors allow because they are reentrant.
        writeData(null, null);
    }

    public static void ackCongfig(String address, byte[] data) {
        // Acks shorter than 8 bytes, or arriving before the first send, are ignored.
        if (data == null || data.length < 8 || startByte == null || startByte.length < 4) {
            return;
        }
        byte ds = data[3];
        byte ds1 = data[4];
        // Bytes 5-6 hold the length the device received, which is compared with the sent packet's
        // full length. Byte 7 is the status, passed on as state, where 1 means success.
        int sendSize = ((data[5] & 0XFF) << 8) + (data[6] & 0XFF);
        int check = data[7] & 0XFF;

        LogBlueUtils.e("状态：NotifyOrWriteUtils:ackCongfig:" + ds + ":" + startByte[3] + ":" + sendSize + ":" + startByte.length + ":" + (ds == startByte[3] && sendSize == startByte.length));
        FileWriteUtils.initWrite("状态：NotifyOrWriteUtils:ackCongfig:" + ds + ":" + startByte[3] + ":" + sendSize + ":" + startByte.length + ":" + (ds == startByte[3] && sendSize == startByte.length));
        // Clearing first frees the queue, so writes queued by the cases below can go out without
        // waiting for a timeout. clearState sends the next queued packet and moves startByte to
        // it; the ack is checked against the packet it answers.
        byte[] acked = startByte;
        clearState();
        switch (ds) {
            case 0X02:
                // Only settings acks (0x02) are checked against the sent packet. Byte 4 names the
                // setting, and setSettingSuccess may queue the next setting write.
                if (ds == acked[3] && sendSize == acked.length) {
                    //设置成功
                    BleDataUtils.setSettingSuccess(ds1,data[7] & 0XFF);
                }else {
                    FileWriteUtils.initWrite("设置信息校验失败");
                }
                break;
            /*绑定设备*/
            case 0X03:
                LogBlueUtils.e("状态：响应绑定设备");
                FileWriteUtils.initWrite("状态：响应绑定设备");
                //添加设置项目
                writeData(null,SettingIssuedUtils.settingSysTime());
                break;
            /*解绑设备*/
            case 0X04:
                LogBlueUtils.e("状态：响应解绑设备");
                FileWriteUtils.initWrite("状态：响应解绑设备");

                BleManage.getInstance().getMySingleDriver().disConnect(false);
                break;
            case 0x09:
                LogBlueUtils.e("状态：响应请求设置信息");
                FileWriteUtils.initWrite("状态：响应请求设置信息");
                break;
            case 0x0d:
                // Resets the shared setting state and notifies callbacks before calling
                // SportIssuedUtil.curretStep.
                BleDataUtils.init();
                SportIssuedUtil.curretStep();
                break;
        }
    }
}
