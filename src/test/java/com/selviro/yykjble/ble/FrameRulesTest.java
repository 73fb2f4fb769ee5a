/*
 * Robolectric tests of the SDK's frame layer against a simulated Y1 bracelet. A notified frame
 * split over several chunks must be joined, parsed and acked once, whole. Each band ack must
 * release the next queued write and report that write's setting. Acks whose command or length
 * don't match the write in flight must report nothing. setUp connects the band and registers a
 * callback that collects every reported SettingSuccess in order.
 */
package com.selviro.yykjble.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.mitario.bracelet.TestSupport;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.ble.callback.BleInfoCallback;
import com.selviro.yykjble.ble.callback.utils.BleInfo;
import com.selviro.yykjble.ble.callback.utils.BleInfoHelper;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.ble.enums.DeviceContro;
import com.selviro.yykjble.ble.enums.SettingSuccess;
import com.selviro.yykjble.ble.send.imp.SettingDriver;
import com.selviro.yykjble.ble.utils.NotifyOrWriteUtils;
import com.selviro.yykjble.sim.SimBracelet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameRulesTest {

    private SimBracelet band;
    private SettingDriver setting;
    private final List<SettingSuccess> reported = new ArrayList<>();
    /**
     * Only callSettingSuccess records anything, and its ok flag is ignored, so each report is
     * counted whatever it says.
     */
    private final BleInfoCallback callback = new BleInfoCallback() {
        public void callDeviceContro(DeviceContro c) { }
        public void callSettingSuccess(SettingSuccess s, boolean ok) { reported.add(s); }
        public void callAlarmclock(List<AlarmClockBean> list) { }
        public void callUserUpdate() { }
        public void settingInfo(int type) { }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        band = new SimBracelet("C0:11:22:33:44:99", "Y1");
        BleHelperManager.getInstance().connectDevice(band.mac);
        // The band posts its connection and every reply to the main looper, so the link must be up
        // before the driver is used.
        TestSupport.idleFor(5);
        setting = BasicSetInfo.getInstance().getSettingDriver();
        BleInfoHelper.addCallBack(callback);
    }

    @After
    public void tearDown() {
        BleInfoHelper.removeCallBack(callback);
    }

    @Test
    public void aFrameInChunksIsPutBackTogetherParsedAndAckedWhole() throws Exception {
        // Raise-to-wake read-back: on, 07:30 to 21:11.
        byte[] frame = {(byte) 0xAB, 0, 10, 0x0A, 1, 0x07, 0, 5, 1, 0x01, (byte) 0xC2, 0x04, (byte) 0xF7};
        // The header AB 00 0A gives 10 + 3 = 13 bytes. The 4, 5, 4 split ends the first chunk just
        // after the command byte, so only the joined frame can be parsed. The data 01, 01C2, 04F7
        // reads as on, 450 min = 7:30 and 1271 min = 21:11.
        NotifyOrWriteUtils.notify("", Arrays.copyOfRange(frame, 0, 4));
        NotifyOrWriteUtils.notify("", Arrays.copyOfRange(frame, 4, 9));
        NotifyOrWriteUtils.notify("", Arrays.copyOfRange(frame, 9, 13));
        TestSupport.idle();
        assertEquals("7:30-21:11", BleInfo.handBrightBean.getStartHour() + ":" + BleInfo.handBrightBean.getStartMinute() + "-"
                + BleInfo.handBrightBean.getEndHour() + ":" + BleInfo.handBrightBean.getEndMinute());
        // The phone's ack echoes cmd 0A and key 07 and gives the whole frame length, 13 = 0x0D.
        // The band stores writes starting with BA as they arrive, so the ack is the last entry.
        assertArrayEquals(new byte[]{(byte) 0xBA, 0, 5, 0x0A, 0x07, 0, 13, 1}, band.received.get(band.received.size() - 1));
    }

    @Test
    public void eachAckReleasesTheNextQueuedFrameAndReportsItsOwnSetting() {
        // Queued behind one another, frames of different lengths.
        setting.findBracelet(true);
        setting.setSportTarget(9000);
        setting.setSystem24(true);
        TestSupport.idle();
        // One report per frame, in send order; the 24-hour setting is expected to come back as
        // SUCCESS_UNKONW.
        assertEquals(Arrays.asList(SettingSuccess.SUCCESS_KEY_SETTING_FIND_BRACELET, SettingSuccess.SUCCESS_KEY_SETTING_SPORT_TARGET,
                SettingSuccess.SUCCESS_UNKONW), reported);
        // An empty send list shows that every ack released the frame queued behind it.
        assertEquals(0, NotifyOrWriteUtils.sendList.size());
    }

    @Test
    public void anAckForAnotherCommandIsNotReportedAsSuccess() throws Exception {
        // A settings read (cmd 0A, 8 bytes) is out; an ack of a setting (cmd 02) of the same length comes first.
        setting.requsetSettingInfo((byte) 0x07);
        // The length 8 matches the read in flight, but cmd 02 and key 0B do not.
        NotifyOrWriteUtils.notify("", new byte[]{(byte) 0xBA, 0, 5, 0x02, 0x0B, 0, 8, 1});
        // A find-bracelet frame (9 bytes) is out; an ack of a 12-byte goal frame comes first.
        setting.findBracelet(true);
        // The cmd 02 may match, but length 12 is not the 9 bytes of the find frame.
        NotifyOrWriteUtils.notify("", new byte[]{(byte) 0xBA, 0, 5, 0x02, 0x03, 0, 12, 1});
        TestSupport.idle();
        // Only the band's own ack of the find frame is reported; neither injected ack nor the read
        // adds an entry.
        assertEquals(Arrays.asList(SettingSuccess.SUCCESS_KEY_SETTING_FIND_BRACELET), reported);
    }
}
