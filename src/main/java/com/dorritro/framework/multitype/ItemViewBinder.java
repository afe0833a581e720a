/*
 * MultiTypeAdapter calls onCreateViewHolder for each new row of this binder's type, and
 * onBindViewHolder each time a T item is shown, possibly in a holder reused from an earlier item.
 */
package com.dorritro.framework.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Creates and binds the rows of one item class of a MultiTypeAdapter.
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root);

    protected abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);
}
