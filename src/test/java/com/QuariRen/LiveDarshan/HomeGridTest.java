/*
 * Robolectric tests for the home grid that MainActivity shows at start. They cover the tile count
 * and labels, what each of the nine tiles starts, the fallbacks of tiles 6 and 8, and the offline
 * snackbar of tiles 7 and 8. Each test builds a fresh activity, clicks a tile through the
 * GridView's item-click path and reads what was started from the shadow's queue.
 * snackbarWhenOffline is package-visible and static so that HelpLineTest checks its no-network
 * path the same way.
 */
package com.QuariRen.LiveDarshan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.design.widget.CoordinatorLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.QuariRen.LiveDarshan.activity.GoldFlakes;
import com.QuariRen.LiveDarshan.activity.Home;
import com.QuariRen.LiveDarshan.activity.MainActivity;
import com.QuariRen.LiveDarshan.activity.Mann;
import com.QuariRen.LiveDarshan.activity.Mann2;
import com.QuariRen.LiveDarshan.activity.PureSaffron;
import com.QuariRen.LiveDarshan.activity.SilverVarak;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeGridTest {

    /**
     * The share text must end with this store address, whose id part is this app's package name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.QuariRen.LiveDarshan";

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final GridView grid = activity.findViewById(R.id.gridview);

    /** Clicks a tile and returns what it started, or null. */
    private Intent click(int position) {
        // Calls the grid's item-click listener directly with no child view, so the tile does not
        // need to be laid out on screen.
        grid.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Takes the network away, taps, checks that nothing was started and returns the snackbar's text
     * on the given CoordinatorLayout.
     */
    static String snackbarWhenOffline(Activity activity, int coordinatorLayout, Supplier<Intent> tap) {
        // A null active network makes Utility.isInternetConnectionAvailable return false, and it
        // stays that way for the rest of the test.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // An offline tap must start nothing at all.
        assertNull(tap.get());
        // Runs pending main-thread work, so the snackbar's view is added before it is looked up.
        ShadowLooper.idleMainLooper();
        CoordinatorLayout coordinator = activity.findViewById(coordinatorLayout);
        // snackbar_text is the design library's id for a Snackbar's message view, looked up under
        // the given CoordinatorLayout.
        return ((TextView) coordinator.findViewById(R.id.snackbar_text)).getText().toString();
    }

    private String clickOffline(int position) {
        return snackbarWhenOffline(activity, R.id.coordinateLayout_gridview_fragment, () -> click(position));
    }

    @Test
    public void startShowsNineNamedTilesOnTheDefaultBackground() {
        assertEquals(9, grid.getAdapter().getCount());
        // Position 6 is checked as a sample of the name array.
        TextView name = grid.getAdapter().getView(6, null, grid).findViewById(R.id.txt_grid_item_name);
        assertEquals("Facebook", name.getText().toString());
        // With no theme saved, the grid background is the default small image, which belongs to
        // the default "railway" name.
        assertEquals(R.drawable.bg_small_default,
                shadowOf(activity.findViewById(R.id.linear_bg_gridview).getBackground()).getCreatedFromResId());
    }

    @Test
    public void tilesZeroToFiveOpenTheirScreens() {
        Class<?>[] screens = {Home.class, GoldFlakes.class, PureSaffron.class, SilverVarak.class, Mann2.class, Mann.class};
        String[] names = activity.getResources().getStringArray(R.array.gridItemNameArray);
        for (int position = 0; position < screens.length; position++) {
            Intent started = click(position);
            assertEquals(screens[position].getName(), started.getComponent().getClassName());
            // Each started intent is replayed into its target screen. A matching title shows that
            // the screen's manifest label equals the tile name at the same position.
            Activity screen = Robolectric.buildActivity(screens[position].asSubclass(Activity.class), started).setup().get();
            assertEquals(names[position], screen.getTitle().toString());
        }
    }

    @Test
    public void facebookTileOpensTheAppLinkByVersionOrTheWebAddress() {
        // With no app of that package installed, the tile opens the web address itself.
        assertEquals(Uri.parse("https://www.facebook.com/groups/rambhakta/"), click(6).getData());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionCode = 3002850;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/groups/rambhakta/", click(6).getDataString());
        facebook.versionCode = 3002849;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        assertTrue(click(6).getDataString().startsWith("fb://page/"));
    }

    @Test
    public void shareTileSharesTheStoreAddressOnlyOnline() {
        // The tile starts a chooser, and the real send intent sits inside it under EXTRA_INTENT.
        Intent send = click(7).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        assertEquals("No Internet Connection!", clickOffline(7));
    }

    @Test
    public void rateTileOpensTheMarketOrTheWebListingOnlyOnline() {
        Intent market = click(8);
        assertEquals("market://details?id=com.QuariRen.LiveDarshan", market.getDataString());
        // The flags are compared as a whole, so the market intent must carry exactly these three.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK,
                market.getFlags());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.QuariRen.LiveDarshan"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // Registering a browser only for the web listing and turning on activity checks leaves the
        // market intent unresolvable, so the tile must fall back to this http address.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(web.getData(), click(8).getData());

        // The grid's offline message differs from the helpline's "No Internet Connection
        // Available.".
        assertEquals("No Internet Connection!", clickOffline(8));
    }

    @Test
    public void shareMenuItemSharesTheStoreAddress() {
        // The menu item uses the same Utility.getShareAppIntent as tile 7, so the same store
        // address is expected.
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }
}
