/*
 * An immutable place record that PlacemarkParser fills from the name and country_code keys and
 * from lat and lon.
 */
package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

/**
 * A place: its name, country and point.
 */
public final class Placemark extends APIModel {

    public final String name;
    public final String countryCode;
    /**
     * Built from the record's lat and lon by APIParser.point.
     */
    public final LatLng coordinate;

    public Placemark(String name, String countryCode, LatLng coordinate) {
        this.name = name;
        this.countryCode = countryCode;
        this.coordinate = coordinate;
    }
}
