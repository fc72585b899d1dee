/*
 * On every text change, it decides whether the reason dialog's positive button is enabled, using
 * the field's current content and the policy's reasonInputYn flag. The other two callbacks do
 * nothing.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog

class ReasonTextWatcher(
    private val dialog: CommonAlertDialog,
    private val policy: BizTaxiPolicy,
    private val editText: AppCompatEditText
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Reads editText.text rather than s. The button is enabled if the text has non-whitespace
        // content or reasonInputYn is false. For example, "  " with reasonInputYn true disables
        // it, and null text counts as blank.
        val isPositiveEnabled = editText.text?.isNotBlank() == true || policy.reasonInputYn.not()
        dialog.setPositiveEnabled(isPositiveEnabled)
    }

    override fun afterTextChanged(s: Editable) {
    }
}
