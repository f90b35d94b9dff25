/*
 * The abstract base for one product's value at a point; subclasses supply getDescription.
 */
package com.bradanor.velocityweather.Core.Models.PointQuery;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Utilities.Preconditions;

/**
 * A value of one product at a point.
 */
public abstract class PointQuery extends APIModel {

	@NonNull
	public final String productCode;

	protected PointQuery(@NonNull String productCode) {
		// productCode passes through Preconditions.checkNotNull before it is stored, and it is
		// final from then on.
		this.productCode = Preconditions.checkNotNull(productCode, "productCode cannot be null");
	}

	public abstract String getDescription();
}
