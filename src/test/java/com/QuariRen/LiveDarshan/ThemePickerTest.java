/*
 * Robolectric tests for the theme picker reached from MainActivity's menu. Choosing a thumbnail
 * must save the theme name, repaint the picker at once and carry over to a new MainActivity, and
 * the visible menu items must change with the screen shown. choose clicks a menu item and then
 * runs the main looper, so the fragment transaction and any menu update finish before the
 * assertions.
 */
package com.QuariRen.LiveDarshan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.GridView;

import com.QuariRen.LiveDarshan.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ThemePickerTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void choose(int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        ShadowLooper.idleMainLooper();
    }

    private int backgroundOf(Activity screen, int layout) {
        // Returns the drawable resource the background was created from, so it can be compared
        // with R.drawable ids.
        return shadowOf(screen.findViewById(layout).getBackground()).getCreatedFromResId();
    }

    @Test
    public void choosingAThumbnailSavesItAndRepaintsAtOnce() {
        choose(R.id.app_theme);
        GridView thumbnails = activity.findViewById(R.id.gridview_select_app_theme);
        // There are five thumbnails, one per name in Utility.APP_THEMES.
        assertEquals(5, thumbnails.getChildCount());
        assertEquals(R.drawable.bg_small_default, backgroundOf(activity, R.id.linear_bg_select_app_theme));

        // The second thumbnail maps to "three". The test checks the preferences file named after
        // the package, then the picker's background without reopening it.
        thumbnails.getChildAt(1).performClick();
        assertEquals("three", activity.getSharedPreferences("com.QuariRen.LiveDarshan", Context.MODE_PRIVATE)
                .getString("bg_img", null));
        assertEquals(R.drawable.bg_small_three, backgroundOf(activity, R.id.linear_bg_select_app_theme));
        // A second activity reads the same preferences file, so its grid starts on the saved
        // image.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.bg_small_three, backgroundOf(restarted, R.id.linear_bg_gridview));
    }

    @Test
    public void pickerMenuShowsSelectThemeWhichRestartsTheHomeGrid() {
        // The menu is read from the toolbar acting as the action bar, so item visibility reflects
        // what each shown fragment set.
        Menu menu = ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
        assertTrue(menu.findItem(R.id.share).isVisible());
        assertFalse(menu.findItem(R.id.select_theme).isVisible());

        choose(R.id.helpline);
        assertFalse(menu.findItem(R.id.share).isVisible());
        choose(R.id.app_theme);
        assertFalse(menu.findItem(R.id.share).isVisible());
        assertTrue(menu.findItem(R.id.select_theme).isVisible());

        // select_theme restarts the home screen: it starts a new MainActivity and finishes this
        // one.
        choose(R.id.select_theme);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
