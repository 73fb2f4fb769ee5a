package com.mitario.bracelet.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.databaseMoudle.Records;
import com.mitario.bracelet.databaseMoudle.ox.DayOxEntity;
import com.mitario.bracelet.databaseMoudle.ox.OxMeasureDataHelper;
import com.mitario.bracelet.home.HomeActivity;
import com.mitario.bracelet.home.history.temp.TempHistoryActivity;
import com.mitario.bracelet.view.MyHeartView;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.sim.SimBracelet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The Measure tab with the simulated bracelet connected (it reports every function, so four
 * pages: heart rate, blood pressure, SpO2, temperature).
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureTabTest {

    /** The setting key each page's spot test switches on the bracelet. */
    private static final int[] KEYS = {0x0D, 0x0E, 0x1D, 0x1B};

    private HomeActivity home;
    private SimBracelet sim;
    private HeartFragment heart;
    private ViewGroup tabs;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        sim = new SimBracelet("C0:11:22:33:44:55", "Y1");
    }

    /** Connects the bracelet, then opens the Measure tab. */
    private void open() {
        BleHelperManager.getInstance().connectDevice(sim.mac);
        TestSupport.idleFor(20);
        TestSupport.click(home.findViewById(R.id.third));
        heart = (HeartFragment) home.getSupportFragmentManager().getFragments().get(1);
        tabs = (ViewGroup) ((ViewGroup) heart.getView().findViewById(R.id.stb_title)).getChildAt(0);
    }

    private View page(int index) {
        return heart.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.heartViewPager + ":" + index).getView();
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void eachSpotTestRunsOnTheBraceletAndShowsItsResultAndList() throws Exception {
        open();
        // Two one-shot listeners that unregister themselves from inside their handler.
        int[] oneShots = {0};
        for (int n = 0; n < 2; n++) {
            OxMeasureDataHelper.getInstance().registerCallback(new OxMeasureDataHelper.OxMeasureDataCallback() {
                @Override
                public void onMeasureResult(DayOxEntity dayOxEntity) {
                    oneShots[0]++;
                    OxMeasureDataHelper.getInstance().unRegisterCallback(this);
                }
            });
        }
        assertEquals(4, tabs.getChildCount());
        String latest = heart.getString(R.string.newly_test);
        String[] dials = {"75.0 " + latest, "120.0 " + latest + " 120/80", "98.0 " + latest, "36.5 " + latest};
        for (int i = 0; i < 4; i++) {
            TestSupport.click(tabs.getChildAt(i));
            View page = page(i);
            assertEquals(View.VISIBLE, page.findViewById(R.id.no_hb_tip_box).getVisibility());
            TestSupport.click(page.findViewById(R.id.test_hb_btn));
            // The bracelet sends its result and then the code that ends the test.
            TestSupport.idleFor(2);
            assertEquals(1, sim.settings.get(KEYS[i])[0]);
            assertEquals(View.GONE, page.findViewById(R.id.no_hb_tip_box).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.show_testing).getVisibility());
            MyHeartView dial = page.findViewById(R.id.heartView);
            assertEquals(dials[i], field(dial, "progress") + " " + field(dial, "label"));
            // The day's header and its one record.
            assertEquals(2, ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        }
        assertEquals(2, oneShots[0]);
    }

    /**
     * A real spot test takes seconds; here each tap comes before the bracelet's answer, which
     * waits on the main looper. That looper would also reset ButterKnife's click debounce, so the
     * tap resets it itself.
     */
    private static void tapBeforeTheAnswer(View view) throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
    }

    private String testing(int index) {
        return page(index).findViewById(R.id.show_testing).getVisibility() == View.VISIBLE ? "testing" : "stopped";
    }

    @Test
    public void startingOneSpotTestStopsTheShownOthersAndATapStopsItOnTheBracelet() throws Exception {
        open();
        tapBeforeTheAnswer(page(0).findViewById(R.id.test_hb_btn));
        assertEquals("testing", testing(0));
        for (int i = 1; i < 4; i++) {
            tabs.getChildAt(i).performClick();
            tapBeforeTheAnswer(page(i).findViewById(R.id.test_hb_btn));
            assertEquals("stopped testing", testing(i - 1) + " " + testing(i));
        }
        tapBeforeTheAnswer(page(3).findViewById(R.id.test_hb_btn));
        assertEquals("stopped", testing(3));
        TestSupport.idleFor(2);
        assertEquals("1 1 1 0", sim.settings.get(KEYS[0])[0] + " " + sim.settings.get(KEYS[1])[0] + " "
                + sim.settings.get(KEYS[2])[0] + " " + sim.settings.get(KEYS[3])[0]);
    }

    @Test
    public void withoutSpO2TheThirdPageIsTemperatureAndOpensItsHistory() throws Exception {
        sim.functions = "1111011111111111";
        open();
        assertEquals(3, tabs.getChildCount());
        TestSupport.click(tabs.getChildAt(2));
        TestSupport.click(page(2).findViewById(R.id.test_hb_btn));
        assertEquals(1, sim.settings.get(0x1B)[0]);
        TestSupport.click(heart.getView().findViewById(R.id.bh_right_btn));
        assertEquals(TempHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheSpO2OrTemperaturePageWhileItsDialRunsIsSafe() {
        sim.addOxygen(Records.day(0), 600, 98).addTemp(Records.day(0), 600, 36, 5);
        open();
        // Each page opens with its dial running up to the stored value for a second or more; going
        // back to heart rate at once takes the page's views away meanwhile.
        for (int i = 2; i < 4; i++) {
            tabs.getChildAt(i).performClick();
            tabs.getChildAt(0).performClick();
            assertNull(page(i));
            TestSupport.idleFor(2);
        }
    }
}
