/*
 * Having a single method lets it be given as a lambda or method reference, as MasterGraphViewTest
 * does with taps::add.
 */
package com.sybemex.forecastsdk.ui.forecast;

/**
 * Told when a data view is tapped, with the tab the tap stands for.
 */
public interface TabLayoutAction {

    void tapForTabLayout(int tab);
}
