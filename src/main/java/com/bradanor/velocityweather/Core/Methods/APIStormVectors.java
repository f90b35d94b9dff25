/*
 * Builds storm-vector requests, each returning a TextProductRequest that pairs an endpoint path
 * and an APIParameters set with a new StormVectorParser. Four query shapes exist: around a point
 * within a radius, everything, a north-west/south-east box, and a single station. Each shape comes
 * in three variants that differ only in the path prefix (baron, nws, or none). Every variant sets
 * "extended" to "1", and the methods keep no state between calls.
 */
package com.bradanor.velocityweather.Core.Methods;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVectorArray;
import com.bradanor.velocityweather.Core.Parsers.StormVectors.StormVectorParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.bradanor.velocityweather.Utilities.RequestParameters;
import com.google.android.gms.maps.model.LatLng;

public class APIStormVectors extends APIBase {

	/**
	 * Rejects a radius of zero or below before any parameter is built, so the annotation's lower
	 * bound also holds in release builds.
	 */
	public TextProductRequest<StormVectorArray> getBaronStormVectors (@NonNull LatLng coordinate, @IntRange(from = 1) int radius) {
		if (radius < 1) {
			throw new IllegalArgumentException("radius can't be < 1");
		}
		final APIParameters parameters = RequestParameters.parametersFor(coordinate, "coordinate cannot be null");
		// Double.toString ignores the device locale, so 35.5 is always sent as "35.5" and never
		// with a comma.
		parameters.put("lat", Double.toString(coordinate.latitude));
		parameters.put("lon", Double.toString(coordinate.longitude));
		parameters.put("radius", Integer.toString(radius));
		parameters.put("extended", "1");
		// Unlike the other shapes, the radius paths carry no ".json" suffix.
		return new TextProductRequest<>("stormvector/baron/radius", parameters, new StormVectorParser());
	}

	public TextProductRequest<StormVectorArray> getNWSStormVectors (@NonNull LatLng coordinate, @IntRange(from = 1) int radius) {
		if (radius < 1) {
			throw new IllegalArgumentException("radius can't be < 1");
		}
		final APIParameters parameters = RequestParameters.parametersFor(coordinate, "coordinate cannot be null");
		parameters.put("lat", Double.toString(coordinate.latitude));
		parameters.put("lon", Double.toString(coordinate.longitude));
		parameters.put("radius", Integer.toString(radius));
		parameters.put("extended", "1");
		return new TextProductRequest<>("stormvector/nws/radius", parameters, new StormVectorParser());
	}

	public TextProductRequest<StormVectorArray> getStormVectors (@NonNull LatLng coordinate, @IntRange(from = 1) int radius) {
		if (radius < 1) {
			throw new IllegalArgumentException("radius can't be < 1");
		}
		final APIParameters parameters = RequestParameters.parametersFor(coordinate, "coordinate cannot be null");
		parameters.put("lat", Double.toString(coordinate.latitude));
		parameters.put("lon", Double.toString(coordinate.longitude));
		parameters.put("radius", Integer.toString(radius));
		parameters.put("extended", "1");
		return new TextProductRequest<>("stormvector/radius", parameters, new StormVectorParser());
	}

	public TextProductRequest<StormVectorArray> getBaronStormVectors () {
		// Seeds "extended" through the constructor instead of a later put.
		APIParameters parameters = new APIParameters("extended", "1");
		return new TextProductRequest<>("reports/stormvector/baron/all.json", parameters, new StormVectorParser());
	}

	public TextProductRequest<StormVectorArray> getNWSStormVectors () {
		APIParameters parameters = new APIParameters();
		parameters.put("extended", "1");
		return new TextProductRequest<>("reports/stormvector/nws/all.json", parameters, new StormVectorParser());
	}

	public TextProductRequest<StormVectorArray> getStormVectors () {
		APIParameters parameters = new APIParameters();
		parameters.put("extended", "1");
		return new TextProductRequest<>("reports/stormvector/all.json", parameters, new StormVectorParser());
	}

	public TextProductRequest<StormVectorArray> getBaronStormVectors (@NonNull LatLng northwest, @NonNull LatLng southeast) {
		Preconditions.checkNotNull(northwest, "North-West coordinate cannot be null");
		Preconditions.checkNotNull(southeast, "South-East coordinate cannot be null");

		// The corner-to-parameter mapping is left to this constructor; no antimeridian adjustment
		// is made here, unlike in the NWS and combined region variants.
		APIParameters parameters = new APIParameters(northwest, southeast);
		parameters.put("extended", "1");

		return new TextProductRequest<>("reports/stormvector/baron/region", parameters, new StormVectorParser());
	}

	public TextProductRequest<StormVectorArray> getNWSStormVectors (@NonNull LatLng northwest, @NonNull LatLng southeast) {
		Preconditions.checkNotNull(northwest, "North-West coordinate cannot be null");
		Preconditions.checkNotNull(southeast, "South-East coordinate cannot be null");

		// The box is sent as explicit edge values so the longitudes can be adjusted first.
		double east = southeast.longitude;
		double west = northwest.longitude;
		// A west edge greater than the east edge means the box crosses the 180° meridian. Only the
		// wider side is kept. For example, with west 170 and east -150: the east side spans |-180
		// - -150| = 30 degrees and the west side spans |170 - 180| = 10, so west becomes -179.999
		// and the request covers -179.999 to -150.
		if (west > east) {
			if (Math.abs(-180 - east) > Math.abs(northwest.longitude - 180)) {
				west = -179.999;
			} else {
				// The west side is kept when it is at least as wide. For example, with west 150
				// and east -170 the spans are 10 and 30, so the box becomes 150 to 179.999.
				east = 179.999;
			}
		}

		APIParameters parameters = new APIParameters();
		parameters.put("w_lon", Double.toString(west));
		parameters.put("e_lon", Double.toString(east));
		parameters.put("n_lat", Double.toString(northwest.latitude));
		parameters.put("s_lat", Double.toString(southeast.latitude));
		parameters.put("extended", "1");

		return new TextProductRequest<>("reports/stormvector/nws/region", parameters, new StormVectorParser());
	}

	public TextProductRequest<StormVectorArray> getStormVectors (@NonNull LatLng northwest, @NonNull LatLng southeast) {
		Preconditions.checkNotNull(northwest, "North-West coordinate cannot be null");
		Preconditions.checkNotNull(southeast, "South-East coordinate cannot be null");

		double east = southeast.longitude;
		double west = northwest.longitude;
		// Same antimeridian split as the NWS region request: the wider side of the crossing is
		// kept.
		if (west > east) {
			if (Math.abs(-180 - east) > Math.abs(northwest.longitude - 180)) {
				west = -179.999;
			} else {
				east = 179.999;
			}
		}

		APIParameters parameters = new APIParameters();
		parameters.put("w_lon", Double.toString(west));
		parameters.put("e_lon", Double.toString(east));
		parameters.put("n_lat", Double.toString(northwest.latitude));
		parameters.put("s_lat", Double.toString(southeast.latitude));
		parameters.put("extended", "1");

		return new TextProductRequest<>("reports/stormvector/region", parameters, new StormVectorParser());
	}

	public TextProductRequest<StormVectorArray> getBaronStormVectors (@NonNull String stationName) {
		// The check must run before formatting, or a null name would be written into the path as
		// the text "null".
		Preconditions.checkNotNull(stationName, "stationName cannot be null");
		// The station name is inserted into the path as-is, with no escaping.
		String path = String.format("reports/stormvector/baron/station/%s.json", stationName);
		APIParameters parameters = new APIParameters();
		parameters.put("extended", "1");

		return new TextProductRequest<>(path, parameters, new StormVectorParser());
	}

	public TextProductRequest<StormVectorArray> getNWSStormVectors (@NonNull String stationName) {
		Preconditions.checkNotNull(stationName, "stationName cannot be null");
		String path = String.format("reports/stormvector/nws/station/%s.json", stationName);
		APIParameters parameters = new APIParameters();
		parameters.put("extended", "1");

		return new TextProductRequest<>(path, parameters, new StormVectorParser());
	}

	public TextProductRequest<StormVectorArray> getStormVectors (@NonNull String stationName) {
		Preconditions.checkNotNull(stationName, "stationName cannot be null");
		String path = String.format("reports/stormvector/station/%s.json", stationName);
		APIParameters parameters = new APIParameters();
		parameters.put("extended", "1");

		return new TextProductRequest<>(path, parameters, new StormVectorParser());
	}

}
