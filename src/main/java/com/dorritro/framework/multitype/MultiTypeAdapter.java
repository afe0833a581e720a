/*
 * A row's view type is the index of the first registered class the item is an instance of. That
 * index picks the binder that creates the holder, and, read back from the holder, the binder that
 * binds it.
 */
package com.dorritro.framework.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter whose rows are made by the binder registered for each item's class.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder> binders = new ArrayList<>();
    private List<?> items = Collections.emptyList();

    public <T> void register(Class<T> clazz, ItemViewBinder<T, ?> binder) {
        classes.add(clazz);
        binders.add(binder);
    }

    /**
     * The list is kept as given, not copied, and no change is announced, so the caller has to
     * notify the adapter after setting it.
     */
    public void setItems(List<?> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Registration order decides: with Object registered before String, a String item gets
        // Object's binder.
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isInstance(items.get(position))) {
                return i;
            }
        }
        throw new IllegalStateException("No binder for " + items.get(position).getClass());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binders.get(holder.getItemViewType()).onBindViewHolder(holder, items.get(position));
    }
}
