/*
 * Models one terms-agreement row: its id, texts, required and checked flags, optional popup texts,
 * a TermsSubType, and an optional list of child rows for category items. Rows are built from
 * TermItemData, and the two-argument constructor turns each child TermItemData into a disabled,
 * unchecked child row. The whole tree travels through a Parcel, with children written and read
 * recursively through the same CREATOR.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TermItemData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType;
import com.skt.tts.commonlib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TermsListItem implements Parcelable {
    private long termsId;
    // 제목
    private String title;
    // 부제목
    private String subtitle;
    // 필수여부
    private boolean required;
    // 약관 url
    private String url;
    // 선택여부
    private boolean checked;
    private boolean visiblePopup;
    private String popupContent;
    private String popupTitle;
    private String agreeButtonText;
    private String disagreeButtonText;
    /**
     * May be null; it is parcelled by enum name, so a null value survives the round trip.
     */
    private TermsSubType termsSubType;

    // 카테고리형일때 sub item(ex: 개별정보)
    private List<TermsListItem> subItems;

    /**
     * Defaults to true and is changed only by the full constructor and the Parcel constructor;
     * child rows built from a parent's sub-item list get false.
     */
    private boolean enabled = true;

    /**
     * Stores each value as given and leaves subItems null, so hasSubItems is false until
     * setSubItems runs.
     */
    public TermsListItem(long termsId, String title, String subtitle, boolean required, String url, boolean visiblePopup, String popupTitle, String popupContent, String agreeButtonText, String disagreeButtonText, TermsSubType termsSubType, boolean enabled, boolean checked) {
        setTermsId(termsId);
        setTitle(title);
        setSubtitle(subtitle);
        setRequired(required);
        setUrl(url);
        setChecked(checked);

        setVisiblePopup(visiblePopup);
        this.popupTitle = popupTitle;
        this.popupContent = popupContent;
        this.agreeButtonText = agreeButtonText;
        this.disagreeButtonText = disagreeButtonText;

        this.enabled = enabled;
        this.termsSubType = termsSubType;
    }

    /**
     * Field order must match writeToParcel exactly: id, title, subtitle, required, url, checked,
     * enabled, popup flag, the four popup strings, sub items, then the subtype name. Each boolean
     * travels as one byte, and any non-zero byte means true.
     */
    protected TermsListItem(Parcel in) {
        termsId = in.readLong();
        title = in.readString();
        subtitle = in.readString();
        required = in.readByte() != 0;
        url = in.readString();
        checked = in.readByte() != 0;
        enabled = in.readByte() != 0;
        visiblePopup = in.readByte() != 0;
        popupTitle = in.readString();
        popupContent = in.readString();
        agreeButtonText = in.readString();
        disagreeButtonText = in.readString();
        // Recurses through CREATOR, so each child's own children are read the same way; a null
        // list written by writeTypedList is read back as null.
        subItems = in.createTypedArrayList(TermsListItem.CREATOR);
        String subTypeName = in.readString();
        // A stored name that matches no TermsSubType constant makes valueOf throw
        // IllegalArgumentException.
        termsSubType = subTypeName == null ? null : TermsSubType.valueOf(subTypeName);
    }

    public static final Creator<TermsListItem> CREATOR = new Creator<TermsListItem>() {
        @Override
        public TermsListItem createFromParcel(Parcel in) {
            return new TermsListItem(in);
        }

        @Override
        public TermsListItem[] newArray(int size) {
            return new TermsListItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Top-level rows always start enabled and unchecked, whatever the TermItemData holds.
     */
    public TermsListItem(TermItemData termsItem) {
        this(termsItem.getTermsId(), termsItem.getTitle(), termsItem.getSubtitle(), termsItem.isRequired(), termsItem.getUrl(), termsItem.isVisiblePopup(), termsItem.getPopupTitle(), termsItem.getPopupContent(), termsItem.getAgreeButtonText(), termsItem.getDisagreeButtonText(), termsItem.getTermsSubType(), true, false);
    }

    /**
     * Example: a parent with three sub items yields one enabled row whose subItems holds three
     * disabled, unchecked rows. An empty list leaves subItems null.
     */
    public TermsListItem(TermItemData termsItem, List<TermItemData> subItem) {
        this(termsItem);

        if (!StringUtil.isEmptyList(subItem)) {
            List<TermsListItem> subItemList = new ArrayList<>();
            TermsListItem item;
            for (TermItemData termItemData : subItem) {
                // Child rows get enabled and checked both false and no children of their own, so a
                // tree built this way is at most two levels deep.
                item = new TermsListItem(termItemData.getTermsId(), termItemData.getTitle(), termItemData.getSubtitle(), termItemData.isRequired(), termItemData.getUrl(), termItemData.isVisiblePopup(), termItemData.getPopupTitle(), termItemData.getPopupContent(), termItemData.getAgreeButtonText(), termItemData.getDisagreeButtonText(), termItemData.getTermsSubType(), false, false);
                subItemList.add(item);
            }

            setSubItems(subItemList);
        }
    }

    public long getTermsId() {
        return termsId;
    }

    public void setTermsId(long termsId) {
        this.termsId = termsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isVisiblePopup() {
        return visiblePopup;
    }

    public void setVisiblePopup(boolean visiblePopup) {
        this.visiblePopup = visiblePopup;
    }

    public String getPopupContent() {
        return popupContent;
    }

    /**
     * An empty list counts as having no sub items, as judged by StringUtil.isEmptyList.
     */
    public boolean hasSubItems() {
        return !StringUtil.isEmptyList(subItems);
    }

    public void setSubItems(List<TermsListItem> subItems) {
        this.subItems = subItems;
    }

    public List<TermsListItem> getSubItems() {
        return subItems;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public String getAgreeButtonText() {
        return agreeButtonText;
    }

    public String getDisagreeButtonText() {
        return disagreeButtonText;
    }

    public TermsSubType getTermsSubType() {
        return termsSubType;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; a new field must go in at
     * the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(termsId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeString(url);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (visiblePopup ? 1 : 0));
        dest.writeString(popupTitle);
        dest.writeString(popupContent);
        dest.writeString(agreeButtonText);
        dest.writeString(disagreeButtonText);
        dest.writeTypedList(subItems);
        // The subtype is written by name, not ordinal, so reordering the TermsSubType constants
        // does not change what is read back.
        dest.writeString(termsSubType == null ? null : termsSubType.name());
    }
}
