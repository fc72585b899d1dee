/*
 * For every layout resource in R.layout, builds the expected binding implementation class name,
 * and when that class exists in the build, inflates the layout, checks the root's tag and
 * constructs the binding reflectively. It then asserts that each public final field of the
 * generated base binding class is non-null. Layouts without a binding class are skipped. The
 * closing check that at least one layout was checked keeps a run that found no bindings from
 * passing.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.skplanet.tmaptaxi.android.passenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Every binding class in the build maps its layout: each view it declares is found, with the type
 * it casts to, and the root carries the layout's tag.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBoundLayoutsTest {

    @Test
    public void everyBindingInTheBuildFindsItsViews() throws Exception {
        // Wrapping the application in the app theme lets themed attributes in the layouts resolve
        // when inflated.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        int checked = 0;
        for (Field layout : R.layout.class.getFields()) {
            StringBuilder name = new StringBuilder();
            // Each underscore-separated part is capitalised and joined, e.g. "activity_my_info"
            // becomes "ActivityMyInfo", which is then looked up as ActivityMyInfoBindingImpl in
            // this test's package.
            for (String part : layout.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> impl;
            try {
                impl = Class.forName(getClass().getPackage().getName() + "." + name + "BindingImpl");
            } catch (ClassNotFoundException notInTheBuild) {
                continue;
            }
            View root = LayoutInflater.from(context).inflate(layout.getInt(null), null, false);
            // Data binding tags a layout's root as "layout/<name>_0", e.g.
            // "layout/activity_my_info_0"; a root without that tag cannot be bound.
            assertTrue(layout.getName(), ("layout/" + layout.getName() + "_0").equals(root.getTag()));
            // The generated constructor looks up the views in root and casts them to their field
            // types, so a view of the wrong type fails here; the DataBindingComponent argument is
            // null.
            ViewDataBinding binding = (ViewDataBinding) impl
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
            // The view fields are declared public final on the generated abstract superclass, e.g.
            // ActivityMyInfoBinding, not on the Impl class; other fields are skipped.
            for (Field view : impl.getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(view.getModifiers()) && Modifier.isFinal(view.getModifiers())) {
                    assertNotNull(layout.getName() + "." + view.getName(), view.get(binding));
                }
            }
            checked++;
        }
        assertTrue(checked > 0);
    }
}
