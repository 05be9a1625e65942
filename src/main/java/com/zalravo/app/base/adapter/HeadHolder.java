/*
 * Bare RecyclerView view holder that only wraps the given item view and adds no state of its own.
 */
package com.zalravo.app.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HeadHolder extends RecyclerView.ViewHolder {

    public HeadHolder(@NonNull View itemView) {
        super(itemView);
    }
}
