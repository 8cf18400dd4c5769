/*
 * Lists helpline numbers, mail addresses and a website as text views, and turns taps on them into
 * calls, mail drafts or an in-app page. onCreateView inflates the layout, enables the options
 * menu, looks up the views and logs a view event to Firebase Analytics. It then registers the
 * fragment itself as the click listener for all seven views. onClick switches on the tapped view's
 * id, and each action takes its target from that view's displayed text, so changing a text in the
 * layout changes where the call, mail or page goes.
 */
package com.QuariRen.LiveDarshan.fragment;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.QuariRen.LiveDarshan.R;
import com.QuariRen.LiveDarshan.activity.PureSaffron;
import com.QuariRen.LiveDarshan.utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

public class HelpLineFragment extends Fragment implements View.OnClickListener {

    Context context;
    CoordinatorLayout coordinatorLayout;
    /**
     * Each text view is both label and data source: its shown text is what gets dialed, mailed or
     * opened.
     */
    TextView txt_railway_enquiry_no,txt_railway_customer_careno_one,txt_railway_customer_careno_two,txt_railway_mail1,txt_railway_mail2,txt_railway_mail3,txt_railway_website;
    private FirebaseAnalytics mFirebaseAnalytics;


    private void googleAnalytics() {     //Google Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Fragment");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "HelpLineFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_helpline, container, false);
        // context comes from the container and is read by googleAnalytics and onClick, so it must
        // be set before either of them runs.
        context = container.getContext();
        setHasOptionsMenu(true);                                  //setting boolean value to true to show options menu
        // initUi must run before setListeners, which dereferences the fields that initUi fills.
        initUi(rootView);
        googleAnalytics(); //Google Analytics
        setListeners();
        return rootView;
    }

    private void setListeners() {
        txt_railway_enquiry_no.setOnClickListener(this);
        txt_railway_customer_careno_one.setOnClickListener(this);
        txt_railway_customer_careno_two.setOnClickListener(this);
        txt_railway_mail1.setOnClickListener(this);
        txt_railway_mail2.setOnClickListener(this);
        txt_railway_mail3.setOnClickListener(this);
        txt_railway_website.setOnClickListener(this);
    }

    private void initUi(View rootView) {
        coordinatorLayout= rootView.findViewById(R.id.coordinateLayout_helpline);
        txt_railway_enquiry_no=rootView.findViewById(R.id.txt_railway_enquiry_no);
        txt_railway_customer_careno_one=rootView.findViewById(R.id.txt_railway_customer_careno_one);
        txt_railway_customer_careno_two=rootView.findViewById(R.id.txt_railway_customer_careno_two);
        txt_railway_mail1=rootView.findViewById(R.id.txt_railway_mail1);
        txt_railway_mail2=rootView.findViewById(R.id.txt_railway_mail2);
        txt_railway_mail3=rootView.findViewById(R.id.txt_railway_mail3);
        txt_railway_website=rootView.findViewById(R.id.txt_railway_website);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.txt_railway_enquiry_no:
                // ACTION_CALL dials straight away and needs the CALL_PHONE permission. Without it,
                // the tap only asks for the permission and returns, so the number is dialed only
                // on a later tap after the user grants it.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestCallPermission();
                    return;
                } else {
                    Intent enquiryno = new Intent(Intent.ACTION_CALL);
                    // The number is the view's text with surrounding spaces trimmed, prefixed with
                    // tel: to form the URI the dialer expects.
                    enquiryno.setData(Uri.parse("tel:" + txt_railway_enquiry_no.getText().toString().trim()));
                    startActivity(enquiryno);
                }
                break;
            case R.id.txt_railway_customer_careno_one:
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestCallPermission();
                    return;
                } else {
                    Intent customerCareOne = new Intent(Intent.ACTION_CALL);
                    customerCareOne.setData(Uri.parse("tel:" + txt_railway_customer_careno_one.getText().toString().trim()));
                    startActivity(customerCareOne);
                }
                break;
            case R.id.txt_railway_customer_careno_two:
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestCallPermission();
                    return;
                } else {
                    Intent customerCareTwo = new Intent(Intent.ACTION_CALL);
                    customerCareTwo.setData(Uri.parse("tel:" + txt_railway_customer_careno_two.getText().toString().trim()));
                    startActivity(customerCareTwo);
                }
                break;
            case R.id.txt_railway_mail1:
                // A mail draft opens only when a connection is reported; otherwise a snackbar
                // shows on the coordinator layout. The three mail cases differ only in which view
                // supplies the address.
                if(Utility.isInternetConnectionAvailable(context))
                {
                    // Uri.fromParts with the mailto scheme puts the address in the scheme-specific
                    // part, and ACTION_SENDTO with that URI limits the choice to mail apps. The
                    // subject is filled in before the draft opens.
                    Intent mailIntentone=  new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",txt_railway_mail1.getText().toString().trim(), null));
                    mailIntentone.putExtra(Intent.EXTRA_SUBJECT, "IRCTC");
                    startActivity(mailIntentone);
                }
                else {
                    String snackBarMsg="No Internet Connection Available.";
                    Utility.showSnackBarForCoordinateLayout(coordinatorLayout,snackBarMsg);
                }
                break;
            case R.id.txt_railway_mail2:
                if(Utility.isInternetConnectionAvailable(context))
                {
                    Intent mailIntenttwo=  new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",txt_railway_mail2.getText().toString().trim(), null));
                    mailIntenttwo.putExtra(Intent.EXTRA_SUBJECT, "IRCTC");
                    startActivity(mailIntenttwo);
                }
                else {
                    String snackBarMsg="No Internet Connection Available.";
                    Utility.showSnackBarForCoordinateLayout(coordinatorLayout,snackBarMsg);
                }
                break;
            case R.id.txt_railway_mail3:
                if(Utility.isInternetConnectionAvailable(context))
                {
                    Intent mailIntentthree=  new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",txt_railway_mail3.getText().toString().trim(), null));
                    mailIntentthree.putExtra(Intent.EXTRA_SUBJECT, "IRCTC");
                    startActivity(mailIntentthree);
                }
                else {
                    String snackBarMsg="No Internet Connection Available.";
                    Utility.showSnackBarForCoordinateLayout(coordinatorLayout,snackBarMsg);
                }
                break;
            case R.id.txt_railway_website:
                if(Utility.isInternetConnectionAvailable(context))
                {
                    // The site opens by starting the PureSaffron activity with the trimmed address
                    // in the extra website_url, not through a browser intent.
                    Intent website=new Intent(context,PureSaffron.class);
                    website.putExtra("website_url",txt_railway_website.getText().toString().trim());
                    startActivity(website);
                }
                else {
                    String snackBarMsg="No Internet Connection Available.";
                    Utility.showSnackBarForCoordinateLayout(coordinatorLayout,snackBarMsg);}
                break;
        }
    }

    /**
     * Requests CALL_PHONE with request code 139. Below API level 23 permissions are granted at
     * install, so nothing is requested, and the check in onClick already passes when the manifest
     * declares the permission. The fragment does not override onRequestPermissionsResult, so
     * granting the permission does not retry the tapped call.
     */
    private void requestCallPermission() {     // Request the call permission
        String[] PERMISSIONS_CALL = {android.Manifest.permission.CALL_PHONE};
        final int REQUEST_CALL = 139;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(PERMISSIONS_CALL, REQUEST_CALL);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the share item on this screen. findItem returns null if the host menu has no item
        // with id share, and setVisible would then throw.
        menu.findItem(R.id.share).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }


}
