/*
 * Fills one business-group row from a BizGroupModel: the group name, a description chosen by
 * whether booking is available, and the visibility of the description and of an extra text.
 * setGroupModel and invalidateAll set a dirty bit and schedule a rebind. executeBindings snapshots
 * the bits, reads the model once and, if 0x1 or 0x2 was set, writes all the views together. Branch
 * bits set along the way record each decision, so later lines fetch only the text the chosen
 * branch needs.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.common.data.BizGroupModel;

public class HolderBizGroupInfoBindingImpl extends HolderBizGroupInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: all four views are matched by layout tag into slots 0 to 3, and none are
        // looked up by id.
        sViewsWithIds = null;
    }
    /**
     * 0x1 means the model was set and 0x2 means a full rebind; higher bits are set only on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    /**
     * extraText has no superclass field, so it is kept here; its visibility depends on card type
     * and status.
     */
    private final TextView extraText;

    public HolderBizGroupInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HolderBizGroupInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the row observes nothing, so only setGroupModel and invalidateAll
        // trigger rebinds.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.extraText = (TextView) bindings[3];
        this.extraText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 18 is the only variable; any other id returns false.
        if (18 == variableId) {
            setGroupModel((BizGroupModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupModel(BizGroupModel GroupModel) {
        // Every call sets 0x1, even with the same model, so the row is rewritten on the next pass.
        this.mGroupModel = GroupModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock; a setGroupModel during the pass sets 0x1 again
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BizGroupModel groupModel = mGroupModel;
        // Starts true and is cleared below unless the card type is PUBLIC_CORP and the status is
        // SYSTEM_STOP.
        boolean showExtraText = true;
        long groupModelFlags = dirtyFlags & 0x3L;
        String groupModelGetName;
        BizTaxiPolicy.GroupStatus groupModelGetStatus;
        boolean groupModelIsAvailableBooking;
        boolean groupModelGetCardTypeEqualsCardTypePUBLICCORP;
        int groupModelGetStatusNormalViewVISIBLEViewINVISIBLE;

        if (groupModelFlags != 0L) {
            Boolean groupModelIsAvailableBooking1;
            BizTaxiPolicy.CardType groupModelGetCardType;
            // A null model leaves every input null, so status is not NORMAL, availability unboxes
            // to false and card type is not PUBLIC_CORP.
            if (groupModel != null) {
                groupModelGetName = groupModel.getGroupName();
                groupModelGetStatus = groupModel.getGroupStatus();
                groupModelIsAvailableBooking1 = groupModel.getAvailableCondition();
                groupModelGetCardType = groupModel.getCardType();
            } else {
                groupModelGetName = null;
                groupModelGetStatus = null;
                groupModelGetCardType = null;
                groupModelIsAvailableBooking1 = null;
            }

                // read (groupModel.getStatus()) == (BizTaxiPolicy.GroupStatus.NORMAL)
                boolean groupModelGetStatusEqualsNormal = (groupModelGetStatus) == (BizTaxiPolicy.GroupStatus.NORMAL);
            // safeUnbox turns a null availability into false, so an unknown condition is treated
            // as not bookable.
            groupModelIsAvailableBooking = ViewDataBinding.safeUnbox(groupModelIsAvailableBooking1);

                groupModelGetCardTypeEqualsCardTypePUBLICCORP = (groupModelGetCardType) == (BizTaxiPolicy.CardType.PUBLIC_CORP);
            // Branch bits: 0x20/0x10 for status NORMAL or not, 0x80/0x40 for bookable or not, and
            // 0x8/0x4 for PUBLIC_CORP or not.
            if(groupModelFlags != 0) {
                if(groupModelGetStatusEqualsNormal) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(groupModelIsAvailableBooking) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(groupModelGetCardTypeEqualsCardTypePUBLICCORP) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // For any status other than NORMAL, the description is hidden rather than removed,
                // so it keeps its space in the layout.
                groupModelGetStatusNormalViewVISIBLEViewINVISIBLE = ((groupModelGetStatusEqualsNormal) ? (View.VISIBLE) : (View.INVISIBLE));
        } else {
            groupModelGetName = null;
            groupModelGetStatus = null;
            groupModelGetCardTypeEqualsCardTypePUBLICCORP = false;
            groupModelGetStatusNormalViewVISIBLEViewINVISIBLE = 0;
            groupModelIsAvailableBooking = false;
        }
        // read groupModel.getAlertMessage() when booking is not available
        String groupModelGetAlertMessage = (0x40L & dirtyFlags) != 0L && groupModel != null ? groupModel.getDisableReason() : null;
        // Example: PUBLIC_CORP with SYSTEM_STOP keeps showExtraText true; PUBLIC_CORP with NORMAL,
        // or any other card type, clears it.
        if ((dirtyFlags & 0x8L) == 0L || groupModelGetStatus != BizTaxiPolicy.GroupStatus.SYSTEM_STOP) {
            showExtraText = false;
        }
        // read groupModel.getPolicyMessage() when booking is available
        String groupModelNormalPolicyMessage = (dirtyFlags & 0x80L) != 0L && groupModel != null ? groupModel.getPolicyToDisplay() : null;
        long bindFlags = dirtyFlags & 0x3L;
        int extraTextVisibility;
        String descriptionMessage;
        if (bindFlags != 0L) {
            if (!groupModelGetCardTypeEqualsCardTypePUBLICCORP) {
                showExtraText = false;
            }
            // Example: a bookable group shows getPolicyToDisplay, and a group whose condition is
            // false or null shows getDisableReason, which is null when there is no model.
            descriptionMessage = groupModelIsAvailableBooking ? groupModelNormalPolicyMessage : groupModelGetAlertMessage;
            if (bindFlags != 0L) {
                if (showExtraText) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // INVISIBLE keeps extraText's space in the layout when it is hidden.
            extraTextVisibility = showExtraText ? View.VISIBLE : View.INVISIBLE;
        } else {
            descriptionMessage = null;
            extraTextVisibility = 0;
        }

        // All five view writes happen together; nameText is enabled only for a bookable group.
        if ((dirtyFlags & 0x3L) != 0) {
            this.nameText.setEnabled(groupModelIsAvailableBooking);
            TextViewBindingAdapter.setText(this.nameText, groupModelGetName);
            TextViewBindingAdapter.setText(this.descriptionText, descriptionMessage);
            this.descriptionText.setVisibility(groupModelGetStatusNormalViewVISIBLEViewINVISIBLE);
            this.extraText.setVisibility(extraTextVisibility);
        }
    }
}
