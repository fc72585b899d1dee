/*
 * Lets the pay-option bottom sheet react to vertical nested scrolls and ignore mostly sideways
 * ones. The library's BottomSheetBehavior does all the dragging. The two constructors match the
 * ones the library uses when the behavior is created in code or from layout attributes.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PayOptionBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public PayOptionBottomSheetBehavior() {
        super();
    }

    public PayOptionBottomSheetBehavior(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {

        // Only delegates, so the sheet still takes part in every nested scroll the base behavior
        // accepts. The filtering is done in onNestedPreScroll.
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        // 세로 방향 이동량이 가로 방향보다 클 때만 바텀 시트가 스크롤을 처리
        if (Math.abs(dx) < Math.abs(dy)) {
            // When |dx| >= |dy| the base class is not called. For example, dx=12 and dy=5 leaves
            // the consumed array untouched, so the sheet does not move and the scrolling child
            // keeps the whole movement. Equal amounts are skipped too.
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }
}
