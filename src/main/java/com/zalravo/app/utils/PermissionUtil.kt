/*
 * Answers whether the app holds a given runtime permission, through one lazily created instance.
 */
package com.zalravo.app.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Runtime permission check, shared through instance.
 */
class PermissionUtil private constructor() {

    companion object {
        /**
         * The synchronized lazy builds exactly one instance, on the first access to instance, even
         * when several threads reach it together.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PermissionUtil() }
    }

    fun checkPermission(context: Context, permission: String): Boolean {
        // Any answer other than PERMISSION_GRANTED counts as not held.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
