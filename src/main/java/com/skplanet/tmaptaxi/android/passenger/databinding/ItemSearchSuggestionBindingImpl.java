/*
 * Fills a suggestion row's title, subtitle and icon from a SuggestionModel, and sends taps to the
 * navigation view model. Setters store their variable, set a dirty bit (0x1 suggestion, 0x2
 * position, 0x4 view model) and request a rebind, and invalidateAll sets 0x8 for a full refresh.
 * executeBindings copies and clears the bits under the lock and rereads the suggestion only when
 * bit 0x1 or 0x8 is set. It attaches the fixed click callback only on a full refresh, and the
 * click handler reads the fields at tap time.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SuggestionModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;

/**
 * Binds one suggestion row. The icon is made visible only for History suggestions, and a click
 * reports the position and suggestion to the view model.
 */
public class ItemSearchSuggestionBindingImpl extends ItemSearchSuggestionBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    private final android.view.View.OnClickListener callback;

    /**
     * All bits are set at first, and the constructor's invalidateAll leaves just 0x8.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 is the guideline, found by its id, while the bound views are found by their tags.
        sViewsWithIds.put(R.id.end, 4);
    }

    public ItemSearchSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, the icon at 1, the subtitle at 2, the title at 3 and the
        // guideline at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemSearchSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: title, guideline, icon, subtitle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which sets the texts, the icon visibility and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies both masks tested later, 9 and 0x8.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 29 is the id that setSuggestion reports, while 24 and 19 match the ids the result rows
        // use for position and view model. Unknown ids return false.
        if (29 == variableId) {
            setSuggestion((com.skplanet.tmaptaxi.android.passenger.ui.search.model.SuggestionModel) variable);
        }
        else if (24 == variableId) {
            // The value is unboxed, so a null value throws NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setNavigationViewModel((com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A new suggestion marks 0x1, which rereads both texts and recomputes the History check.
     */
    public void setSuggestion(SuggestionModel suggestion) {
        this.suggestionModel = suggestion;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * No mask in executeBindings tests bit 0x2, so the position matters only to the click handler.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Bit 0x4 likewise triggers no view update, since the view model is read only on click.
     */
    public void setNavigationViewModel(NavigationViewModel navigationViewModel) {
        this.navigationViewModel = navigationViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock keeps a concurrent setter's bit for the
            // following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean historyModelInstanceOfeligible = false;
        com.skplanet.tmaptaxi.android.passenger.ui.search.model.SuggestionModel suggestion = this.suggestionModel;
        int position = this.position;
        boolean historyModelIsEligible = false;
        java.lang.CharSequence suggestionFourText = null;
        com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel viewModel = this.navigationViewModel;
        java.lang.CharSequence suggestionFourSubtitle = null;

        // instanceof is false for null, so a null suggestion gives null texts and hides the
        // icon.
        if ((dirtyFlags & 9L) != 0) {

                // The getters are called only for a non-null suggestion, and otherwise both texts
                // stay null.
                if (suggestion != null) {
                    // read suggestion.subtitle
                    suggestionFourSubtitle = suggestion.getSubtitle();
                    // read suggestion.text
                    suggestionFourText = suggestion.getText();
                }

                // read suggestion instanceof com.skplanet.tmaptaxi.android.passenger.ui.search.model.SuggestionModel.History
                historyModelInstanceOfeligible = suggestion instanceof com.skplanet.tmaptaxi.android.passenger.ui.search.model.SuggestionModel.History;
        }
        // Recomputed under the same mask as the texts, so the icon's visibility always matches the
        // current suggestion's type.
        if ((dirtyFlags & 9L) != 0) {

                // read suggestion instanceof com.skplanet.tmaptaxi.android.passenger.ui.search.model.SuggestionModel.History ? true : false
                historyModelIsEligible = historyModelInstanceOfeligible ? true : false;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The callback object is final, so attaching it once per full refresh is enough.
            this.boundView0.setOnClickListener(callback);
        }
        if ((dirtyFlags & 9L) != 0) {

            // Null texts, as from a null suggestion, clear both views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, suggestionFourSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, suggestionFourText);
            // Only the icon follows the History check: every row shows its title (a keyword or a
            // place's name).
            com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt.setVisible(this.iconView, historyModelIsEligible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel viewModel = this.navigationViewModel;
        int position = this.position;
        com.skplanet.tmaptaxi.android.passenger.ui.search.model.SuggestionModel suggestion = this.suggestionModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Taps are dropped until a view model is set. After that, each tap sends (position,
        // suggestion), for example (0, suggestion) for the first row.
        if (viewModelJavaLangObjectNull) {

            viewModel.setSelection(kotlin.TuplesKt.to(position, suggestion));
        }
    }
}
