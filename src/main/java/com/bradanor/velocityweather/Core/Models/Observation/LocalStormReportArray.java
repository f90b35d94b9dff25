/*
 * The list APIParser returns when a storm report answer is a JSON array, in array order.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.List;

public final class LocalStormReportArray extends APIModel {

    public final List<LocalStormReport> reports;

    public LocalStormReportArray(List<LocalStormReport> reports) {
        this.reports = reports;
    }
}
