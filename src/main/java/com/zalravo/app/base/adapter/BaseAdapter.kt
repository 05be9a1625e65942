package com.zalravo.app.base.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

/**
 * 普通适配器(适配ViewBinding)
 */
abstract class BaseAdapter<T> : RecyclerView.Adapter<BaseViewHolder>() {

    var onItemClickListener: OnItemClickListener<T>? = null
    var onItemLongClickListener: OnItemLongClickListener<T>? = null
    var dataList: ArrayList<T>? = null

    interface OnItemClickListener<T> {
        fun onItemClick(item: T, position: Int)
    }

    interface OnItemLongClickListener<T> {
        fun onItemLongClick(item: T, position: Int)
    }

    /**
     * An unset dataList shows as an empty list.
     */
    override fun getItemCount(): Int = dataList?.size ?: 0

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        // Listeners are attached only if set when the holder is bound; one assigned later takes
        // effect on the next bind. The position is read at tap time, as a removal or insertion
        // above the row moves it without a new bind.
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener {
                val current = viewHolder.bindingAdapterPosition
                if (current != RecyclerView.NO_POSITION) {
                    onItemClickListener?.onItemClick(dataList!![current], current)
                }
            }
        }
        if (onItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener {
                val current = viewHolder.bindingAdapterPosition
                if (current != RecyclerView.NO_POSITION) {
                    onItemLongClickListener!!.onItemLongClick(dataList!![current], current)
                }
                // Returning true consumes the long press so the click listener does not fire too.
                true
            }
        }
        onBindMyViewHolder(viewHolder, position)
    }

    abstract fun onBindMyViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int)

    abstract fun getViewHolder(viewGroup: ViewGroup?, viewType: Int): BaseViewHolder

    override fun onCreateViewHolder(group: ViewGroup, type: Int): BaseViewHolder {
        return getViewHolder(group, type)
    }
}
