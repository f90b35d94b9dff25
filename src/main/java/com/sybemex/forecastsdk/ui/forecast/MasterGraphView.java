/*
 * Shows up to 24 hourly forecasts as rows of a vertical RecyclerView, each with hour, weather
 * icon, temperature, wind, precipitation chance and a panel of extra readings that can be
 * expanded. displayData passes the list, time zone, expandable flag and row count to
 * HourlyForecastAdapter, whose holders call back into bindHourlyView to fill every field and then
 * apply alternating shading and expansion state. Expanded rows are remembered in openedViews under
 * a key made from each forecast's start time, so a recycled holder reopens only the rows the user
 * opened. Temperature and wind units are read from the BaronForecast singleton on each bind.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Utilities.UnitConverter;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.utils.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class MasterGraphView extends BaseDataView {

    /**
     * Told tapForTabLayout(2) on every row tap, whether or not rows are expandable; when null, a
     * tap only toggles the panel.
     */
    @Nullable
    TabLayoutAction delegate;

    private final TextView hourlyView;
    private final View blankView;
    private final HourlyForecastAdapter adapter;
    /**
     * Read on every bind, so a change made through hideTomorrow only reaches rows bound after it;
     * rows already on screen keep their headers until rebound.
     */
    private boolean showTomorrow = true;
    /**
     * Holds dateToString keys of the expanded rows; displayData never clears it, so a key stays
     * open across data updates whenever the same start time reappears.
     */
    private final List<String> openedViews = new ArrayList<>();

    public MasterGraphView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, inflate returns this view, so lookups through rootView and
        // through this search the same tree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_hourlyforecast, this, true);

        this.blankView = this.findViewById(R.id.blankView);
        this.hourlyView = this.findViewById(R.id.hourlyView);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_hourlyForecast);
        // The adapter keeps a reference back to this view so its holders can reach bindHourlyView,
        // dateToString, openedViews and delegate.
        this.adapter = new HourlyForecastAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Builds the expansion key at minute precision using the formatter's default time zone, so two
     * forecasts starting in the same minute share one key; a null date yields a null key, which
     * onBind and the click handler treat as never expanded.
     */
    private String dateToString(Date date) {
        if (date == null) { return null; }

        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy.HH.mm", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Fills one row from hfx; each optional reading either writes a placeholder or hides its
     * detail row, so a recycled holder never shows the previous row's values.
     */
    private void bindHourlyView(HourlyForecastHolder viewHolder, HourlyForecast hfx, TimeZone timeZone, boolean expandable) {
        // The guidelines are moved only for non-expandable lists; for expandable ones this method
        // leaves their percentages as they are.
        if (!expandable) {
            viewHolder.guideline.setGuidelinePercent(0.5f);
            viewHolder.guideline3.setGuidelinePercent(0.63f);
        }
        viewHolder.nextDay.setVisibility(GONE);

        Units outputTempUnits = BaronForecast.getInstance().getTemperatureUnits();
        Units outputWindUnits = BaronForecast.getInstance().getWindUnits();

        // Locale.US makes the 12-hour marker "AM"/"PM", lowercased on the next line: 11 PM gives
        // "11pm" and 9 in 24-hour mode gives "09". The lowercase hour is kept for the header test
        // further down, while setAllCaps makes the title show "11PM" or "09H".
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormat.is24HourFormat(getContext()) ? "HH" : "ha", Locale.US);
        sdf.setTimeZone(timeZone);
        String hour = hfx.validBegin != null ? sdf.format(hfx.validBegin).toLowerCase() : "";
        if (hfx.validBegin != null) {
            if (!DateFormat.is24HourFormat(getContext())) {
                viewHolder.titleView.setAllCaps(true);
                viewHolder.titleView.setText(hour);
            } else {
                viewHolder.titleView.setAllCaps(true);
                viewHolder.titleView.setText(hour + "H");
            }
        } else {
            viewHolder.titleView.setText("--");
        }

        if (hfx.temperature != null) {
            float temp = (float)hfx.temperature.getValue(outputTempUnits, outputTempUnits);
            // Math.round on a float yields an int, which matches %d: 21.6 shows as "22º".
            String tempStr = String.format(Locale.US, "%d\u00BA", Math.round(temp));
            viewHolder.tempView.setText(tempStr);
        } else {
            viewHolder.tempView.setText("--");
        }

        if (hfx.windSpeed != null) {
            float windSpeed = (float)hfx.windSpeed.getValue(outputWindUnits, outputWindUnits);
            String windStr;
            // Exactly zero shows the calm string. Any other value is truncated by the int cast
            // rather than rounded, and values below 10 get a leading space: 7.9 shows " 7", 0.4
            // shows " 0", 12.4 shows "12".
            if (windSpeed == 0.f) {
                windStr = getContext().getResources().getString(R.string.calm);
            } else if (windSpeed < 10.f) {
                windStr = " " + (int) windSpeed;
            } else {
                windStr = "" + (int) windSpeed;
            }
            viewHolder.mphView.setText(windStr);
        } else {
            viewHolder.mphView.setText("--");
        }

        // Cleared first so a recycled row does not keep an old direction when the branch below
        // writes nothing.
        viewHolder.dirView.setText("");
        if (hfx.windSpeed != null) {
            float windSpeed = (float)hfx.windSpeed.getValue(outputWindUnits, outputWindUnits);
            // windDirection must be non-null whenever windSpeed is present and non-zero. At zero,
            // or with no speed, dirView stays empty.
            if (windSpeed != 0.f) {
                String windKey = UnitConverter.degreesToCompass(hfx.windDirection.getSourceValue());
                viewHolder.dirView.setText(windKey);
            }
        }

        if (hfx.precipitationProbability != null) {
            // The source value is rounded to a whole percent: 34.5 shows "35%". A missing value
            // shows three dashes, unlike the two used for the other fields.
            String pop = Math.round(hfx.precipitationProbability.getSourceValue()) + "%";
            viewHolder.popView.setText(pop);
        } else {
            viewHolder.popView.setText("---");
        }

        if (hfx.windGust != null) {
            float windSpeed = (float)hfx.windGust.getValue(outputWindUnits, outputWindUnits);
            String windStr;
            // Gusts use the same zero test as wind speed but without the leading space for small
            // values.
            if (windSpeed == 0.f) {
                windStr = getContext().getResources().getString(R.string.calm);
            } else {
                windStr = "" + (int) windSpeed;
            }
            viewHolder.windGustsValue.setText(windStr);
            viewHolder.windGustsRow.setVisibility(VISIBLE);
        } else {
            viewHolder.windGustsRow.setVisibility(GONE);
        }

        if (hfx.dewPoint != null) {
            float dewPoint = (float)hfx.dewPoint.getValue(outputTempUnits, outputTempUnits);
            String dewPointStr = String.format(Locale.US, "%d\u00BA", Math.round(dewPoint));
            viewHolder.dewPointValue.setText(dewPointStr);
            viewHolder.dewPointRow.setVisibility(VISIBLE);
        } else {
            viewHolder.dewPointRow.setVisibility(GONE);
        }

        if (hfx.apparent != null) {
            float apparent = (float)hfx.apparent.getValue(outputTempUnits, outputTempUnits);
            String apparentStr = String.format(Locale.US, "%d\u00BA", Math.round(apparent));
            viewHolder.feelValue.setText(apparentStr);
            viewHolder.feelRow.setVisibility(VISIBLE);
        } else {
            viewHolder.feelRow.setVisibility(GONE);
        }

        if (hfx.cloudCoverText != null) {
            viewHolder.currentConditionsValue.setText(hfx.cloudCoverText);
            viewHolder.currentConditionsRow.setVisibility(VISIBLE);
        } else {
            viewHolder.currentConditionsRow.setVisibility(GONE);
        }

        if (hfx.cloudCoverValue != null) {
            String cloudCoverStr = Math.round(hfx.cloudCoverValue.getSourceValue()) + "%";
            viewHolder.cloudCoverValue.setText(cloudCoverStr);
            viewHolder.cloudCoverRow.setVisibility(VISIBLE);
        } else {
            viewHolder.cloudCoverRow.setVisibility(GONE);
        }

        if (hfx.pressure != null) {
            // Pressure is shown as the DataValue's own description text, with no conversion to the
            // output units.
            String pressureStr = hfx.pressure.getDescription();
            viewHolder.pressureValue.setText(pressureStr);
            viewHolder.pressureRow.setVisibility(VISIBLE);
        } else {
            viewHolder.pressureRow.setVisibility(GONE);
        }

        if (hfx.relativeHumidity != null) {
            String humidityStr = Math.round(hfx.relativeHumidity.getSourceValue()) + "%";
            viewHolder.humidityValue.setText(humidityStr);
            viewHolder.humidityRow.setVisibility(VISIBLE);
        } else {
            viewHolder.humidityRow.setVisibility(GONE);
        }

        if (hfx.weatherCodeValue != null) {
            // The icon lookup is passed the negation of daylight, so night hours get the night
            // variant of the weather code's icon.
            int imageId = ImageUtil.getSybeMexIcon(hfx.weatherCodeValue, !hfx.daylight);
            viewHolder.iconView.setImageResource(imageId);
        } else {
            viewHolder.iconView.setImageResource(R.drawable.na);
        }

        if (showTomorrow) {
            // The last hour of a day carries the header for the following day
            if (hour.equals("23") || hour.equals("11pm")) {
                SimpleDateFormat formatTomorrow = new SimpleDateFormat("EEEE , MMMM dd, yyyy", Locale.US);
                formatTomorrow.setTimeZone(timeZone);
                // The header date is the day after hfx.validBegin in timeZone.
                GregorianCalendar tomorrow = new GregorianCalendar(timeZone);
                tomorrow.setTime(hfx.validBegin);
                tomorrow.add(GregorianCalendar.DATE, 1);
                String nextDayString = formatTomorrow.format(tomorrow.getTime());
                viewHolder.nextDay.setVisibility(VISIBLE);
                viewHolder.nextDay.setText(nextDayString);
            } else {
                viewHolder.nextDay.setVisibility(GONE);
                viewHolder.nextDay.setText("");
            }
        } else {
            viewHolder.nextDay.setVisibility(GONE);
        }
    }

    /**
     * Swaps the hour list for the blank placeholder; nothing in this class makes hourlyView
     * visible again.
     */
    public void collapse() {
        hourlyView.setVisibility(GONE);
        blankView.setVisibility(VISIBLE);
    }

    /**
     * Uses the non-expandable layout, so rows show no drop arrow and the guidelines are set to
     * their fixed positions.
     */
    public void displayData(List<HourlyForecast> data, TimeZone timeZone) {
        displayData(data, timeZone, false);
    }

    public void displayData(List<HourlyForecast> data, TimeZone timeZone, boolean expandable) {
        // An empty list returns early and leaves the previous rows untouched.
        if (data.isEmpty()) { return; }

        // With more than 24 entries only the first 24 are shown
        int count = data.size() > 24 ? 24 : data.size();
        this.adapter.updateData(data, timeZone, expandable, count);
    }

    public void hideTomorrow(boolean hideTomorrow) {
        // true hides the day headers.
        this.showTomorrow = !hideTomorrow;
    }

    /**
     * Caches every view of one row once, at creation, so binding does no view lookups; key ties
     * the holder to its entry in openedViews.
     */
    public static class HourlyForecastHolder extends RecyclerView.ViewHolder {
        final View backView;
        final TextView nextDay;
        final TextView titleView;
        final ImageView iconView;
        final TextView tempView;
        final TextView mphView;
        final TextView popView;
        final View detailed;
        final ImageView dropIcon;

        final TextView dirView;

        final View feelRow;
        final TextView feelValue;
        final View currentConditionsRow;
        final TextView currentConditionsValue;
        final View humidityRow;
        final TextView humidityValue;
        final View cloudCoverRow;
        final TextView cloudCoverValue;
        final View dewPointRow;
        final TextView dewPointValue;
        final View windGustsRow;
        final TextView windGustsValue;
        final View pressureRow;
        final TextView pressureValue;
        final Guideline guideline;
        final Guideline guideline3;

        @Nullable
        String key = null;

        final MasterGraphView masterGraphView;

        public HourlyForecastHolder(@NonNull View itemView, MasterGraphView masterGraphView) {
            super(itemView);

            this.masterGraphView = masterGraphView;

            this.titleView = itemView.findViewById(R.id.currentHour);
            this.iconView = itemView.findViewById(R.id.currentIconDay);
            this.tempView   = itemView.findViewById(R.id.currentTemp);
            this.popView = itemView.findViewById(R.id.currentPrecipDay);
            this.dirView  = itemView.findViewById(R.id.currentWindDirect);
            this.mphView  = itemView.findViewById(R.id.currentMph);
            this.nextDay = itemView.findViewById(R.id.nextDay);

            feelRow = itemView.findViewById(R.id.feelsLikeRow);
            feelValue = itemView.findViewById(R.id.feelsLikeValue);
            currentConditionsRow = itemView.findViewById(R.id.currentConditionsRow);
            currentConditionsValue = itemView.findViewById(R.id.currentConditionsValue);
            humidityRow = itemView.findViewById(R.id.humidityRow);
            humidityValue = itemView.findViewById(R.id.humidityValue);
            cloudCoverRow = itemView.findViewById(R.id.cloudCoverRow);
            cloudCoverValue = itemView.findViewById(R.id.cloudCoverValue);
            dewPointRow = itemView.findViewById(R.id.dewPointRow);
            dewPointValue = itemView.findViewById(R.id.dewPointValue);
            windGustsRow = itemView.findViewById(R.id.windGustsRow);
            windGustsValue = itemView.findViewById(R.id.windGustsValue);
            pressureRow = itemView.findViewById(R.id.pressureRow);
            pressureValue = itemView.findViewById(R.id.pressureValue);

            guideline = itemView.findViewById(R.id.guideline);
            guideline3 = itemView.findViewById(R.id.guideline3);

            this.detailed = itemView.findViewById(R.id.detailedData);
            this.dropIcon = itemView.findViewById(R.id.dropIcon);

            this.backView = itemView.findViewById(R.id.rowViewHourly);
        }

        /**
         * Fills the values first, then applies shading and expansion, which depend on the position
         * and on openedViews rather than on the forecast.
         */
        public void onBind(HourlyForecast hourlyForecast, TimeZone timeZone, boolean expandable, int index) {
            masterGraphView.bindHourlyView(this, hourlyForecast, timeZone, expandable);
            // Even positions get the visible back view and the gray panel background, odd ones get
            // neither: rows 0, 2, 4 are shaded and rows 1, 3, 5 are plain.
            if (index%2 != 0) {
                backView.setVisibility(INVISIBLE);
                detailed.setBackgroundResource(0);
            } else {
                backView.setVisibility(VISIBLE);
                detailed.setBackgroundResource(R.color.gray_f2);
            }
            this.key = masterGraphView.dateToString(hourlyForecast.validBegin);
            // When expandable is false, the arrow and panel visibility are left as they are.
            if (expandable) {
                dropIcon.setVisibility(VISIBLE);
                if (this.key != null && masterGraphView.openedViews.contains(this.key)) {
                    detailed.setVisibility(VISIBLE);
                    dropIcon.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    detailed.setVisibility(GONE);
                    dropIcon.setImageResource(R.drawable.ic_arrow_down);
                }
            }
        }
    }

    /**
     * Adapts the stored list to rows, limiting them to the count passed in, and handles taps that
     * expand or collapse a row's panel.
     */
    public static class HourlyForecastAdapter extends RecyclerView.Adapter<HourlyForecastHolder> {
        private List<HourlyForecast> hourlyList = new ArrayList<>();
        private TimeZone timeZone = TimeZone.getDefault();
        private boolean expandable = false;
        private int hourlyListCount = 0;
        private final MasterGraphView masterGraphView;

        public HourlyForecastAdapter(MasterGraphView masterGraphView) {
            this.masterGraphView = masterGraphView;
        }

        @SuppressLint("NotifyDataSetChanged")
        public void updateData(List<HourlyForecast> hourlyList, TimeZone timeZone, boolean expandable, int count) {
            // Keeps the caller's list itself; only the first count entries are ever bound, because
            // getItemCount reports count rather than the list size.
            this.hourlyList = hourlyList;
            this.timeZone = timeZone;
            this.expandable = expandable;
            this.hourlyListCount = count;
            // Rebinds every visible row, so new units, time zone and header settings reach all of
            // them at once.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull HourlyForecastHolder holder, int position) {
            holder.onBind(hourlyList.get(position), timeZone, expandable, position);
        }

        @NonNull
        @Override
        public HourlyForecastHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowview_hourlyforecast, parent, false);
            HourlyForecastHolder holder = new HourlyForecastHolder(view, masterGraphView);
            // One listener per holder, created here; it reads holder.key at tap time, so it
            // follows whichever forecast the recycled holder is bound to.
            view.setOnClickListener(v -> this.onItemClick(holder, v));
            return holder;
        }

        /**
         * Toggles from the panel's current visibility and updates openedViews to match, so the
         * choice survives recycling and rebinding. A null key still toggles the panel but records
         * nothing, so that row reopens collapsed after it is rebound.
         */
        private void onItemClick(HourlyForecastHolder holder, View rowView) {
            if (expandable) {
                if (holder.detailed.getVisibility() == VISIBLE) {
                    if (holder.key != null) {
                        masterGraphView.openedViews.remove(holder.key);
                    }
                    holder.detailed.setVisibility(GONE);
                    holder.dropIcon.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    if (holder.key != null) {
                        masterGraphView.openedViews.add(holder.key);
                    }
                    holder.detailed.setVisibility(VISIBLE);
                    holder.dropIcon.setImageResource(R.drawable.ic_arrow_up);
                }
            }
            // The delegate is notified after the toggle and even when the list is not expandable.
            if (masterGraphView.delegate != null) {
                masterGraphView.delegate.tapForTabLayout(2);
            }
        }

        @Override
        public int getItemCount() {
            // Returns the count from displayData, which is at most 24.
            return hourlyListCount;
        }
    }
}
