/*
 * Base binding for a large notification layout. It exposes four TextViews (title, content and two
 * plate-number lines) as public final fields that are assigned once in the constructor. It
 * declares no variables and no setters.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationBigBinding extends ViewDataBinding {

    public final /* non-null */ TextView content;
    public final /* non-null */ TextView firstPlateNumber;
    public final /* non-null */ TextView secondPlateNumber;
    public final /* non-null */ TextView title;

    protected NotificationBigBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView content
        , @NonNull TextView firstPlateNumber
        , @NonNull TextView secondPlateNumber
        , @NonNull TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.firstPlateNumber = firstPlateNumber;
        this.secondPlateNumber = secondPlateNumber;
        this.title = title;
    }

}
