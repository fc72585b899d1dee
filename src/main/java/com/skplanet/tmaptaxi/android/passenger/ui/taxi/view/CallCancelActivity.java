/*
 * Runs a call-cancel screen as the view side of CallCancelPresenter. onCreate sets the data-bound
 * layout and creates the presenter. The presenter then pushes reasons, a message and title
 * visibility back through the ICallCancelView methods, and user taps flow to the presenter. Reason
 * rows are built from a list of code/text items into a radio group and tracked in reasonButtons,
 * whose indexes match both the rows' positions and their view ids. Each presenter or binding read
 * throws UninitializedPropertyAccessException if onCreate has not set the field.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityCallCancelBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderCallCancelReasonItemBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.CodeTextItem;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ICallCancelPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ICallCancelView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter.CallCancelPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CallCancelActivity extends CommonUseCaseActivity implements ICallCancelView {
    private ICallCancelPresenter presenter;
    /**
     * Kept in the same order as the radio group's rows. A click handler looks up its own button by
     * position, so the list and the group must be rebuilt together.
     */
    private final List<AppCompatRadioButton> reasonButtons = new ArrayList<>();
    private ActivityCallCancelBinding binding;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding and presenter are set before super.onCreate, so both exist by the time the
        // base onCreate runs.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_call_cancel);
        Intrinsics.checkExpressionValueIsNotNull(contentBinding, "DataBindingUtil.setConte…out.activity_call_cancel)");
        this.binding = (ActivityCallCancelBinding) contentBinding;
        this.presenter = new CallCancelPresenter(this);
        super.onCreate(savedInstanceState);
    }

    public void showReasons(@NotNull List<? extends CodeTextItem> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        ActivityCallCancelBinding activityBinding = this.binding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Both the group and the list are emptied first, so a second call replaces the rows
        // instead of adding to them. An empty list leaves no rows.
        activityBinding.reasonSelectionRadioGroup.removeAllViews();
        this.reasonButtons.clear();
        int i = 0;
        Iterator<? extends CodeTextItem> itemIterator = items.iterator();

        while (itemIterator.hasNext()) {
            final CodeTextItem item = itemIterator.next();
            HolderCallCancelReasonItemBinding holderCallCancelReasonItemBinding = HolderCallCancelReasonItemBinding.inflate(LayoutInflater.from(this), (ViewGroup) null, false);
            Intrinsics.checkExpressionValueIsNotNull(holderCallCancelReasonItemBinding, "HolderCallCancelReasonIt….from(this), null, false)");
            // Copied into a final local because the click listener needs the position it was
            // created with, not the counter's later value.
            final int position = i;
            final AppCompatRadioButton reasonButton = holderCallCancelReasonItemBinding.reasonButton;
            reasonButton.setText(item.getText());
            // The id is the list position, so the third item gets id 2. onReasonSelected receives this
            // index, not the item code, which is kept in the tag.
            reasonButton.setId(i);
            reasonButton.setTag(item.getCode());
            // The listener unchecks every tracked button itself and then checks its own, so
            // exactly one reason stays checked without relying on the radio group to do it.
            reasonButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Iterator<AppCompatRadioButton> buttonIterator = reasonButtons.iterator();

                    while (buttonIterator.hasNext()) {
                        AppCompatRadioButton button = buttonIterator.next();
                        button.setChecked(false);
                    }

                    reasonButtons.get(position).setChecked(true);
                    ICallCancelPresenter currentPresenter = presenter;
                    if (currentPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    }

                    currentPresenter.onReasonSelected(reasonButton.getId());
                }
            });
            List<AppCompatRadioButton> buttons = this.reasonButtons;
            AppCompatRadioButton rbReason = holderCallCancelReasonItemBinding.reasonButton;
            Intrinsics.checkExpressionValueIsNotNull(rbReason, "holderCallCancelReasonItemBinding.reasonButton");
            // Since i equals the list's size at this point, inserting at i appends. The row's root
            // is added to the group at the same index just below.
            buttons.add(i, rbReason);
            ActivityCallCancelBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.reasonSelectionRadioGroup.addView(holderCallCancelReasonItemBinding.getRoot(), i);
            ++i;
        }

    }

    protected void onViewClicked(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // "close" closes the screen, "no" keeps the call, "reset_route" resets the call for a new
        // order, and "yes" sends the cancel. Any other id is ignored.
        switch(view.getId()) {
            case R.id.close:
                // Each branch reads the presenter into a local and then checks the field, so a
                // missing presenter throws instead of the click being skipped.
                ICallCancelPresenter currentPresenter = this.presenter;
                if (this.presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }

                currentPresenter.closeView();
                break;
            case R.id.no:
                currentPresenter = this.presenter;
                if (this.presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }

                currentPresenter.onCancelClicked();
                break;
            case R.id.reset_route:
                currentPresenter = this.presenter;
                if (this.presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }

                currentPresenter.onResetClicked();
                break;
            case R.id.yes:
                currentPresenter = this.presenter;
                if (this.presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }

                currentPresenter.onConfirmClicked();
                break;
            default:
        }

    }

    public void showMessage(@NotNull String time) {
        Intrinsics.checkParameterIsNotNull(time, "time");
        ActivityCallCancelBinding currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Nothing in this class hides this view again, so it stays visible after the first
        // message.
        AppCompatTextView timeText = currentBinding.timeView;
        // The text passed in is shown as is.
        timeText.setVisibility(View.VISIBLE);
        timeText.setText(time);
    }

    /**
     * Reveals the title. showCancelComplete hides it again, and whichever of the two runs last
     * decides its visibility.
     */
    public void showTitle() {
        ActivityCallCancelBinding currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        AppCompatTextView titleText = currentBinding.titleView;
        Intrinsics.checkExpressionValueIsNotNull(titleText, "binding.title");
        titleText.setVisibility(View.VISIBLE);
    }

    public void showCancelComplete() {
        ActivityCallCancelBinding currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        AppCompatTextView titleText = currentBinding.titleView;
        Intrinsics.checkExpressionValueIsNotNull(titleText, "binding.title");
        // The title is hidden once the cancel is complete.
        titleText.setVisibility(View.GONE);
    }

    public void onBackPressed() {
        // The default back handling runs first, and only then is the presenter told.
        super.onBackPressed();
        ICallCancelPresenter currentPresenter = this.presenter;
        if (this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Because the default handling has already run, the presenter's reaction cannot stop it.
        currentPresenter.onBackPressed();
    }
}
