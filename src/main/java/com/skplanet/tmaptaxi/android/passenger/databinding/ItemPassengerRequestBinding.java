/*
 * Abstract binding for a list row with a check box, an icon and a title. It holds the checked
 * flag, a request-info model and a view model as protected fields, which the subclass's setters
 * write and its binding pass reads.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestInfoModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.PassengerRequestViewModel;

public abstract class ItemPassengerRequestBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final ImageView icon;
    public final TextView title;
    /**
     * `mChecked` is false until `setChecked` runs, and both models start null.
     */
    protected boolean mChecked;
    protected PassengerRequestInfoModel mRequestInfo;
    protected PassengerRequestViewModel mViewModel;

    protected ItemPassengerRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , ImageView icon
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.icon = icon;
        this.title = title;
    }
}
