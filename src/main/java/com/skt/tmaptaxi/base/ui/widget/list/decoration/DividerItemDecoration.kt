package com.skt.tmaptaxi.base.ui.widget.list.decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration as ListDivider

/**
 * The theme's list divider between the rows of a vertical list.
 */
class DividerItemDecoration(context: Context) : ListDivider(context, VERTICAL)
