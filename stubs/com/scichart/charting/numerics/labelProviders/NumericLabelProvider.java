// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.numerics.labelProviders;

import java.text.DecimalFormat;

public class NumericLabelProvider extends LabelProviderBase {
    @Override public CharSequence formatLabel(double dataValue) {
        String pattern = axis != null && axis.getTextFormatting() != null ? axis.getTextFormatting() : "0.#####";
        return new DecimalFormat(pattern).format(dataValue);
    }
}
