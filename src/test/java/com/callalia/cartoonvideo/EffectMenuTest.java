/*
 * Checks the contents and order of the effects menu, and how it unlocks. Each menu is reduced to a
 * comma-joined list of the resource entry names of its icon drawables, then compared with the
 * fixed LOCKED and UNLOCKED lists. The first test goes from the last menu entry to the MoreEffects
 * shop and checks that buying changes nothing until IabHelper has a recorded purchase, then that
 * it sets the preference and flag and widens the menu. The second test builds menus straight from
 * AllEffectHolder to check the oil entry and the isPro unlock. setUp clears recorded purchases and
 * every static flag, so each test starts locked.
 */
package com.callalia.cartoonvideo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.util.IabHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectMenuTest {
    Application app = RuntimeEnvironment.getApplication();
    // the menu icons in AllEffectHolder's add order
    static final String BASE = "crosshatch,colored_crosshatch,colored_sketch,coal,blackboard,lively_icon,cartoon_edge,"
            + "four_cartoon,ink_icon,soft,paper_icon,paint_brush,aqua,comics,cartoon,crazy,stamp,grunge1,canvas1,noir,pop,",
            LOCKED = BASE + "more", UNLOCKED = BASE + "grunge2,toon,col_pencil,subtle,canvas2";

    @Before
    public void setUp() throws Exception {
        StartApp.host();
        FileUtils.GALLERY_FOLDER = null;
        // Purchases recorded through IabHelper outlive a test, so they are cleared here along with
        // the flags.
        IabHelper.clearPurchasesForTest();
        FirstActivity.isPro = FirstActivity.isPremium = false;
        MoreEffects.isMoreeffects = false;
    }

    CameraActivity camera() {
        Intent i = new Intent(app, CameraActivity.class).putExtra("CAMERA", "CAMERA");
        return Robolectric.buildActivity(CameraActivity.class, i).setup().get();
    }

    String icons(LinearLayout menu) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < menu.getChildCount(); i++) {
            ImageView v = menu.getChildAt(i).findViewById(R.id.menuImage);
            // Maps each icon's drawable back to its resource id, then to its entry name, so menus
            // compare as plain text.
            s.append(',').append(app.getResources().getResourceEntryName(shadowOf(v.getDrawable()).getCreatedFromResId()));
        }
        // Drops the leading comma; an empty menu would leave an empty builder, and substring(1)
        // would throw.
        return s.substring(1);
    }

    String holderIcons(CameraActivity c, boolean noOil) {
        // A new, unattached layout shows what populateEffectView adds by itself, apart from the
        // activity's own menu.
        LinearLayout l = new LinearLayout(c);
        new AllEffectHolder(c, noOil).populateEffectView(l);
        return icons(l);
    }

    @Test
    public void j16_moreOpensShopAndPurchaseUnlocksFive() {
        CameraActivity c = camera();
        LinearLayout menu = c.findViewById(R.id.effects_menu);
        assertEquals(LOCKED, icons(menu));
        // The last entry of the locked menu is "more", and tapping it starts MoreEffects.
        menu.getChildAt(menu.getChildCount() - 1).findViewById(R.id.menuImage).performClick();
        Intent i = shadowOf(c).getNextStartedActivity();
        assertEquals(MoreEffects.class.getName(), i.getComponent().getClassName());
        MoreEffects shop = Robolectric.buildActivity(MoreEffects.class, i).setup().get();
        SharedPreferences prefs = app.getSharedPreferences("Selfie Sketch", 0);
        shop.findViewById(R.id.buyall).performClick();
        // With no recorded purchase, buying sets neither the preference nor the static flag.
        assertFalse(prefs.contains("more_effects") || MoreEffects.isMoreeffects);
        // No dialog from that attempt may still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
        IabHelper.recordPurchaseForTest("more_effects");
        shop.findViewById(R.id.buyall).performClick();
        // Once a purchase is recorded, buying stores "more_effects" in the preferences and sets
        // the flag.
        assertTrue(prefs.getBoolean("more_effects", false) && MoreEffects.isMoreeffects);
        // A newly opened camera reads the unlock and lists the five extra effects in place of
        // "more".
        assertEquals(UNLOCKED, icons(camera().findViewById(R.id.effects_menu)));
    }

    @Test
    public void holderOrderOilAndProUnlock() {
        CameraActivity c = camera();
        // Passing false for noOil puts "oil" straight after "noir".
        assertEquals(LOCKED.replace("noir,", "noir,oil,"), holderIcons(c, false));
        FirstActivity.isPro = true;
        // isPro alone unlocks the full list without any purchase, and passing true for noOil
        // leaves oil out.
        assertEquals(UNLOCKED, holderIcons(c, true));
    }
}
