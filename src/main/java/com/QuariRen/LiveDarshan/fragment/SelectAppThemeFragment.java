/*
 * Shows a grid of background thumbnails for choosing the app's background. onCreateView inflates
 * the layout, looks up the views, logs a view event and paints the current background from the
 * saved bg_img preference. It then gives SelectAppThemeAdapter the thumbnail array together with
 * the background layout. The options menu hides share and shows select_theme, and choosing
 * select_theme restarts MainActivity.
 */
package com.QuariRen.LiveDarshan.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.QuariRen.LiveDarshan.R;
import com.QuariRen.LiveDarshan.activity.MainActivity;
import com.QuariRen.LiveDarshan.adapter.SelectAppThemeAdapter;
import com.QuariRen.LiveDarshan.utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SelectAppThemeFragment extends Fragment {

    Context context;
    GridView gridview_select_app_theme;
    int[] imagArray;
    LinearLayout linear_bg_select_app_theme;
    private FirebaseAnalytics mFirebaseAnalytics;


    private void googleAnalytics()
    {       //Google Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Fragment");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "SelectAppThemeFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_app_theme, container, false);
        // context comes from the container, and googleAnalytics and setAppTheme both read it, so
        // it has to be set first.
        context = container.getContext();
        setHasOptionsMenu(true);                                    //setting boolean value to true to show options menu
        initUi(rootView);
        googleAnalytics();
        // Must come after initUi, since it paints linear_bg_select_app_theme.
        setAppTheme();
        // Five thumbnails. The adapter also receives linear_bg_select_app_theme, the same view
        // that setAppTheme paints.
        imagArray= new int[]{R.drawable.bg_small_default,R.drawable.bg_small_three,R.drawable.bg_small_four,R.drawable.bg_small_five,R.drawable.bg_small_six};  // Array of Gridview Items
        SelectAppThemeAdapter adapter = new SelectAppThemeAdapter(context,imagArray,linear_bg_select_app_theme);      //Showing the details on gridview
        gridview_select_app_theme.setAdapter(adapter);
        return rootView;
    }

    private void setAppTheme()
    {
        // Uses the same private preferences file and key as GridViewFragment, with railway as the
        // fallback when no choice has been saved.
        SharedPreferences sharedPref =context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String str_bg_img = sharedPref.getString("bg_img","railway");
        Utility.setAppTheme(linear_bg_select_app_theme,str_bg_img);
    }

    private void initUi(View rootView) {
        linear_bg_select_app_theme=rootView.findViewById(R.id.linear_bg_select_app_theme);
        gridview_select_app_theme=rootView.findViewById(R.id.gridview_select_app_theme);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Assumes the host menu has items with the ids share and select_theme; otherwise findItem
        // returns null and setVisible would throw.
        menu.findItem(R.id.share).setVisible(false);
        menu.findItem(R.id.select_theme).setVisible(true);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.select_theme:
                // Starts MainActivity and then finishes the hosting activity, so pressing back
                // from MainActivity does not return to this screen. The event is still passed on
                // to super afterwards.
                Intent intent_select_theme=new Intent(context,MainActivity.class);
                startActivity(intent_select_theme);
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
