/*
 * Lays out text labels as borderless radio buttons in a horizontal row, splitting them into
 * consecutive RadioGroup children of at most maxColumnInRow buttons each. setItems rebuilds
 * everything: each item goes to the first group with room, gets its list index as view id, and
 * gets a left, middle or right background by position. Since the buttons sit in separate
 * RadioGroups, each button's check listener clears the other groups so one selection holds across
 * the row, then reports the index to the callback from setRadioOnClickCallback.
 */
package com.skt.tmaptaxi.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.skt.tmaptaxi.base.R
import com.skt.tmaptaxi.base.extension.dipToPx

class StickyRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Buttons per RadioGroup. This 3 only applies when no attributes are passed, since the XML
     * path falls back to 2.
     */
    private var maxColumnInRow: Int = 3
    private var items: List<String> = listOf()
    private var firstBackgroundRes = R.drawable.bg_sticky_radiogroup_left
    private var middleBackgroundRes = R.drawable.bg_sticky_radiogroup_middle
    private var lastBackgroundRes = R.drawable.bg_sticky_radiogroup_right
    private var textSize = context.dipToPx(15f)
    private var textColorRes = R.color.selector_sticky_radiogroup_text
    private var radioClickCallback: ((tag: Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.StickyRadioGroup, 0, 0)
            try {
                maxColumnInRow = typedArray.getInt(R.styleable.StickyRadioGroup_maxColumnInRow, 2)
                firstBackgroundRes = typedArray.getResourceId(R.styleable.StickyRadioGroup_radioGroupBackgroundLeft, R.drawable.bg_sticky_radiogroup_left)
                middleBackgroundRes = typedArray.getResourceId(R.styleable.StickyRadioGroup_radioGroupBackgroundMiddle, R.drawable.bg_sticky_radiogroup_middle)
                lastBackgroundRes = typedArray.getResourceId(R.styleable.StickyRadioGroup_radioGroupBackgroundRight, R.drawable.bg_sticky_radiogroup_right)
                textSize = typedArray.getDimensionPixelSize(R.styleable.StickyRadioGroup_radioTextSize, context.dipToPx(15f))
                textColorRes = typedArray.getResourceId(R.styleable.StickyRadioGroup_radioTextColor, R.color.selector_sticky_radiogroup_text)
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * Removes all groups and buttons first, so repeated calls replace rather than append. items
     * must be assigned before the loop because addRadioButton reads items.size to find the last
     * position.
     */
    fun setItems(list: List<String>) {
        removeAllViews()

        if (list.isEmpty()) {
            return
        }

        this.items = list
        list.forEachIndexed { index, item ->
            addRadioButton(
                group = getCommandOneLineGroup(),
                item = item,
                position = index
            )
        }
    }

    /**
     * Calls check(index) on every group, but only the group holding the button whose id equals
     * index can check it. That button's listener then clears the other groups and may report the
     * position.
     */
    fun setCheckForce(index: Int) {
        if (index < 0 || index >= items.size) return // 범위 체크

        children.forEach { child ->
            if (child is RadioGroup) {
                child.check(index)
            }
        }
    }

    fun clearAllChecks() {
        children.forEach { child ->
            if (child is RadioGroup) {
                child.clearCheck() // 모든 선택 해제
            }
        }
    }

    fun setRadioOnClickCallback(invoker: (tag: Int) -> Unit) {
        radioClickCallback = invoker
    }

    /**
     * Returns the first group still below maxColumnInRow buttons, or adds a new one. For example,
     * with 3 per row, five items fill groups of 3 and 2. The cast holds because createRadioGroup
     * adds the only children.
     */
    private fun getCommandOneLineGroup(): RadioGroup = when {
        !children.iterator().hasNext() -> {
            createRadioGroup()
        }

        else -> {
            children.map { it as RadioGroup }.firstOrNull { it.childCount < maxColumnInRow }
                ?: createRadioGroup()
        }
    }

    private fun createRadioGroup(): RadioGroup {
        return RadioGroup(context).also {
            it.orientation = HORIZONTAL
            it.gravity = Gravity.CENTER_VERTICAL
            ViewCompat.setElevation(it, 0f) // 그림자 효과 제거
            addView(it)
        }
    }

    private fun addRadioButton(group: RadioGroup, item: String, position: Int) {
        // With three items the backgrounds run left, middle, right. A single item gets the left
        // one because position 0 is tested first.
        val backgroundRes = when {
            position == 0 -> firstBackgroundRes
            items.size == position + 1 -> lastBackgroundRes // 마지막 아이템 인덱스
            else -> middleBackgroundRes
        }

        val radioButton = AppCompatRadioButton(group.context).apply {
            text = item
            id = position // 버튼의 ID를 순서대로 설정
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            setTextColor(ContextCompat.getColor(context, textColorRes))
            setBackgroundResource(backgroundRes) // 적용된 배경 처리
            buttonDrawable = null // 라디오 버튼 아이콘 제거
            minimumWidth = 0
            minWidth = 0
            minHeight = 0
            minimumHeight = 0
            includeFontPadding = false
            setPadding(context.dipToPx(33f), context.dipToPx(8f), context.dipToPx(33f), context.dipToPx(8f))
            ViewCompat.setElevation(this, 0f) // 그림자 효과 제거
        }

        // The tag marks a checked button whose selection was already reported, so repeated checked
        // events while it stays checked skip the callback. Unchecking resets the tag.
        radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                buttonView.tag = null
                return@setOnCheckedChangeListener
            }

            // 이미 클릭된 상태면 중복 클릭 이벤트 방지
            if (buttonView.tag == "tag_clicked") {
                return@setOnCheckedChangeListener
            }

            // Each RadioGroup only keeps its own buttons exclusive, so the other groups are
            // cleared by hand to keep a single selection across the row.
            children.forEach { child ->
                if (child is RadioGroup && child != group) child.clearCheck()
            }

            radioClickCallback?.invoke(position)
            buttonView.tag = "tag_clicked"
        }

        group.addView(radioButton)
    }
}
