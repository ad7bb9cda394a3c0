// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.core.observable;

public interface CollectionChangedListener<T> {
    void onCollectionChanged(ObservableCollection<T> collection);
}
