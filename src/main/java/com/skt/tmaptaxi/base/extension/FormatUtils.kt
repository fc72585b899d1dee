/*
 * Text helpers for won amounts, grouped digit strings and split license numbers.
 */
@file:JvmName("FormatUtils")

package com.skt.tmaptaxi.base.extension

import com.skplanet.tmaptaxi.android.passenger.R
import com.skt.tmaptaxi.base.TaxiBaseApplication
import java.util.Locale

/**
 * Uses US comma grouping, so 1234567 becomes "1,234,567"; with the unit visible that text is
 * passed into formatted_unit_won.
 */
fun formatWon(amount: Long, isUnitVisible: Boolean): String {
    return if (isUnitVisible) {
        TaxiBaseApplication.getInstance()
                .getString(
                    R.string.formatted_unit_won,
                    String.format(Locale.US, "%,d", amount))
    } else {
        String.format(Locale.US, "%,d", amount)
    }
}

/**
 * Adds the separator, a space by default, after each four-character run not at the end:
 * "123456789" gives "1234 5678 9"; null gives "".
 */
fun insertSeparators(str: String?, separator: String? = null) = str?.replace(""".{4}(?!$)""".toRegex(), "$0" + (separator ?: " ")) ?: ""

fun String.splitLicenseNumber(): Array<String> {
    val keywords = arrayOf("아", "바", "사", "자", "*")
    var keywordIndex = -1
    val list = ArrayList<String>()
    // Keywords are tried in array order, and the first one found anywhere wins.
    for (keyword in keywords) {
        val index = this.indexOf(keyword)
        if (index != -1) {
            keywordIndex = index
            break
        }
    }

    // Without a keyword the second part is empty; "12*3456" splits into "12*" and "3456".
    if (keywordIndex == -1) {
        list.add(this)
        list.add("")
    } else {
        list.add(this.substring(0, keywordIndex + 1).trim())
        // the text after the keyword, with surrounding spaces trimmed
        list.add(this.substring(keywordIndex + 1).trim())
    }
    return list.toTypedArray()
}
