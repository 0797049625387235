// Stand-in for MPAndroidChart 3.0's ViewPortHandler (not served here): the chart's drawing area.
package com.github.mikephil.charting.utils;

/**
 * Empty here; the library's ViewPortHandler holds the chart's content area.
 */
public class ViewPortHandler {
}
