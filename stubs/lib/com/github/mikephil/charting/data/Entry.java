// Stand-in for MPAndroidChart 3.0's Entry (not served here): one chart point.
package com.github.mikephil.charting.data;

/**
 * Holds no values, unlike the library's Entry with its x and y.
 */
public class Entry {
}
