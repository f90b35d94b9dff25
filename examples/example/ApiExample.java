/*
 * Points every request at one base URL. It then geocodes around Chicago and asks for the city's
 * current UTC offset, the nearest METAR, the buoy list and nearby storm vectors, printing one line
 * per result. Each execute() runs its request in turn, and an IOException from any of them ends
 * main with nothing further printed.
 */
package example;

import com.bradanor.velocityweather.Core.Methods.APIGeocode;
import com.bradanor.velocityweather.Core.Methods.APIObservation;
import com.bradanor.velocityweather.Core.Methods.APIStormVectors;
import com.bradanor.velocityweather.Core.Methods.METARHelper;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.UTCOffset;
import com.bradanor.velocityweather.Core.Models.Observation.Buoy;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.Date;

/**
 * Runs a few requests against the service at the address given (default http://127.0.0.1:8080/)
 * and prints what came back.
 */
public final class ApiExample {

    public static void main(String[] args) throws IOException {
        // The first argument, when given, replaces the local default; the URL is set before the
        // first request is built.
        TextProductRequest.setBaseUrl(args.length > 0 ? args[0] : "http://127.0.0.1:8080/");
        // Latitude comes first; the negative longitude is west of Greenwich.
        LatLng chicago = new LatLng(41.88, -87.63);
        APIGeocode geocode = new APIGeocode();

        // Each of these loops prints nothing for an empty list.
        for (Placemark city : geocode.getCities(chicago).execute().placemarks) {
            System.out.println("City near Chicago: " + city.name + ", " + city.countryCode);
        }
        for (Placemark place : geocode.getGeocodeByAddress("Main St", 0, new LatLng(39.8, -89.6)).execute().placemarks) {
            System.out.println("Main St, nearest Springfield first: " + place.name);
        }
        UTCOffset offset = geocode.getUTCOffset(chicago, new Date()).execute();
        // utcOffset is in hours and may be fractional, because the model keeps it as a double.
        System.out.println("UTC offset in Chicago now: " + offset.utcOffset + " h (" + offset.timeZone + ")");

        Condition metar = METARHelper.getMETAR(chicago).execute();
        System.out.println("Nearest METAR: " + metar.station + " at " + metar.time + ", " + metar.temperature + " °C");
        for (Buoy buoy : new APIObservation().getBuoys().execute().buoys) {
            System.out.println("Buoy " + buoy.station + ": waves " + buoy.waveHeight + " m");
        }
        for (StormVector vector : new APIStormVectors().getStormVectors(chicago, 100).execute().vectors) {
            System.out.println("Storm vector " + vector.id + " (" + vector.station + "): " + vector.direction + "° at " + vector.speed + " m/s");
        }
    }
}
