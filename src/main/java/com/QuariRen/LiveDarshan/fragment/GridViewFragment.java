/*
 * Shows a grid of nine tiles and turns each tap into an action. onCreateView inflates the layout,
 * looks up the views, logs a view event to Firebase Analytics and paints the background from a
 * saved preference. It then builds the image and text arrays, hands them to GridviewAdapter and
 * attaches the click listener. The tap position picks the action: positions 0 to 5 open
 * activities, 6 opens a group link, 7 shares the app and 8 opens the app's store listing.
 * Positions 7 and 8 act only when a connection is reported.
 */
package com.QuariRen.LiveDarshan.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.QuariRen.LiveDarshan.R;
import com.QuariRen.LiveDarshan.activity.GoldFlakes;
import com.QuariRen.LiveDarshan.activity.Home;
import com.QuariRen.LiveDarshan.activity.Mann;
import com.QuariRen.LiveDarshan.activity.Mann2;
import com.QuariRen.LiveDarshan.activity.PureSaffron;
import com.QuariRen.LiveDarshan.activity.SilverVarak;
import com.QuariRen.LiveDarshan.adapter.GridviewAdapter;
import com.QuariRen.LiveDarshan.utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

public class GridViewFragment extends Fragment {

    Context context;
    GridView gridView;
    int[] imagArray;
    String[] nameArray;
    String[] nameArraySub;
    private Activity activity;
    public static String FACEBOOK_URL = "https://www.facebook.com/groups/rambhakta/";
    public static String FACEBOOK_PAGE_ID = "\nShri Ram Naam Sangkirtan Mandal";
    private View view;
    private FirebaseAnalytics mFirebaseAnalytics;
    AlertDialog alertDialog;
    AlertDialog.Builder dialogBuilder;
    CoordinatorLayout coordinateLayout_gridview_fragment;
    LinearLayout linear_bg_gridview;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    public GridViewFragment() {
    }


    /**
     * Gets the analytics instance from context, so it can run only after onCreateView has set that
     * field.
     */
    private void googleAnalytics() {        //Google Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Fragment");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "GridViewFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gridview, container, false);
        // The context is taken from the container, so this assumes a non-null container. Every
        // later helper reads this field.
        context = container.getContext();
        initUi(rootView);
        googleAnalytics();
        setAppTheme();
        // The arrays must be filled before the adapter is built on the next line, because the
        // adapter receives them directly.
        prepareDataForGridAdapter();
        GridviewAdapter adpter = new GridviewAdapter(context, imagArray, nameArray, nameArraySub);
        gridView.setAdapter(adpter);
        setListeners();                                               //Opening the screen or action of the clicked GRIDVIEW item
        return rootView;
    }

    /**
     * Reads the key bg_img from the private preferences file named after the package, and falls
     * back to railway when nothing is saved. SelectAppThemeFragment reads the same file and key.
     * initUi must run first so that linear_bg_gridview is set.
     */
    private void setAppTheme() {
        SharedPreferences sharedPref =context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String str_bg_img = sharedPref.getString("bg_img","railway");
        Utility.setAppTheme(linear_bg_gridview,str_bg_img);
    }

    private void prepareDataForGridAdapter() {
        // Index i of this array pairs with index i of both string arrays and with case i of the
        // click switch. Adding, removing or reordering a tile therefore means changing all four
        // together, and each string array needs at least nine entries.
        imagArray= new int[]{R.drawable.grid_train_route,R.drawable.grid_train_schedule,R.drawable.grid_pnr_status,R.drawable.grid_seat_avail,R.drawable.grid_cancell,R.drawable.grid_book,R.drawable.grid_seat_map,R.drawable.grid_fare,R.drawable.grid_live_status};
        nameArray= getResources().getStringArray(R.array.gridItemNameArray);
        nameArraySub=  getResources().getStringArray(R.array.gridItemNameArraySub);
    }

    private void initUi(View rootView) {
        linear_bg_gridview=rootView.findViewById(R.id.linear_bg_gridview);
        coordinateLayout_gridview_fragment =rootView.findViewById(R.id.coordinateLayout_gridview_fragment);
        gridView=rootView.findViewById(R.id.gridview);
    }

    private void setListeners() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
            {
                // Positions outside 0 to 8 match no case, so the tap is ignored.
                switch (position)
                {
                    case 0:
                        Intent intent_home=new Intent(context,Home.class);
                        startActivity(intent_home);
                        break;
                    case 1:
                        Intent intent_goldflakes=new Intent(context,GoldFlakes.class);
                        startActivity(intent_goldflakes);
                        break;
                    case 2:
                        Intent intent_pure_saffron=new Intent(context,PureSaffron.class);
                        startActivity(intent_pure_saffron);
                        break;
                    case 3:
                        Intent intent_silver_varak=new Intent(context,SilverVarak.class);
                        startActivity(intent_silver_varak);
                        break;
                    case 4:
                        Intent intent_mann2=new Intent(context,Mann2.class);
                        startActivity(intent_mann2);
                        break;
                    case 5:
                        Intent intent_mann=new Intent(context,Mann.class);
                        startActivity(intent_mann);
                        break;
                    case 6:
                        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                        String facebookUrl = getFacebookPageURL(this);
                        facebookIntent.setData(Uri.parse(facebookUrl));
                        startActivity(facebookIntent);
                        break;

                    case 7:
                        // Only the connectivity check guards this step. When it fails, a snackbar
                        // on the coordinator layout shows a message instead of starting the intent
                        // from Utility.getShareAppIntent.
                        if(Utility.isInternetConnectionAvailable(context))
                        {
                            startActivity(Utility.getShareAppIntent(context));
                        }
                        else {
                            String snackBarMsg="No Internet Connection!";
                            Utility.showSnackBarForCoordinateLayout(coordinateLayout_gridview_fragment,snackBarMsg);
                        }
                        break;
                    case 8:
                        if(Utility.isInternetConnectionAvailable(context))
                        {
                            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
// To count with Play market backstack, After pressing back button,
// to taken back to our application, we need to add following flags to intent.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            // The market: scheme needs a store app to handle it. When none exists,
                            // ActivityNotFoundException is thrown and the same listing is opened
                            // through its web address instead.
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                            }
                        }
                        else {
                            String snackBarMsg="No Internet Connection!";
                            Utility.showSnackBarForCoordinateLayout(coordinateLayout_gridview_fragment,snackBarMsg);
                        }
                        break;
                }
            }


        });
    }

    private String getFacebookPageURL(AdapterView.OnItemClickListener onItemClickListener) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }
}
