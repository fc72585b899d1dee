/*
 * Base binding for a small notification layout, exposing its title and content TextViews as public
 * final fields set once in the constructor, with no variables.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationSmallBinding extends ViewDataBinding {

    public final /* non-null */ TextView content;
    public final /* non-null */ TextView title;

    protected NotificationSmallBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView content
        , @NonNull TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.title = title;
    }

}
