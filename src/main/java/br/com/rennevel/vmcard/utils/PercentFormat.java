/*
 * Formats chart values as percentages with one decimal and digit grouping: 1234.56 becomes
 * "1,234.6 %" with the default locale's separators, and 0.5 becomes ".5 %", as no integer digit is
 * required.
 */
package br.com.rennevel.vmcard.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class PercentFormat implements IValueFormatter {

    private DecimalFormat mFormat;

    public PercentFormat() {
        mFormat = new DecimalFormat("###,###,###.0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value) + " %";
    }
}
