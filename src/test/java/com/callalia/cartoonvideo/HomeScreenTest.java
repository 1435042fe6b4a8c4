/*
 * Robolectric tests of the home screen as started from the package's launcher intent. They cover
 * the permission requests, the video, share and rate buttons, and the two purchase buttons, which
 * the IabHelper stub answers. setUp empties the stub's recorded purchases and clears the static
 * isPro and isPremium flags, so a test that expects a purchase records it first with
 * recordPurchaseForTest. Purchases are checked both in those flags and in the "Selfie Sketch"
 * preferences, which keep their values across home() calls within one test.
 */
package com.callalia.cartoonvideo;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.callalia.cartoonvideo.util.IabHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StartApp.host();
        IabHelper.clearPurchasesForTest();
        FirstActivity.isPro = FirstActivity.isPremium = false;
    }

    /**
     * Resolves the launcher intent and asserts that it names FirstActivity, so every test also
     * checks the manifest entry point. It then builds that activity through full start-up.
     */
    FirstActivity home() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FirstActivity.class.getName(), launch.getComponent().getClassName());
        return (FirstActivity) Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
    }

    /**
     * This must be the same preference file that the app writes its purchase flags to, or the
     * purchase tests read nothing.
     */
    SharedPreferences prefs() {
        return app.getSharedPreferences("Selfie Sketch", Context.MODE_PRIVATE);
    }

    @Test
    public void j1_opensAsksPermissionsAndQueriesInventory() {
        // Recorded before any start so that the inventory query in the last start can report
        // ads_free_version and set isPremium.
        IabHelper.recordPurchaseForTest("ads_free_version");
        String[] asked = {CAMERA, RECORD_AUDIO, WRITE_EXTERNAL_STORAGE};
        shadowOf(app).denyPermissions(asked);
        // SDK_INT 22 is below API 23, where permissions are granted at install, so no request is
        // expected even though all three are denied.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22); // granted at install below API 23
        assertNull(shadowOf(home()).getLastRequestedPermission());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        // the last request made is for the last permission still missing
        for (int n = 3; n > 0; n--) {
            // With all three denied, the last request is WRITE_EXTERNAL_STORAGE (n=3). Granting it
            // leaves RECORD_AUDIO (n=2), and then CAMERA (n=1); after the loop nothing is missing.
            assertArrayEquals(new String[]{asked[n - 1]}, shadowOf(home()).getLastRequestedPermission().requestedPermissions);
            shadowOf(app).grantPermissions(asked[n - 1]);
        }
        // The earlier starts have already run the inventory query, so the flag is cleared to prove
        // that this last start sets it again.
        FirstActivity.isPremium = false;
        FirstActivity a = home();
        assertNull(shadowOf(a).getLastRequestedPermission());
        // isShown needs the view and every parent to be visible, so each of the five buttons must
        // actually be on screen, not only in the layout.
        for (int id : new int[]{R.id.video, R.id.rate, R.id.share, R.id.adsfree, R.id.help})
            assertTrue(a.findViewById(id).isShown());
        assertTrue(FirstActivity.isPremium);
    }

    @Test
    public void j2_videoOpensCameraInVideoMode() {
        FirstActivity a = home();
        a.findViewById(R.id.video).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("VIDEO", i.getStringExtra("CAMERA"));
    }

    @Test
    public void j3_shareOffersStoreLinkAsText() {
        FirstActivity a = home();
        a.findViewById(R.id.share).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.callalia.cartoonvideo"));
    }

    @Test
    public void j4_rateOpensStoreOrToasts() {
        FirstActivity a = home();
        a.findViewById(R.id.rate).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse("market://details?id=com.callalia.cartoonvideo"), i.getData());
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // activity can handle, as on a device without the store. The second click must then start
        // nothing and show the toast.
        shadowOf(app).checkActivities(true);
        a.findViewById(R.id.rate).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Sorry, Google Play is required to rate this app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j5_unpaidGivesErrorPathAndSpinnerGoes() {
        FirstActivity a = home();
        // Nothing is recorded, so any launchPurchaseFlow call on the stub reports USER_CANCELED
        // with a null purchase.
        a.findViewById(R.id.help).performClick();
        a.findViewById(R.id.adsfree).performClick();
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
        // At least one dialog, such as a progress spinner, was shown, and each one must be
        // dismissed again once the failure comes back.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
        assertFalse(prefs().contains("pro_version") || prefs().contains("ads_free_version"));
        assertFalse(FirstActivity.isPro || FirstActivity.isPremium);
    }

    @Test
    public void j5_recordedPurchasesAreSavedAndKept() {
        IabHelper.recordPurchaseForTest("pro_version");
        IabHelper.recordPurchaseForTest("ads_free_version");
        FirstActivity a = home();
        // The inventory query during start-up has already set the flag, so it is cleared to prove
        // that the click alone sets it and saves it.
        FirstActivity.isPremium = false;
        a.findViewById(R.id.adsfree).performClick();
        assertTrue(FirstActivity.isPremium && prefs().getBoolean("ads_free_version", false));
        a.findViewById(R.id.help).performClick();
        assertTrue(FirstActivity.isPro && prefs().getBoolean("pro_version", false));
        // the next start reads the saved flag
        FirstActivity.isPro = FirstActivity.isPremium = false;
        home();
        assertTrue(FirstActivity.isPro && FirstActivity.isPremium);
    }
}
