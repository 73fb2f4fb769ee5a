/*
 * Robolectric tests of the agreement dialog shown on first start. A helper builds a fresh Home
 * screen and returns the dialog only while it is showing, so the tests can check whether it
 * appears on each start. Agree stops it from returning, Disagree finishes Home, and the two
 * clickable spans open the terms and policy pages with their bundled HTML assets.
 */
package com.mitario.bracelet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.mitario.bracelet.PrivacyPolicyActivity;
import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.UserServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The first-start agreement: shown over Home until agreed, Disagree leaves, its links open the
 * user terms and the privacy policy.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    /**
     * Set by TestSupport.start, which the tests also use to read started activities and assets.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.start();
    }

    private static Dialog start() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to an earlier start, so a dialog that is no longer showing
        // counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void shownOnEveryStartUntilAgreed() {
        assertNotNull(start());
        // A second start, still without agreement, shows the dialog again.
        Dialog dialog = start();
        TestSupport.click(dialog.findViewById(R.id.btn_right));
        assertFalse(dialog.isShowing());
        // A fresh Home created after agreeing shows no dialog, so the agreement persists beyond
        // the activity instance.
        assertEquals(null, start());
    }

    @Test
    public void disagreeLeavesTheApp() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left));
        assertTrue(home.isFinishing());
    }

    @Test
    public void itsLinksOpenTheTermsAndThePolicy() throws Exception {
        TextView content = start().findViewById(R.id.txt_content);
        Spanned text = (Spanned) content.getText();
        // Each row holds the character offset of a link in the content text, the page it opens and
        // the asset that page loads.
        Object[][] links = {{107, UserServiceActivity.class, "user_agrment_english.html"},
                {114, PrivacyPolicyActivity.class, "privacy_policy.html"}};
        for (Object[] link : links) {
            // getSpans returns the spans that overlap the six characters starting at the offset.
            ClickableSpan[] spans = text.getSpans((int) link[0], (int) link[0] + 6, ClickableSpan.class);
            assertEquals(1, spans.length);
            spans[0].onClick(content);
            TestSupport.idle();
            Class<? extends Activity> page = (Class<? extends Activity>) link[1];
            assertEquals(page.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            WebView web = Robolectric.buildActivity(page).setup().get().findViewById(R.id.wb_content);
            assertEquals("file:///android_asset/" + link[2], shadowOf(web).getLastLoadedUrl());
            // AssetManager.open throws if the asset is absent, so this proves that the loaded file
            // is bundled.
            app.getAssets().open((String) link[2]).close();
        }
    }
}
