package com.zalravo.app.base.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 普通ViewHolder(适配ViewBinding)
 */
class BaseViewHolder(var binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root)
