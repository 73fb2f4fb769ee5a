/*
 * Robolectric test of the Mine tab's device actions against a connected simulated bracelet, run in
 * a single sequence. Find bracelet writes a setting. The bracelet's find-phone key starts the
 * lost-phone sound. Reset, once confirmed, sends a command that clears the bracelet's settings.
 * Unbind, once confirmed, disconnects the bracelet, forgets the saved device and starts the
 * connect screen. Later steps rely on the connection made at the start.
 */
package com.mitario.bracelet.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.ble.utils.SoundPlayUtil;
import com.mitario.bracelet.function.connect.SelectConnectActivity;
import com.mitario.bracelet.sharedpreferences.DeviceBean;
import com.mitario.bracelet.sharedpreferences.SharePreferenceDevice;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.sim.SimBracelet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BraceletActionsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    @Test
    public void findBraceletFindPhoneResetAndUnbind() {
        SimBracelet band = new SimBracelet("C0:11:22:33:44:77", "Y1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The device is saved before connecting so that the app treats this bracelet as its own.
        SharePreferenceDevice.saveShareDevice(home, new DeviceBean(band.mac, band.name));
        BleHelperManager.getInstance().connectDevice(band.mac);
        TestSupport.idleFor(4);
        // The fourth tab is the Mine tab that holds the device rows.
        TestSupport.click(home.findViewById(R.id.fouth));

        TestSupport.click(home.findViewById(R.id.rl_device_find));
        assertArrayEquals(new byte[]{1}, band.settings.get(0x0B));

        // The bracelet's find-phone key rings the phone (the shadow player needs the sound's length).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        band.control(1);
        TestSupport.idle();
        // The player is a private field of the lost-phone sound helper, so it is read by
        // reflection.
        MediaPlayer player = ReflectionHelpers.getField(SoundPlayUtil.getLostPlayUtil(), "player");
        assertTrue(player.isPlaying());

        TestSupport.click(home.findViewById(R.id.rl_device_reset));
        TestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The last frame the bracelet received carries 0x0D in its fourth byte.
        assertEquals(0x0D, band.received.get(band.received.size() - 1)[3]);
        // After the reset the simulated bracelet holds no settings at all.
        assertTrue(band.settings.isEmpty());

        TestSupport.click(home.findViewById(R.id.rl_unband_device));
        TestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(band.bound);
        assertFalse(band.isConnected());
        assertEquals(null, SharePreferenceDevice.readShareDevice(home));
        assertEquals(SelectConnectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
