/*
 * Routes each incoming BLE characteristic value by its UUID and drives the connect-time read
 * chain. A protocol-version reply triggers readVersion, and a firmware-version reply triggers
 * readFunction. A function reply sets the sync mode and triggers readBattery. A battery value that
 * arrives while the mode is SYNCHRONOUS starts the sync, which sends a match or bind command. Each
 * step depends on the previous reply, so the order of reads is fixed by the replies themselves.
 * Notifications on the data UUID are passed straight to NotifyOrWriteUtils.notify.
 */
package com.mitario.bracelet.ble;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

import com.mitario.bracelet.MyApp;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUser;
import com.mitario.bracelet.utils.LanguageUtil;
import com.ys.module.log.LogUtils;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.ble.callback.utils.BleInfo;
import com.selviro.yykjble.ble.core.conn.NpBleAbsConnManager;
import com.selviro.yykjble.ble.core.conn.SharedPrefereceDeviceMac;
import com.selviro.yykjble.ble.enums.DataType;
import com.selviro.yykjble.ble.callback.utils.DeviceInfoUtil;
import com.selviro.yykjble.ble.send.GeneralUtils;
import com.selviro.yykjble.ble.send.IssuedUtil;
import com.selviro.yykjble.ble.send.SettingIssuedUtils;
import com.selviro.yykjble.ble.utils.NotifyOrWriteUtils;
import com.selviro.yykjble.exception.NpBleUUIDNullException;
import com.selviro.yykjble.utils.BleUtil;

import java.util.UUID;

import static com.selviro.yykjble.ble.core.conn.BleCfg.*;

/**
 * 数据处理工具类
 */
public class BleDataProcessingUtils {

    private NpBleAbsConnManager npBleManager = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * constructor must run on a thread that has a Looper.
     */
    private Handler handler = new Handler();
    private int currentRetryCount=0;
    private boolean isSleepDataReRequest=false;
    private final int sleepReRequestCount =3;
    private int currentSleepReRequest=0;
    private SimpleArrayMap<String, Integer> retryMap = null;


    /**
     * The manager is kept for the whole life of the object and is used to issue the follow-up
     * reads and the connection check.
     */
    public BleDataProcessingUtils(NpBleAbsConnManager npBleManager) {
        this.npBleManager = npBleManager;
        retryMap =new SimpleArrayMap<>();
    }


    /**
     * Expects a non-null uuid, since every branch starts with uuid.equals. A UUID that matches no
     * branch is ignored.
     */
    public void onDataReceive(UUID uuid, final byte[] dataOrigin) throws NpBleUUIDNullException {
        LogUtils.e(uuid + "当前线程：" + (Looper.myLooper() == Looper.getMainLooper()));
        if (uuid.equals(CHA_BATTERY_NOTIFY)) {//如果消息的UUID是电量变化的，就赋值电量数据。
            Log.e("电量", "电量：：" + (dataOrigin[0] & 0xff));
            // The first byte is read as unsigned with & 0xff, so 0x64 gives 100 and any byte gives
            // a value from 0 to 255.
            BleInfo.battery = dataOrigin[0] & 0xff;
            DeviceInfoUtil.setBattery(BleInfo.battery);
            // Only the function-read branch below sets SYNCHRONOUS, so a battery value that
            // arrives in another mode only updates the stored level.
            if (NotifyOrWriteUtils.dataType == DataType.SYNCHRONOUS) {
                startSys();
            }
        } else if (uuid.equals(CHA_VISION_READ)) {//如果是协议版本号的回复
            String strDataOrtion = new String(dataOrigin);
            String strNew = strDataOrtion;
            LogUtils.e("vesion:PROTOCOL_VERSION原始数据：" + strDataOrtion);
            // Strips one leading V or v, then every dot. For example "V1.2" becomes "12" and is
            // stored as 12. Text that is not numeric makes Integer.valueOf throw
            // NumberFormatException, which leaves this method.
            if (strNew.startsWith("V") || strNew.startsWith("v")) {
                strNew = strNew.substring(1);
            }
            strNew = strNew.replace(".", "");
            IssuedUtil.PROTOCOL_VERSION = (byte) Integer.valueOf(strNew).intValue();
            // The next step of the chain. The firmware-version reply is handled by the branch
            // below.
            npBleManager.readVersion();
            LogUtils.e("vesion:PROTOCOL_VERSION：" + IssuedUtil.PROTOCOL_VERSION);
        } else if (uuid.equals(CHA_FIRMWARE_VISION_READ)) {//如果是固件版本号的回复
            BleInfo.FRIMWARE_REVISION = new String(dataOrigin);
            LogUtils.e("vesion:版本号：" + BleInfo.FRIMWARE_REVISION);
            npBleManager.readFunction();
        } else if (uuid.equals(CHA_FUNCTION_READ)) {//如果是设备支持的功能的回复，
            Log.e("function", "支持的功能：" + BleUtil.byte2HexStr(dataOrigin));
            // Uses the firmware string saved by the previous branch, so it relies on the firmware
            // reply arriving before the function reply.
            DeviceInfoUtil.frimareRevision(BleInfo.FRIMWARE_REVISION);
            NotifyOrWriteUtils.dataType = DataType.SYNCHRONOUS;//只要连接好设备，先去同步系统状态
            DeviceInfoUtil.function(dataOrigin);
            // The reply to this read reaches the battery branch. Because the mode is now
            // SYNCHRONOUS, that reply starts the sync.
            npBleManager.readBattery();
        } else if (uuid.equals(dataNotifyUUID)) {//如果是数据通知的回调
            // The data-channel payload is handed on unparsed, with an empty string as the first
            // argument.
            NotifyOrWriteUtils.notify("", dataOrigin);
        }
    }



    private  void resetTimeOutFlag() {
        handler.removeCallbacksAndMessages(null);
        currentRetryCount=0;
    }

    /**
     * Clears the notify/write state and the pending send list first, so the bind or match command
     * is sent from an empty queue. When the link is down, only the clearing happens.
     */
    private void startSys() {
        NotifyOrWriteUtils.clearState();
        NotifyOrWriteUtils.sendList.clear();
        if (npBleManager.isConnected()) {
            // The connect sequence sends this profile, its goal and the language: the user's saved ones.
            BasicSetInfo.getInstance().setInfo(SharePreferenceUser.readShareMember(MyApp.getApplication()).getInfoBean(), LanguageUtil.getLanguage());
            // A bracelet the SDK saved as bound (bind ack) gets a match request; otherwise a bind
            // command is sent.
            if (SharedPrefereceDeviceMac.readBand()) {
                NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setMatching(true));
            } else {
                NotifyOrWriteUtils.writeData(null, GeneralUtils.bandleDevice());
            }
        }
    }

    private void syncDataWithFunction() {
    }

    private void handData(int retryFlag, byte[] widgetIds) {
    }

    private void handFlag(boolean isSuccess, int currentSendPos, byte[] response) {
    }


    private  void finishSyncHistory() {
    }



    public  void syncHistoryData() {
    }

    public  void handWriteCallback(UUID uuid, byte[] dataOrigin) {
    }

    public  void onBeforeWriteData(UUID uuid, byte[] dataOrigin) {//消息发送前的回调
    }

}
