/*
 * Describes one agreement term shown during registration: an id, title, subtitle, link URL and a
 * required flag, all fixed at construction. Only checked can change, through setChecked. equals
 * and hashCode include checked, so toggling a term changes both its equality and its hash.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BizTermInfo {

    private final Long id;

    private final String title;

    private final String subTitle;

    private final String url;

    /**
     * Fixed at construction; unlike checked, no setter exists.
     */
    private final boolean required;

    /**
     * The only mutable field.
     */
    private boolean checked;

    public BizTermInfo(Long id, String title, String subTitle, String url, boolean required, boolean checked) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.url = url;
        this.required = required;
        this.checked = checked;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    // Default-arguments constructor: bit 0x20 in mask makes checked default to false.
    public BizTermInfo(Long id, String title, String subTitle, String url, boolean required, boolean checked,
                       int mask, DefaultConstructorMarker marker) {
        // 0x20 is the sixth bit, matching the sixth parameter; every other bit is ignored because
        // checked is the only argument with a default.
        this(id, title, subTitle, url, required, (mask & 0x20) != 0 ? false : checked);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BizTermInfo)) return false;
        BizTermInfo that = (BizTermInfo) other;
        // Two terms with the same content but different checked states are not equal.
        return Intrinsics.areEqual(this.id, that.id)
                && Intrinsics.areEqual(this.title, that.title)
                && Intrinsics.areEqual(this.subTitle, that.subTitle)
                && Intrinsics.areEqual(this.url, that.url)
                && this.required == that.required
                && this.checked == that.checked;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        // Booleans contribute 1 or 0 before the next multiply by 31.
        result = 31 * result + (required ? 1 : 0);
        result = 31 * result + (checked ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BizTermInfo(" +
                "id=" + id + ", " +
                "title=" + title + ", " +
                "subTitle=" + subTitle + ", " +
                "url=" + url + ", " +
                "required=" + required + ", " +
                "checked=" + checked +
                ')';
    }
}
