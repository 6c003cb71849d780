package com.dornevia.ui.catalog.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

/** Inflates [layoutRes] without a parent. */
fun Context.inflate(@LayoutRes layoutRes: Int): View = LayoutInflater.from(this).inflate(layoutRes, null, false)

/** The LayoutInflater of this view's context. */
val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)
