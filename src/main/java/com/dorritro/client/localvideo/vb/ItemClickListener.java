/*
 * One listener receives both plain and long clicks on list rows.
 */
package com.dorritro.client.localvideo.vb;

import android.view.View;

/**
 * Clicks on a row, or on a view of a row, with the row's adapter position.
 */
public interface ItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
