/*
 * Drives MasterGraphView under Robolectric with hourly forecasts and reads the RecyclerView rows
 * it builds. It checks the hour, temperature, wind, rain and icon text, the detail that opens on
 * tap, and the next-day header on the last hour of a day. It also checks the 24-hour clock and the
 * placeholders for missing values. Temperatures and winds show in Fahrenheit and mph, so 20 °C
 * reads 68 and 5 m/s reads 11. The delegate records every tap, so the tab number reported can be
 * checked.
 */
package com.sybemex.forecastsdk.ui.forecast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.forecastsdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MasterGraphViewTest {

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    private Activity activity;
    private MasterGraphView view;
    /**
     * Collects every tab number the view's delegate reports, in order.
     */
    private final List<Integer> taps = new ArrayList<>();

    /** Hourly forecasts from 20:00 UTC: 20 °C, wind 5 m/s from the east, 30 % rain, clear. */
    private static List<HourlyForecast> forecasts(int count) {
        List<HourlyForecast> forecasts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            HourlyForecast forecast = new HourlyForecast();
            // Each forecast starts one hour after the previous one.
            forecast.validBegin = new Date(1_765_828_800_000L + i * 3_600_000L);
            forecast.temperature = new DataValue(20, Units.CELSIUS);
            forecast.windSpeed = new DataValue(5, Units.METERS_PER_SECOND);
            forecast.windDirection = new DataValue(90, Units.DEGREES);
            forecast.precipitationProbability = new DataValue(30, Units.PERCENT);
            forecast.pressure = new DataValue(1013, Units.MILLIBARS);
            forecast.weatherCodeValue = "clear";
            // Only the first two hours are daylight, so from row 2 on the night icon is shown.
            forecast.daylight = i < 2;
            forecasts.add(forecast);
        }
        return forecasts;
    }

    @Before
    public void showView() {
        // setup() takes the activity through creation to resume, so the view can attach to a live
        // window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new MasterGraphView(activity, null);
        // A method reference fits TabLayoutAction's single method and records each tap in the
        // list.
        view.delegate = taps::add;
        activity.setContentView(view);
    }

    private RecyclerView list() {
        return view.findViewById(R.id.rv_hourlyForecast);
    }

    private View row(int position) {
        // Idling the main looper lets the RecyclerView lay out; otherwise
        // findViewHolderForAdapterPosition returns null for rows not yet bound.
        shadowOf(Looper.getMainLooper()).idle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row, int id) {
        // The shadow reports the resource id the drawable was created from, so icons compare as
        // R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsHourlyRowsThatOpenOnTap() {
        view.displayData(forecasts(30), UTC, true);
        View first = row(0);
        assertEquals("8pm", text(first, R.id.currentHour));
        // 20 °C converts as 20 * 1.8 + 32 = 68.
        assertEquals("68º", text(first, R.id.currentTemp));
        // 5 m/s times 2.2369363 is 11.18, shown as 11.
        assertEquals("11", text(first, R.id.currentMph));
        // 90 degrees divided by 22.5 is 4, the E point.
        assertEquals("E", text(first, R.id.currentWindDirect));
        assertEquals("30%", text(first, R.id.currentPrecipDay));
        assertEquals(R.drawable.clear_day, icon(first, R.id.currentIconDay));
        assertEquals(R.drawable.clear_night, icon(row(2), R.id.currentIconDay));
        // Thirty forecasts are given, but only 24 rows are listed.
        assertEquals(24, list().getAdapter().getItemCount());

        first.performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.detailedData).getVisibility());
        assertEquals("1013 mb", text(first, R.id.pressureValue));
        // These forecasts never set a dew point, so its row is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.dewPointRow).getVisibility());
        assertEquals(R.drawable.ic_arrow_up, icon(first, R.id.dropIcon));
        first.performClick();
        assertEquals(View.GONE, first.findViewById(R.id.detailedData).getVisibility());
        assertEquals(R.drawable.ic_arrow_down, icon(first, R.id.dropIcon));
        // Each of the two clicks reported tab 2, whether it opened or closed the row.
        assertEquals(List.of(2, 2), taps);
    }

    @Test
    public void theLastHourOfADayCarriesTheNextDaysHeaderUnlessHidden() {
        view.displayData(forecasts(25), UTC);
        assertEquals(View.GONE, row(2).findViewById(R.id.nextDay).getVisibility());
        // Row 3 is 23:00 UTC, the last hour of its day, so it carries the next day's header; row 2
        // does not.
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.nextDay).getVisibility());
        assertEquals("Tuesday , December 16, 2025", text(row(3), R.id.nextDay));
        // Rebinding every row must produce the same header text again.
        list().getAdapter().notifyDataSetChanged();
        assertEquals("Tuesday , December 16, 2025", text(row(3), R.id.nextDay));

        view.hideTomorrow(true);
        // After hideTomorrow(true), a fresh displayData shows no header even on that hour.
        view.displayData(forecasts(25), UTC);
        assertEquals(View.GONE, row(3).findViewById(R.id.nextDay).getVisibility());
    }

    @Test
    public void anOpenedRowStaysOpenWhenRebound() {
        List<HourlyForecast> forecasts = forecasts(25);
        view.displayData(forecasts, UTC, true);
        row(1).performClick();
        // The open state belongs to position 1, so a full rebind keeps row 1 open and row 0
        // closed.
        list().getAdapter().notifyDataSetChanged();
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.detailedData).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.detailedData).getVisibility());
    }

    @Test
    public void calmMissingValuesAnd24HourClock() {
        // Setting the system clock to 24 hours makes hours read like 20H instead of 8pm.
        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
        view.displayData(forecasts(2), UTC);
        // Before any values are blanked, row 1 shows its direction as usual.
        assertEquals("E", text(row(1), R.id.currentWindDirect));
        List<HourlyForecast> forecasts = forecasts(2);
        // A wind speed of zero reads Calm, and its direction is then left blank.
        forecasts.get(0).windSpeed = new DataValue(0, Units.METERS_PER_SECOND);
        HourlyForecast empty = forecasts.get(1);
        empty.validBegin = null;
        // windDirection stays 90 here, yet the direction text is empty once the speed is missing.
        empty.temperature = empty.windSpeed = empty.precipitationProbability = empty.pressure = null;
        empty.weatherCodeValue = null;
        view.displayData(forecasts, UTC);
        assertEquals("20H", text(row(0), R.id.currentHour));
        assertEquals("Calm", text(row(0), R.id.currentMph));
        assertEquals("", text(row(0), R.id.currentWindDirect));
        View blank = row(1);
        assertEquals("--", text(blank, R.id.currentHour));
        assertEquals("--", text(blank, R.id.currentTemp));
        assertEquals("--", text(blank, R.id.currentMph));
        // A missing rain probability shows three dashes, unlike the two used for other fields.
        assertEquals("---", text(blank, R.id.currentPrecipDay));
        assertEquals("", text(blank, R.id.currentWindDirect));
        // A null weather code falls back to the na icon.
        assertEquals(R.drawable.na, icon(blank, R.id.currentIconDay));
        assertEquals(View.GONE, blank.findViewById(R.id.pressureRow).getVisibility());
    }

    @Test
    public void collapseShowsTheBlankView() {
        view.displayData(forecasts(3), UTC);
        // collapse swaps the hourly list for the blank view.
        view.collapse();
        assertEquals(View.VISIBLE, view.findViewById(R.id.blankView).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.hourlyView).getVisibility());
    }
}
