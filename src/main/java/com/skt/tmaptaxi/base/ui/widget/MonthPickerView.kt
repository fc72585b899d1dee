package com.skt.tmaptaxi.base.ui.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import com.skt.tmaptaxi.base.R
import com.skt.tmaptaxi.base.binding.MonthPickerBinding
import com.skt.tmaptaxi.base.extension.dipToPx
import java.util.Calendar
import kotlin.math.max

class MonthPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        private const val MONTH_PICKER_COUNT = 12
        private const val SELECTION_DIVIDER_HEIGHT = 0.5f

        private const val TYPE_COMBINED = 0

    }

    private val binding = MonthPickerBinding.inflate(LayoutInflater.from(context), this, true)

    private var yearMonthPairs: MutableList<Pair<Int, Int>> = mutableListOf() // (연도, 월) 목록
    private var years = mutableListOf<Int>()
    private var monthsByYear = mutableMapOf<Int, List<Int>>()
    private var currentMonths = listOf<Int>()
    private var viewType = TYPE_COMBINED

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.MonthPickerView, 0, 0)
            try { viewType = typedArray.getInt(R.styleable.MonthPickerView_viewType, 0) } finally { typedArray.recycle() }
        }

        // With no attributes, viewType stays 0, so the single combined picker is used.
        if (viewType == TYPE_COMBINED) {
            fillLast12Months()
            setupCombinedPicker()
        } else {
            buildYearMonthMap()
            setupYearMonthPickers()
        }
    }

    /**
     * 현재 날짜 기준으로 최근 12개월을 구성
     */
    private fun fillLast12Months() {
        // Builds twelve (year, month) pairs ending at the current month, with Calendar's 0-based
        // month shifted to 1..12. For current month 3 of year Y, the list after reversing runs
        // (Y-1, 4) … (Y-1, 12), (Y, 1), (Y, 2), (Y, 3).
        val calendar = Calendar.getInstance()
        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH) + 1

        repeat(MONTH_PICKER_COUNT) {
            yearMonthPairs.add(Pair(year, month)) // (연도, 월) 저장
            month--

            if (month == 0) { // 1월이면 작년 12월로 변경
                month = 12
                year--
            }
        }
        yearMonthPairs.reverse()  // 현재 월이 가장 아래로 오도록 리스트 뒤집기
    }

    /**
     * NumberPicker 하나만 사용하여 "YYYY년 MM월" 형식으로 구성
     */
    private fun setupCombinedPicker() {
        binding.npMonth.visibility = View.GONE  // Month Picker 숨김

        val npYear = binding.npYear

        val displayValues = yearMonthPairs.map { (year, month) ->
            " " + npYear.context.getString(R.string.month_picker_year, year) + "        " +
                    (if (month.toString().length == 1) "  " else "") + npYear.context.getString(R.string.month_picker_month, month) + " "
        }

        npYear.apply {
            displayedValues = displayValues.toTypedArray()
            minValue = 0
            maxValue = displayValues.size - 1
            // The picker value is an index into yearMonthPairs, which getCurrentValue relies on.
            value = maxValue // 가장 아래(최신 월) 자동 선택
        }

        npYear.setDividerColor(R.drawable.divider_month_picker_number) // 구분선 설정
        npYear.disableTextInput() // TextView 선택 방지
    }

    /**
     * 연도 목록과 연도별 월 데이터를 맵으로 저장
     */
    private fun buildYearMonthMap() {
        val calendar = Calendar.getInstance()
        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH) + 1 // 현재 월 가져오기

        val tempMonths = mutableListOf<Int>()

        // Months are collected newest first and flushed into monthsByYear each time the count
        // wraps past January. For current month 3 of year Y: [1, 2, 3] goes under Y, then [4 … 12]
        // under Y-1, and years becomes [Y-1, Y] after reversing.
        repeat(MONTH_PICKER_COUNT) { index ->
            tempMonths.add(month)
            month--

            if (month == 0) {
                month = 12
                years.add(year)
                monthsByYear[year] = tempMonths.sorted().toList()
                tempMonths.clear() // 새로운 해로 넘어가기 전에 월 리스트 초기화
                year--
            }

            // 마지막 12개월 처리 (1월에서 끝나지 않은 남은 월 저장)
            if (index == MONTH_PICKER_COUNT - 1 && month != 12) {
                years.add(year)
                monthsByYear[year] = tempMonths.sorted().toList()
            }
        }
        years.reverse()
    }

    /**
     * 연, 월 NumberPicker 설정
     */
    private fun setupYearMonthPickers() {
        val npYear = binding.npYear
        npYear.apply {
            val yearMaxIndex = years.size - 1

            displayedValues = years.map { npYear.context.getString(R.string.month_picker_year, it) }.toTypedArray()
            minValue = 0
            maxValue = yearMaxIndex
            value = maxValue // 가장 아래(최신 년도) 자동 선택
            npYear.setDividerColor(R.drawable.divider_month_picker_number) // Divider 색 지정
            npYear.disableTextInput() // TextView 선택 방지
            setOnValueChangedListener { _, _, newIndex -> updateMonths(years[newIndex]) }
        }

        binding.npMonth.apply {
            setDividerColor(R.drawable.divider_month_picker_number) // Divider 색 지정
            disableTextInput() // TextView 선택 방지
        }

        updateMonths(years.last()) // 기본으로 반영된 가장 아래(최신 년도) 반영
    }

    /**
     * 연도에 따라 월 목록 슬라이딩 적용 (가장 아래(최신 월) 자동 선택)
     */
    private fun updateMonths(year: Int) {
        val months = monthsByYear[year] ?: return
        if (months.isEmpty()) {
            return
        }
        // currentMonths must match the labels now shown, because getCurrentValue indexes it with
        // npMonth.value.
        currentMonths = months

        binding.npMonth.apply {
            // Displayed values are cleared before the range changes, so the labels of the previous
            // year are never indexed against the new range. The new labels are set only once the
            // range matches them.
            displayedValues = null
            minValue = 0
            maxValue = max(months.size - 1, 0)
            value = max(months.size - 1, 0) // 새로운 연도의 최신 월 자동 선택
            displayedValues = months.map { context.getString(R.string.month_picker_month, it) }.toTypedArray()
        }
    }

    /**
     * NumberPicker의 텍스트 선택 방지 (Cursor 활성 방지)
     */
    private fun NumberPicker.disableTextInput() {
        // The text field inside NumberPicker is made neither clickable nor focusable, so no cursor
        // or keyboard appears.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is EditText) {
                child.isClickable = false
                child.isFocusable = false
            }
        }
    }

    /**
     * NumberPicker의 Divider 적용 (선택 영역 구분선)
     */
    private fun NumberPicker.setDividerColor(dividerColorResId: Int) {
        // API 29 이상에서는 구분선 두께를 직접 지정
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selectionDividerHeight = this@MonthPickerView.context.dipToPx(SELECTION_DIVIDER_HEIGHT)
        }

        // mSelectionDivider is a private NumberPicker field reached by reflection. If it is not
        // found, or setting it throws, the default divider stays.
        val dividerField = NumberPicker::class.java.declaredFields.find { it.name == "mSelectionDivider" }
        if (dividerField != null) {
            try {
                dividerField.isAccessible = true
                dividerField.set(this, ContextCompat.getDrawable(this@MonthPickerView.context, dividerColorResId))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 현재 선택된 (연도, 월) 값 반환
     */
    fun getCurrentValue(): Pair<Int, Int> {
        return if (viewType == TYPE_COMBINED) {
            yearMonthPairs[binding.npYear.value]
        } else {
            val selectedYear = years[binding.npYear.value]
            // npMonth.value indexes currentMonths, which updateMonths keeps in step with the
            // selected year.
            val index = binding.npMonth.value
            val selectedMonth = currentMonths[index]
            Pair(selectedYear, selectedMonth)
        }
    }
}
