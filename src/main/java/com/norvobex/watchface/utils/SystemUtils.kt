/*
 * Reads settings from the Android configuration; here only the primary locale's language.
 */
package com.norvobex.watchface.utils

import android.content.Context

object SystemUtils {

    /**
     * The language of the context's current locale, such as "zh" or "en".
     */
    fun getLanguage(context: Context): String {
        return context.resources.configuration.locales[0].language
    }
}
