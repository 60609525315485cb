/*
 * Builds RecyclerView holders around a bare FrameLayout that fills its parent; the private
 * constructor forces callers through create, and holder() hands back that same layout so content
 * can be added to it.
 */
package com.zenvilio.photo.video.hide.locker.adapter2;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public final class FrameViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public static FrameViewHolder create(@NonNull ViewGroup parent) {
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        frameLayout.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        // Each holder gets a newly generated id, so no two containers share one.
        frameLayout.setId(ViewCompat.generateViewId());
        // With saving off, the framework skips this frame's own view state when saving and
        // restoring.
        frameLayout.setSaveEnabled(false);
        return new FrameViewHolder(frameLayout);
    }

    private FrameViewHolder(@NonNull FrameLayout itemView) {
        super(itemView);
    }

    @NonNull
    public FrameLayout holder() {
        return (FrameLayout) itemView;
    }
}
