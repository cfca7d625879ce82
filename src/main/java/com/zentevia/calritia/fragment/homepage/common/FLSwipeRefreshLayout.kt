package com.zentevia.calritia.fragment.homepage.common

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The home page's pull-to-refresh root. Its child (the app bar and the category pager) cannot tell
 * whether the shown list is scrolled, so HomeFragment turns the layout on only while the current
 * category's list is at its top.
 */
class FLSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs)
