/*
 * Binds a JSON array of route stops to list rows, with one row for each array element. getCount
 * reports the array length. getView reuses a recycled row when the list passes one, looks up six
 * text fields in it and fills them from the element at that position.
 */
package com.QuariRen.LiveDarshan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.QuariRen.LiveDarshan.R;

import org.json.JSONArray;
import org.json.JSONException;

public class TrainScheduleAdapter extends BaseAdapter {
    Context context;
    /**
     * Each element is read as an object with the keys fullname, scharr, schdep, distance, day and
     * halt. It is read on every getView call and never changed here.
     */
    JSONArray jsonArray;
    LayoutInflater layoutInflater;

    public TrainScheduleAdapter(Context context, JSONArray jsonArrayRoute) {
        this.context=context;
        this.jsonArray=jsonArrayRoute;
        layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    @Override
    public int getCount() {
        return jsonArray.length();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, final ViewGroup parent) {
        if(v==null)
        {
            v=layoutInflater.inflate(R.layout.adapter_train_schedule_child,null);
        }

        final TextView txt_station_name   = v.findViewById(R.id.txt_station_name);
        final TextView txt_train_arr_time = v.findViewById(R.id.txt_train_arr_time);
        final TextView txt_dep_time       = v.findViewById(R.id.txt_dep_time);
        final TextView txt_distance       = v.findViewById(R.id.txt_distance); 
        final TextView txt_days           = v.findViewById(R.id.txt_days);
        final TextView txt_halt           = v.findViewById(R.id.txt_halt); 


        // Fields are filled in order, and a missing key throws on its own lookup. The fields after
        // that one keep whatever text a recycled row already held from another stop.
        try {
            String str_station_name= jsonArray.getJSONObject(position).getString("fullname");
            txt_station_name.setText(str_station_name);

            String str_arr_time= jsonArray.getJSONObject(position).getString("scharr");
            txt_train_arr_time.setText(str_arr_time);

            String str_dep_time= jsonArray.getJSONObject(position).getString("schdep");
            txt_dep_time.setText(str_dep_time);
            
            String str_distance= jsonArray.getJSONObject(position).getString("distance");
            // Units are appended to the raw strings, so a distance of "120" shows as "120 km" and
            // a halt of "5" shows as "5 min".
            txt_distance.setText(str_distance+" km");



            String str_days= jsonArray.getJSONObject(position).getString("day");
            txt_days.setText(str_days);

            String str_halt= jsonArray.getJSONObject(position).getString("halt");
            txt_halt.setText(str_halt+" min");










        } catch (JSONException e) {
            e.printStackTrace();
        }
        return v;
    }
}
