// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;
import com.scichart.core.observable.ObservableCollection;

public abstract class LineAnnotationWithLabelsBase extends LineAnnotationBase {
    private final ObservableCollection<AnnotationLabel> annotationLabels = new ObservableCollection<AnnotationLabel>() {
        @Override protected void onItemAdded(AnnotationLabel item) { addView(item); }
        @Override protected void onItemRemoved(Object item) { removeView((AnnotationLabel) item); }
    };
    private CharSequence labelValue;

    protected LineAnnotationWithLabelsBase(Context context) { super(context); }
    protected LineAnnotationWithLabelsBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public ObservableCollection<AnnotationLabel> getAnnotationLabels() { return annotationLabels; }

    public CharSequence getLabelValue() { return labelValue; }
    public void setLabelValue(CharSequence value) {
        this.labelValue = value;
        for (AnnotationLabel label : annotationLabels) label.setText(value);
    }
}
