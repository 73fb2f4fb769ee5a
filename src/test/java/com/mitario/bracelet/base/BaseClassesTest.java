/*
 * Exercises base screen behaviour under Robolectric: a permission-gated camera row, the toast a
 * bracelet action shows with no connection, and the title bar's back button. setUp builds
 * HomeActivity and switches to the tab whose view id is fouth, so the first two tests tap rows on
 * that tab with no bracelet connected. Each test then checks what the shadows recorded: the next
 * started intent, the latest dialog or toast, or the finishing flag.
 */
package com.mitario.bracelet.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.ViewGroup;

import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.base.activity.CameraActivity;
import com.mitario.bracelet.function.user.UserInfoActivity;
import com.mitario.bracelet.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

    private Application app;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Called before HomeActivity is built, so whatever it prepares is in place when the
        // activity is created.
        TestSupport.start();
        // setup() drives the activity through create, start and resume, so its views exist and
        // respond to clicks.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.click(home.findViewById(R.id.fouth));
    }

    @Test
    public void cameraOpensOnlyOnceEveryPermissionIsGranted() {
        TestSupport.click(home.findViewById(R.id.rl_take_photo));
        // Without CAMERA granted the tap starts nothing and shows a dialog instead;
        // getNextStartedActivity also consumes the queue, so the later check sees only the second
        // tap.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Granting CAMERA alone is enough here for the second tap to reach CameraActivity.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TestSupport.click(home.findViewById(R.id.rl_take_photo));
        assertEquals(CameraActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBraceletActionWithoutConnectionTellsTheUser() {
        // No device was connected in setUp, so the find-device row answers with the unconnected
        // string as a toast.
        TestSupport.click(home.findViewById(R.id.rl_device_find));
        assertEquals(app.getString(R.string.unconnected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void titleBarBackFinishesTheScreen() {
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ViewGroup titleBar = screen.findViewById(R.id.tb_title);
        // Child 0 of the title bar is its back button; this depends on the bar's child order, as
        // Screens.titleRight does with child 2.
        titleBar.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }
}
