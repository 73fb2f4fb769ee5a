/*
 * Drives the pairing flow end to end against a simulated bracelet: choosing the connection type,
 * scanning, connecting, the Mine tab and reconnecting. A second test checks that recycled
 * scan-list rows show their own device and that a closed scanner stops listening. Each step builds
 * the next activity from the Intent the previous one started, so the screens follow the same order
 * as in the app. The `SimBracelet` stands in for the radio: it is found by the scan, and it
 * records every frame and setting it receives so the test can check them.
 */
package com.mitario.bracelet.function.connect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.function.setting.help.HelpForDeviceUnDisconnectActivity;
import com.mitario.bracelet.home.HomeActivity;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUser;
import com.mitario.bracelet.sharedpreferences.UserInfoDTO;
import com.mitario.bracelet.utils.LanguageUtil;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.ble.device.BleDevice;
import com.selviro.yykjble.sim.SimBracelet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PairingTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    @Test
    public void theBraceletIsListedPairedAndShownOnMine() {
        // The step goal of 8000 is what the bracelet should receive under setting key 0x03 once
        // pairing is done.
        UserInfoDTO user = new UserInfoDTO();
        user.setAimStep(8000);
        SharePreferenceUser.saveShareMember(RuntimeEnvironment.getApplication(), user);
        // Deutsch is saved, and the SDK's language is back at 0 (Chinese), as in a new process.
        LanguageUtil.setLanguageSetting(5);
        BasicSetInfo.getInstance().setLanguage(0);
        SelectConnectActivity select = Robolectric.buildActivity(SelectConnectActivity.class).setup().get();
        // Tapping `next_two` must start `BleScannerActivity`, and that Intent is reused to build
        // the scanner.
        TestSupport.click(select.findViewById(R.id.next_two));
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(BleScannerActivity.class.getName(), next.getComponent().getClassName());

        // Location is switched on before the scanner is built, so the provider is already enabled
        // while the scanner sets up.
        shadowOf((LocationManager) select.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BleScannerActivity scanner = Robolectric.buildActivity(BleScannerActivity.class, next).setup().get();
        // The bracelet appears only after the scanner is running, and one second of idle time lets
        // the scan report it, so the list must hold exactly one row.
        SimBracelet band = new SimBracelet("C0:11:22:33:44:55", "Y1");
        TestSupport.idleFor(1);
        RecyclerView list = scanner.findViewById(R.id.rlc_blue_device);
        // `measure(0, 0)` passes UNSPECIFIED specs, and the 1000 by 1000 layout makes the
        // `RecyclerView` bind its row, so `getChildAt(0)` exists for the tap below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());

        ViewGroup titleBar = scanner.findViewById(R.id.tb_title);
        // The title bar's last child is its right-hand button, which opens the help screen for
        // devices that won't connect.
        TestSupport.click(titleBar.getChildAt(titleBar.getChildCount() - 1));
        assertEquals(HelpForDeviceUnDisconnectActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());

        // The phone links while ConnectActivity opens: tap, then let the looper run.
        list.getChildAt(0).performClick();
        next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class, next).setup().get();
        // Polls in one-second idle steps, up to 20 of them, and stops as soon as `ConnectActivity`
        // has started its next screen, so a fast link doesn't wait the full time.
        for (int i = 0; i < 20 && shadowOf(connect).peekNextStartedActivity() == null; i++) {
            TestSupport.idleFor(1);
        }
        String done = connect.getString(R.string.completed_txt);
        // All four progress labels (link, time, user info and steps) must read the completed text
        // before the app moves on.
        for (int id : new int[]{R.id.connection_stocks, R.id.time_stocks, R.id.uinfo_stocks, R.id.step_stocks}) {
            assertEquals(done, ((TextView) connect.findViewById(id)).getText().toString());
        }
        // Frames carry the protocol version the bracelet gave ("V1.2"); it got the user's goal and language.
        assertEquals(12, band.received.get(0)[4]);
        // 8000 is 0x1F40, sent big-endian in four bytes as 0, 0, 0x1F, 0x40.
        assertArrayEquals(new byte[]{0, 0, 0x1F, 0x40}, band.settings.get(0x03));
        assertArrayEquals(new byte[]{5}, band.settings.get(0x15));
        next = shadowOf(connect).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // `fouth` is the tab whose header shows the linked bracelet as its name followed by the
        // last two bytes of its MAC, here "Y1(44:55)".
        TestSupport.click(home.findViewById(R.id.fouth));
        TextView header = home.findViewById(R.id.ble_state);
        assertEquals("Y1(44:55)", header.getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.ble_version)).getText().toString().endsWith(":Y1_V1.0.3"));
        TextView battery = home.findViewById(R.id.ble_battery);
        assertTrue(battery.getText().toString().endsWith(":80%"));
        // A battery change reported by the bracelet updates the open label once the looper runs,
        // with no reopening of the screen.
        band.setBattery(55);
        TestSupport.idle();
        assertTrue(battery.getText().toString().endsWith(":55%"));

        // Out of range, then a tap on the header links the saved bracelet again.
        band.dropLink();
        TestSupport.idle();
        assertEquals(home.getString(R.string.unconnected), header.getText().toString());
        TestSupport.click(header);
        TestSupport.idleFor(2);
        assertTrue(band.isConnected());
        assertEquals("Y1(44:55)", header.getText().toString());
    }

    /**
     * Twenty bracelets: the list scrolls, so rows are reused, and newer signals of the first five,
     * scrolled away, show on no other bracelet's row. Once closed, the scanner gets no more scans.
     */
    @Test
    public void aSignalShowsOnItsOwnRowAndAClosedScannerHearsNoMore() {
        // Location is enabled on the application's `LocationManager` before the scanner is built,
        // because no activity exists yet.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<BleScannerActivity> closed = Robolectric.buildActivity(BleScannerActivity.class).setup();
        BleScannerActivity scanner = closed.get();
        // Twenty devices with MACs ending 00 to 19 and RSSI values from -40 down to -59 give a
        // list longer than the 300-pixel view.
        for (int i = 0; i < 20; i++) {
            scanner.onScan(new BleDevice(String.format("C0:11:22:33:44:%02d", i), "Y1", -40 - i, new byte[]{0x59, 0x31}));
        }
        RecyclerView list = scanner.findViewById(R.id.rlc_blue_device);
        // The exact 300-pixel height fixes how many rows are on screen, and ten scrolls of 100
        // pixels move the first rows out of view so that their holders get reused.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 300);
        for (int i = 0; i < 10; i++) {
            list.scrollBy(0, 100);
        }
        for (int i = 0; i < 5; i++) {
            // The first five devices report again with new values from -90 to -94 while their rows
            // are off screen; each update must not land on a reused row that now shows another
            // device.
            scanner.onScan(new BleDevice(String.format("C0:11:22:33:44:%02d", i), "Y1", -90 - i, new byte[]{0x59, 0x31}));
        }
        // Each visible row's address and RSSI text must match the adapter item at that row's own
        // position.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            BleDevice shown = scanner.mAdapter.getList().get(list.getChildAdapterPosition(row));
            assertEquals(shown.getMac() + " " + shown.getRssi(), ((TextView) row.findViewById(R.id.adress)).getText()
                    + " " + ((TextView) row.findViewById(R.id.rssi)).getText());
        }

        closed.pause().stop().destroy();
        // A second scanner is started after the first is destroyed, so a new scan runs while the
        // old activity still holds its adapter.
        Robolectric.buildActivity(BleScannerActivity.class).setup();
        TestSupport.idleFor(1);
        // This MAC (…44:55) is not one of the twenty, so if the closed scanner still heard scans,
        // its count would grow to 21.
        new SimBracelet("C0:11:22:33:44:55", "Y1");
        TestSupport.idle();
        assertEquals(20, scanner.mAdapter.getItemCount());
    }
}
