/*
 * Adds the same gap above and below every row and none at the sides.
 */
package com.dorritro.client.localvideo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the rows of a video list.
 */
public class VideoItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public VideoItemDecoration(Context context) {
        // 4 dp converted once and truncated: 4 px at density 1, 10 px at 2.625; neighbouring rows
        // thus sit 2 × space apart.
        space = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, space, 0, space);
    }
}
