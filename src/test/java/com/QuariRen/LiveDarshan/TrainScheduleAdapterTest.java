/*
 * Checks the row that TrainScheduleAdapter builds for each stop of a JSON array. The count must
 * equal the array length, and the six text fields show station, arrival, departure, distance with
 * " km", day, and halt with " min".
 */
package com.QuariRen.LiveDarshan;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.QuariRen.LiveDarshan.adapter.TrainScheduleAdapter;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrainScheduleAdapterTest {

    private static String[] fieldsOf(View row) {
        // The fields are read in this fixed order, which is the order of the expected strings
        // below.
        int[] ids = {R.id.txt_station_name, R.id.txt_train_arr_time, R.id.txt_dep_time, R.id.txt_distance, R.id.txt_days, R.id.txt_halt};
        String[] fields = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            fields[i] = ((TextView) row.findViewById(ids[i])).getText().toString();
        }
        return fields;
    }

    @Test
    public void oneRowPerStopWithUnitsAndAMissingKeyStopsTheRow() throws Exception {
        // The second stop has no day key. Its row shows station, times and distance, but day and
        // halt stay empty even though halt is present, so the fields after the first missing key
        // are left unset.
        JSONArray stops = new JSONArray("[{fullname:'Delhi',scharr:'Source',schdep:'06:00',distance:'0',day:'1',halt:'0'},"
                + "{fullname:'Agra Cantt',scharr:'08:00',schdep:'08:05',distance:'195',halt:'5'}]");
        TrainScheduleAdapter adapter = new TrainScheduleAdapter(RuntimeEnvironment.getApplication(), stops);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(2, adapter.getCount());
        assertEquals("[Delhi, Source, 06:00, 0 km, 1, 0 min]", Arrays.toString(fieldsOf(adapter.getView(0, null, parent))));
        assertEquals("[Agra Cantt, 08:00, 08:05, 195 km, , ]", Arrays.toString(fieldsOf(adapter.getView(1, null, parent))));
    }
}
