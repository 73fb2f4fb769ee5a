/*
 * Drives phone-side message sources into a simulated bracelet and checks the frames it stored.
 * setUp starts TestSupport, connects a SimBracelet through BleHelperManager and lets the
 * connection run before any test pushes. Each test injects a source (a posted notification, SMS
 * and phone-state broadcasts, or direct MsgPushHelper calls), idles, then reads the newest frame
 * for a setting key with last. Because last removes what it reads, each read sees only frames sent
 * since the previous one.
 */
package com.mitario.bracelet.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.provider.Telephony;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.mitario.bracelet.TestSupport;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.sim.SimBracelet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import npNotificationListener.nopointer.core.MsgNotificationService;

/**
 * Phone notifications, SMS and calls reach the connected bracelet as message (0x12) and call
 * (0x11) settings, through the listener service and receiver MyApp's MsgPushHelper is fed by.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgPushTest {

    private Application app;
    private SimBracelet sim;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.start();
        sim = new SimBracelet("C1:D2:E3:F4:A5:B8", "Y1");
        BleHelperManager.getInstance().connectDevice(sim.mac);
        TestSupport.idleFor(6);
    }

    /** The last frame of a key as "type text", the text after the key's zero bytes. */
    private String last(int key, int skip) {
        // remove rather than get, so a frame is consumed once; a key the bracelet never got, or
        // one already read, yields null, which the unknown-package loop relies on.
        byte[] data = sim.settings.remove(key);
        if (data == null) {
            return null;
        }
        // data[0] is the message type, printed as a signed decimal; skip is where the text starts,
        // 3 for 0x12 frames and 2 for 0x11. A 0x12 frame whose first byte is 3 and whose bytes
        // from index 3 spell Tom:Lunch? gives "3 Tom:Lunch?".
        return data[0] + " " + new String(data, skip, data.length - skip, StandardCharsets.UTF_8);
    }

    @Test
    public void aNotificationPostedOnThePhoneReachesTheBracelet() {
        Notification n = new Notification.Builder(app, "chat").setContentTitle("Tom").setContentText("Lunch?").build();
        // The service is created by Robolectric and its callback is called directly with a
        // hand-built notification; the package is the one the table below maps to type 3.
        Robolectric.setupService(MsgNotificationService.class).onNotificationPosted(new StatusBarNotification(
                "com.tencent.mm", "com.tencent.mm", 1, null, 0, 0, n, Process.myUserHandle(), null, 0));
        TestSupport.idle();
        // The notification's title and text reach the bracelet joined by a colon.
        assertEquals("3 Tom:Lunch?", last(0x12, 3));
    }

    @Test
    public void smsAndCallsReachTheBracelet() {
        // SMS-DELIVER from +31641600986, GSM 7-bit "Hi".
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("format", "3gpp")
                .putExtra("pdus", new Object[]{new byte[]{0, 4, 11, (byte) 0x91, 0x13, 0x46, 0x61, 0, (byte) 0x89, (byte) 0xF6, 0, 0,
                        0x20, (byte) 0x80, 0x62, (byte) 0x91, 0x73, 0x14, 0x08, 2, (byte) 0xC8, 0x34}}));
        TestSupport.idle();
        assertEquals("1 +31641600986:Hi", last(0x12, 3));
        // The three states go out in this order with one number; the expected types come back as 1
        // for ringing, 2 for off-hook and 0 for idle.
        String[] states = {TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE};
        String[] sent = new String[3];
        for (int i = 0; i < 3; i++) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, states[i]).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550123"));
            TestSupport.idle();
            // Reading after each broadcast keeps each slot to that broadcast's own frame.
            sent[i] = last(0x11, 2);
        }
        assertEquals("[1 5550123, 2 5550123, 0 5550123]", Arrays.toString(sent));
    }

    @Test
    public void appPackagesMapToTheBraceletsMessageTypes() {
        // The text ":b" carries its own colon, so the expected "A:b" shows onAppMsgReceive puts
        // sender and text together with nothing added between them.
        String[][] map = {{"com.tencent.mobileqq", "2"}, {"com.tencent.tim", "2"}, {"com.tencent.mm", "3"},
                {"com.facebook.katana", "4"}, {"com.facebook.orca", "4"}, {"com.twitter.android", "5"},
                {"jp.naver.line.android", "7"}, {"com.whatsapp", "8"}, {"com.instagram.android", "16"}};
        for (String[] m : map) {
            MsgPushHelper.getMsgPushHelper().onAppMsgReceive(m[0], "A", ":b");
            TestSupport.idle();
            assertEquals(m[0], m[1] + " A:b", last(0x12, 3));
        }
        for (String other : new String[]{"com.skype.raider", "com.kakao.talk", "com.example.mail"}) {
            MsgPushHelper.getMsgPushHelper().onAppMsgReceive(other, "A", "b");
            TestSupport.idle();
            // A package outside the table produces no 0x12 frame at all, so last returns null.
            assertNull(other, last(0x12, 3));
        }
        // A QQ message with neither sender nor text gets a placeholder.
        MsgPushHelper.getMsgPushHelper().onAppMsgReceive("com.tencent.mobileqq", "", "");
        TestSupport.idle();
        assertEquals("2 " + app.getString(com.mitario.bracelet.R.string.you_had_a_new_message), last(0x12, 3));
    }
}
