/*
 * onCreate fills a MasterGraphView with 25 made-up hourly forecasts that start at the current
 * hour. main runs the nested Show test through JUnit and exits with 0 on success and 1 otherwise.
 * Under Robolectric, Show creates the activity, lets the main looper settle and clicks the first
 * list row. It then prints the visible texts of each row that has been laid out, draws the window
 * into a bitmap and writes that bitmap as a PNG.
 */
package com.sybemex.forecastsdk.ui.forecast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.forecastsdk.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * An Activity showing MasterGraphView with 25 hourly forecasts from this hour on. Its main runs
 * it under Robolectric, prints what the first rows show and saves the screen to
 * target/view-example.png.
 */
public class ViewExample extends Activity {

    /**
     * These are the weather codes the loop hands out, each for three hours, repeating every twelve
     * hours.
     */
    private static final String[] CODES = {"clear", "cloudy", "rain", "snow"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is set as the whole content view, so the activity's findViewById in Show
        // reaches the list inside it.
        MasterGraphView view = new MasterGraphView(this, null);
        setContentView(view);

        List<HourlyForecast> forecasts = new ArrayList<>();
        // Calendar.getInstance uses the default time zone, the same zone later passed to
        // displayData; zeroing the minutes starts the first forecast at the current hour.
        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.MINUTE, 0);
        // The hour moves on only after each pass, so i = 0 is the current hour and i = 24 is the
        // same hour tomorrow; adding HOUR_OF_DAY carries past midnight into the next date.
        for (int i = 0; i < 25; i++, hour.add(Calendar.HOUR_OF_DAY, 1)) {
            HourlyForecast forecast = new HourlyForecast();
            forecast.validBegin = hour.getTime();
            forecast.daylight = hour.get(Calendar.HOUR_OF_DAY) >= 7 && hour.get(Calendar.HOUR_OF_DAY) < 18;
            // The temperature swings between -4 and 8 °C and starts at 2 when i = 0; apparent
            // follows the same curve 2 degrees lower.
            forecast.temperature = new DataValue(2 + 6 * Math.sin(i / 4.0), Units.CELSIUS);
            forecast.apparent = new DataValue(6 * Math.sin(i / 4.0), Units.CELSIUS);
            // The wind is calm every fifth hour and otherwise i % 7 + 1.5, so i = 3 gives 4.5 m/s
            // and i = 5 gives 0.
            forecast.windSpeed = new DataValue(i % 5 == 0 ? 0 : i % 7 + 1.5, Units.METERS_PER_SECOND);
            forecast.windDirection = new DataValue(i * 30 % 360, Units.DEGREES);
            forecast.windGust = new DataValue(i % 7 + 6, Units.METERS_PER_SECOND);
            forecast.precipitationProbability = new DataValue(i * 4 % 100, Units.PERCENT);
            forecast.relativeHumidity = new DataValue(60 + i, Units.PERCENT);
            forecast.pressure = new DataValue(1010 + i % 4, Units.MILLIBARS);
            // i / 3 % 4 keeps each code for three hours: i = 0..2 is clear, 3..5 cloudy, and
            // 12..14 clear again.
            forecast.weatherCodeValue = CODES[i / 3 % 4];
            forecasts.add(forecast);
        }
        view.displayData(forecasts, TimeZone.getDefault(), true);
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Show.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes Robolectric really rasterize, so drawing the decor view fills the
     * bitmap with pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Show {

        @Test
        public void show() throws IOException {
            // setup() takes the activity through create, start and resume and makes it visible, so
            // onCreate has already run.
            ViewExample activity = Robolectric.buildActivity(ViewExample.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_hourlyForecast);
            // Running the main looper's pending work lets the list lay out its rows; before that
            // there is no child 0 to click.
            shadowOf(Looper.getMainLooper()).idle();
            list.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                StringBuilder line = new StringBuilder();
                for (int id : new int[] {R.id.currentHour, R.id.currentTemp, R.id.currentMph, R.id.currentWindDirect, R.id.currentPrecipDay, R.id.nextDay}) {
                    TextView text = row.findViewById(id);
                    if (text.getVisibility() == View.VISIBLE) line.append(text.getText()).append("  ");
                }
                System.out.println(line);
            }

            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // FileOutputStream throws if the target directory is missing; the try block closes the
            // stream after writing.
            try (FileOutputStream out = new FileOutputStream("target/view-example.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved the screen to target/view-example.png");
        }
    }
}
