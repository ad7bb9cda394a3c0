// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.core.observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ObservableCollection<T> extends ArrayList<T> {
    private final List<CollectionChangedListener<T>> listeners = new ArrayList<>();

    public ObservableCollection() {}
    public ObservableCollection(Collection<? extends T> items) { super(items); }

    public void addObserver(CollectionChangedListener<T> listener) { listeners.add(listener); }
    public void removeObserver(CollectionChangedListener<T> listener) { listeners.remove(listener); }

    protected void onItemAdded(T item) {}
    protected void onItemRemoved(Object item) {}

    /**
     * Each listener gets only the collection, not what was added or removed, unlike the library,
     * whose listeners also receive change arguments, so a listener here must rescan the whole
     * list.
     */
    private void changed() { for (CollectionChangedListener<T> l : new ArrayList<>(listeners)) l.onCollectionChanged(this); }

    @Override public boolean add(T item) { super.add(item); onItemAdded(item); changed(); return true; }
    @Override public void add(int index, T item) { super.add(index, item); onItemAdded(item); changed(); }
    @Override public boolean addAll(Collection<? extends T> items) { for (T item : items) { super.add(item); onItemAdded(item); } changed(); return !items.isEmpty(); }
    @Override public boolean remove(Object item) { boolean r = super.remove(item); if (r) { onItemRemoved(item); changed(); } return r; }
    @Override public T remove(int index) { T item = super.remove(index); onItemRemoved(item); changed(); return item; }
    @Override public boolean removeAll(Collection<?> items) { boolean r = false; for (Object item : items) r |= super.remove(item) && mark(item); changed(); return r; }
    private boolean mark(Object item) { onItemRemoved(item); return true; }
    @Override public void clear() { List<T> old = new ArrayList<>(this); super.clear(); for (T item : old) onItemRemoved(item); changed(); }
}
