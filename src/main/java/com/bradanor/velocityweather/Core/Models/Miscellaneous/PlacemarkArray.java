/*
 * The list model APIParser returns when a geocode answer is a JSON array, kept in array order.
 */
package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.List;

public final class PlacemarkArray extends APIModel {

    public final List<Placemark> placemarks;

    public PlacemarkArray(List<Placemark> placemarks) {
        this.placemarks = placemarks;
    }
}
