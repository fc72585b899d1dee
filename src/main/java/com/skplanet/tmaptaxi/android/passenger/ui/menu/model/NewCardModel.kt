/*
 * Holds one card's data as an immutable value and derives display fields from it. The theme colour
 * code is looked up once, at construction. The timestamp, short names, last digits and display
 * name are computed lazily on first read.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.model

import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository
import com.skt.tts.commonlib.log.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

data class NewCardModel @JvmOverloads constructor(
    val id: String? = null,
    val name: String? = null,
    val number: String? = null,
    val aliasName: String? = null,
    val providerId: String? = null,
    val providerName: String? = null,
    val registeredTime: String? = null,
    val error: Throwable? = null
) {

    private val cardDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA)
    }

    val cardCompanyCode: Int = StatusRepository.getThemeColor(providerId ?: "")

    /**
     * A null registeredTime, or one that does not match the pattern, yields 0; a pattern mismatch
     * is logged first.
     */
    val registeredTimeStamp: Long by lazy {
        registeredTime?.let {
            try {
                cardDateFormat.parse(it).time
            } catch (e: ParseException) {
                Logger.error(javaClass.simpleName, "parse exception :$e")
                0L
            }
        } ?: 0L
    }

    val shortProviderName: String? by lazy {
        providerName?.replace("은행", "")?.replace("카드", "")
    }

    val shortCardNumber: String? by lazy {
        // Keeps the last four characters, so "1234567890123456" gives "3456".
        number?.substring(number.length - 4, number.length)
    }

    val displayName: String? by lazy {
        aliasName ?: name
    }

}
