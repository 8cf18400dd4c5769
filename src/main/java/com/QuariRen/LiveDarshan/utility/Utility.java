package com.QuariRen.LiveDarshan.utility;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.widget.LinearLayout;

import com.QuariRen.LiveDarshan.R;

import java.util.Arrays;

public class Utility {

    /**
     * Names saved under "bg_img", in the order of the theme picker's thumbnails. "railway" is the
     * default the fragments read when nothing is saved.
     */
    public static final String[] APP_THEMES = {"railway", "three", "four", "five", "six"};
    private static final int[] APP_THEME_IMAGES = {R.drawable.bg_small_default, R.drawable.bg_small_three,
            R.drawable.bg_small_four, R.drawable.bg_small_five, R.drawable.bg_small_six};

    /** Paints the layout's background with the image of the saved theme name. */
    public static void setAppTheme(LinearLayout linearLayout, String bgImg) {
        linearLayout.setBackgroundResource(APP_THEME_IMAGES[Arrays.asList(APP_THEMES).indexOf(bgImg)]);
    }

    /** The chooser that shares the app's store address, for home grid tile 7 and the menu's share. */
    public static Intent getShareAppIntent(Context context) {
        Intent sendIntentAppAbout = new Intent(Intent.ACTION_SEND);
        sendIntentAppAbout.setType("text/plain");
        sendIntentAppAbout.putExtra(Intent.EXTRA_TEXT, "Mehendipur Balaji Live Darshan- https://play.google.com/store/apps/details?id=" + context.getPackageName());
        return Intent.createChooser(sendIntentAppAbout, "Share via");
    }

    public static boolean isInternetConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showSnackBarForCoordinateLayout(CoordinatorLayout coordinatorLayout, String msg) {
        Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_LONG).show();
    }
}
