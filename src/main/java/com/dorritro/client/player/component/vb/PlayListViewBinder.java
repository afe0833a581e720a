/*
 * Turns VideoInfo items into play list rows for a multitype RecyclerView adapter. It inflates the
 * row, then fills the thumbnail, duration, resolution and size, hot tag and last-played highlight.
 * It also wires the delete, top and drag controls and the row click. All clicks go to one shared
 * ItemClickListener along with the holder's current adapter position, so the listener must tell
 * actions apart by the clicked view. A touch on the drag handle hands the holder to the
 * ItemTouchHelper.
 */
package com.dorritro.client.player.component.vb;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorritro.client.common.ui.widget.MarqueeTextView;
import com.dorritro.client.common.ui.widget.RoundImageView;
import com.dorritro.client.localvideo.vb.ItemClickListener;
import com.dorritro.core.localvideo.bean.VideoInfo;
import com.dorritro.framework.multitype.ItemViewBinder;
import com.dorritro.framework.utils.FormatUtils;
import com.dorritro.framework.utils.StringUtils;
import com.dorritro.framework.utils.TimeUtils;
import com.playerq.video4kvideo.R;

public class PlayListViewBinder extends ItemViewBinder<
        VideoInfo, RecyclerView.ViewHolder> {
    /**
     * May be null; each click handler checks it before calling.
     */
    public ItemClickListener clickListener;
    public ItemTouchHelper touchHelper;

    public PlayListViewBinder(ItemClickListener listener, ItemTouchHelper touchHelper) {
        clickListener = listener;
        this.touchHelper = touchHelper;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // Goes through createHolder so a subclass can supply its own row while keeping the base
        // return type.
        return createHolder(inflater, root);
    }

    @NonNull
    protected PlayListHolder createHolder(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup root) {
        // attachToRoot is false because RecyclerView attaches the row to the list itself.
        return new PlayListHolder(inflater.inflate(R.layout.item_play_list_content,
                root, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull VideoInfo item) {
        // The cast holds as long as createHolder returns a PlayListHolder.
        bindItem((PlayListHolder) holder, item);
    }

    protected void bindItem(@NonNull PlayListHolder holder, @NonNull VideoInfo item) {
        Glide.with(holder.itemView.getContext()).load(item.getImageUrl())
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.default_live_drawable)
                .into(holder.thumb);
        // The item duration is in milliseconds and is cut to whole seconds; for example, 95500 ms
        // becomes 95.
        String duration = TimeUtils.formatDuration((int)(item.getDuration() / 1000), false);
        String size = FormatUtils.formatSize(item.getSize());
        String resolution = FormatUtils.formatResolution(item.getVideoWidth(), item.getVideoHeight());
        String videoInfo = resolution + "  " + size;
        // For custom items, a duration of zero or less shows "unknow". The info line keeps the
        // resolution only when both dimensions are positive, and it drops the size.
        if (item.getCustom()) {
            duration = item.getDuration() > 0 ? duration : "unknow";
            videoInfo = (item.getVideoWidth() > 0 && item.getVideoHeight() > 0) ? resolution : "";
        }
        // trim strips the two-space separator left at an end when one part of the info text is
        // empty.
        holder.fileInfo.setText(videoInfo.trim());
        holder.duration.setText(duration);
        if (item.getHot()) {
            holder.hotTag.setVisibility(View.VISIBLE);
        } else {
            holder.hotTag.setVisibility(View.GONE);
        }
        // The else branch resets the colors, marquee and remain label, because a reused row may
        // still carry a previous item's highlight.
        if (item.lastPlay) {
            holder.fileName.setMarqueeEnable(true);
            holder.fileName.setTextColor(0xFF10BCC9);
            holder.fileInfo.setTextColor(0xFF10BCC9);
            holder.fileName.setSingleLine();
            holder.remainDuration.setVisibility(View.VISIBLE);
            // Worked example: a 60000 ms video with last position 58000 leaves 2000, which shows
            // the play-end text. With last position 30000 it leaves 30000, which is formatted as
            // 30 s into info_play_remain.
            int remainPlay = (int)(item.getDuration() - item.getLastPosition());
            // less than 2.5 seconds left is shown as played to the end
            if (remainPlay < 2500) {
                holder.remainDuration.setText(holder.itemView.getContext().getString(R.string.info_play_end));
            } else {
                String remain = TimeUtils.formatDuration(remainPlay / 1000, false);
                holder.remainDuration.setText(String.format(holder.itemView.getContext().getString(R.string.info_play_remain), remain));
            }
        } else {
            holder.fileName.setMarqueeEnable(false);
            holder.fileName.setTextColor(Color.BLACK);
            holder.fileInfo.setTextColor(0xFF999999);
            holder.remainDuration.setVisibility(View.GONE);
        }
        // Rows are numbered from 1, so adapter position 0 with name "a.mp4" shows "1.a.mp4".
        String name = (holder.getAdapterPosition() + 1) + "." + item.getName();
        holder.fileName.setText(StringUtils.toDisplayText(name));
        // The position is read when the click happens, not at bind time, so it stays correct after
        // the rows are moved by dragging.
        holder.ivDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
        holder.ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });

        holder.ivDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press on the handle starts the drag at once. Returning false leaves the event
                // unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(holder);
                }
                return false;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * ButterKnife.bind fills these package-private fields from the row view during construction.
     */
    static class PlayListHolder extends RecyclerView.ViewHolder {
        public PlayListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        @BindView(R.id.file_name)
        MarqueeTextView fileName;

        @BindView(R.id.file_info)
        TextView fileInfo;

        @BindView(R.id.duration)
        TextView duration;

        @BindView(R.id.thumb)
        RoundImageView thumb;

        @BindView(R.id.iv_hot_tag)
        ImageView hotTag;

        @BindView(R.id.remain_duration)
        TextView remainDuration;

        @BindView(R.id.iv_top)
        ImageView ivTop;

        @BindView(R.id.iv_drag)
        ImageView ivDrag;

        @BindView(R.id.iv_del)
        ImageView ivDeleted;
    }
}
