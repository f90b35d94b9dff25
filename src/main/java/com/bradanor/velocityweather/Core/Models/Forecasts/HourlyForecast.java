/*
 * One hour's forecast as public mutable fields, filled in one field at a time, as the view example
 * does.
 */
package com.bradanor.velocityweather.Core.Models.Forecasts;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.Date;

/**
 * The forecast for one hour. A value that is not forecast stays null.
 */
public final class HourlyForecast extends APIModel {

    public Date validBegin;
    public DataValue temperature;
    public DataValue windSpeed;
    public DataValue windDirection;
    public DataValue windGust;
    public DataValue precipitationProbability;
    public DataValue dewPoint;
    public DataValue apparent;
    public DataValue cloudCoverValue;
    public String cloudCoverText;
    public DataValue pressure;
    public DataValue relativeHumidity;
    public String weatherCodeValue;
    /**
     * daylight is a primitive, so a forecast that never sets it reads false rather than null.
     */
    public boolean daylight;
}
