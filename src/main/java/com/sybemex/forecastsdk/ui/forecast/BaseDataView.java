/*
 * A common FrameLayout base for forecast views. Its constructor is package-private, so only views
 * in this package can extend it.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The base of the views that show forecast data.
 */
abstract class BaseDataView extends FrameLayout {

    BaseDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
