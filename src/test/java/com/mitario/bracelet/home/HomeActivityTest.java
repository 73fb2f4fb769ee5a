/*
 * Robolectric test that the manifest's launcher intent starts HomeActivity on the steps tab, and
 * that both the fourth tab button and selectStep switch the shown fragment.
 */
package com.mitario.bracelet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mitario.bracelet.MyApp;
import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.home.fragment.MineFragment;
import com.mitario.bracelet.home.fragment.Stepfragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    @Test
    public void startsFromTheManifestOnTheStepsTabAndSwitchesTabs() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // The intent resolves from the merged manifest, so this checks the launcher entry itself.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        assertTrue(shownTab(home) instanceof Stepfragment);

        TestSupport.click(home.findViewById(R.id.fouth));
        assertTrue(shownTab(home) instanceof MineFragment);

        // selectStep is called directly, and idle lets the resulting fragment transaction run.
        home.selectStep();
        TestSupport.idle();
        assertTrue(shownTab(home) instanceof Stepfragment);
    }

    /**
     * Returns the single visible fragment, or null if none is visible; a second visible fragment
     * fails the assertion inside the loop.
     */
    static Fragment shownTab(HomeActivity home) {
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }
}
