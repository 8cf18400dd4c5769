package com.QuariRen.LiveDarshan.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.QuariRen.LiveDarshan.R;
import com.QuariRen.LiveDarshan.fragment.GridViewFragment;
import com.QuariRen.LiveDarshan.fragment.HelpLineFragment;
import com.QuariRen.LiveDarshan.fragment.SelectAppThemeFragment;
import com.QuariRen.LiveDarshan.utility.Utility;

/**
 * Start screen: shows the home grid, and from its menu the helpline and the theme picker in place
 * of the grid. The theme picker handles the menu's select_theme item itself.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.container, new GridViewFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                startActivity(Utility.getShareAppIntent(this));
                return true;
            case R.id.helpline:
                showFragment(new HelpLineFragment());
                return true;
            case R.id.app_theme:
                showFragment(new SelectAppThemeFragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Shows the fragment in place of the grid; back returns to the grid. */
    private void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
