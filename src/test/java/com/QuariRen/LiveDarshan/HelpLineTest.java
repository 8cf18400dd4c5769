/*
 * Robolectric tests that open the helpline from the main screen's menu, tap each of its texts and
 * check the intent that each tap starts. Every test gets a fresh MainActivity from the field
 * initializer, and the @Before method shows the helpline before the test body runs. Phone numbers
 * need the CALL_PHONE permission, while the mail and website texts need a network and otherwise
 * show a snackbar.
 */
package com.QuariRen.LiveDarshan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.QuariRen.LiveDarshan.activity.MainActivity;
import com.QuariRen.LiveDarshan.activity.PureSaffron;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HelpLineTest {

    /**
     * JUnit creates a new instance for each test method, so each test starts from its own new
     * activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Before
    public void openHelpLineFromTheMenu() {
        shadowOf(activity).clickMenuItem(R.id.helpline);
        // The fragment replace is committed asynchronously. Idling the main looper runs it, so the
        // helpline's views exist before findViewById is called.
        ShadowLooper.idleMainLooper();
    }

    /** Taps a text and returns what it started, or null. */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so one tap never sees another
        // tap's intent. Null means the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String tapOffline(int id) {
        // Reuses HomeGridTest's offline helper with the helpline's own CoordinatorLayout id,
        // because that is where the snackbar attaches.
        return HomeGridTest.snackbarWhenOffline(activity, R.id.coordinateLayout_helpline, () -> tap(id));
    }

    @Test
    public void numbersAreCalledOnlyWithThePermission() {
        int[] numbers = {R.id.txt_railway_enquiry_no, R.id.txt_railway_customer_careno_one, R.id.txt_railway_customer_careno_two};
        for (int id : numbers) {
            Intent started = tap(id);
            // Without the permission, each tap starts the system permission request for CALL_PHONE
            // alone, with request code 139, and no call is queued behind it.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
            assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                    started.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(139, request.requestCode);
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ((TextView) activity.findViewById(R.id.txt_railway_enquiry_no)).setText(" 139 ");
        String[] dialled = {"tel:139", "tel:0755-6610661", "tel:0755-4090600"};
        for (int i = 0; i < numbers.length; i++) {
            Intent call = tap(numbers[i]);
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals(dialled[i], call.getDataString());
        }
    }

    @Test
    public void mailAddressesOpenAComposerOnlyOnline() {
        int[] mails = {R.id.txt_railway_mail1, R.id.txt_railway_mail2, R.id.txt_railway_mail3};
        String[] addresses = {"care@irctc.co.in", "etickets@irctc.co.in", "tourism@irctc.com"};
        for (int i = 0; i < mails.length; i++) {
            Intent mail = tap(mails[i]);
            // Each address must open a mailto: composer whose scheme-specific part is the address
            // and whose subject extra is fixed.
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto", mail.getData().getScheme());
            assertEquals(addresses[i], mail.getData().getSchemeSpecificPart());
            assertEquals("IRCTC", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        }
        // The offline tap runs last, because the helper clears the network for the rest of the
        // test.
        assertEquals("No Internet Connection Available.", tapOffline(R.id.txt_railway_mail1));
    }

    @Test
    public void websiteOpensInsideTheAppOnlyOnline() {
        Intent website = tap(R.id.txt_railway_website);
        assertEquals(PureSaffron.class.getName(), website.getComponent().getClassName());
        // The started intent is replayed into a real PureSaffron to check that its URL extra
        // reaches the WebView. The WebView is the content view's only child because PureSaffron
        // sets it as its whole content.
        PureSaffron screen = Robolectric.buildActivity(PureSaffron.class, website).setup().get();
        WebView webView = (WebView) screen.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertEquals("https://www.irctc.co.in", shadowOf(webView).getLastLoadedUrl());
        assertEquals("No Internet Connection Available.", tapOffline(R.id.txt_railway_website));
    }
}
