// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.numerics.labelProviders;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateLabelProvider extends LabelProviderBase {
    @Override public CharSequence formatLabel(double dataValue) {
        String pattern = axis != null && axis.getTextFormatting() != null ? axis.getTextFormatting() : "dd/MM/yyyy";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date((long) dataValue));
    }
}
