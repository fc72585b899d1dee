/*
 * Binds the personal-payment sub-layout of the taxi call screen and routes its clicks to the pay
 * option scene. The layout shows the selected card with its provider color, number and name, a
 * no-card prompt, an on-site payment row and a discount guide line. Setting either variable, or a
 * change in one of four observed LiveData values, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, reads the scene's LiveData values and adds its
 * own derived bits for the payment type and card name choice. It updates only the views whose
 * inputs changed. Four click listeners share one callback and are told apart by source id.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallBindingsKt;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.CardDataInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.DiscountOptionInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

/**
 * Implementing the listener interface lets each OnClickListener built in the constructor call back
 * into _internalCallbackOnClick with its own source id.
 */
public class LayoutTaxiCallPayOptionPersonalPaymentBindingImpl extends LayoutTaxiCallPayOptionPersonalPaymentBinding  implements OnClickListener.Listener {

    /**
     * The sub-layout has no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Views located by resource id take slots 9 to 12 of the bindings array; mapBindings fills
     * slots 0 to 8 from the other views, and the constructor casts each slot to its view type.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layer_personal_pay, 9);
        viewsWithIds.put(R.id.tv_personal_pay_label, 10);
        viewsWithIds.put(R.id.iv_personal_pay_card_arrow, 11);
        viewsWithIds.put(R.id.v_personal_pay_bottom_border, 12);
    }
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener2;

    public LayoutTaxiCallPayOptionPersonalPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private LayoutTaxiCallPayOptionPersonalPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 reserves observer slots 0 to 3, which match the four
        // updateLiveDataRegistration slots and the four cases in onFieldChange.
        super(bindingComponent, root, 4
            , (CardView) bindings[2]
            , (ImageView) bindings[11]
            , (ConstraintLayout) bindings[9]
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (View) bindings[12]
            );
        // Clearing the tags removes the markers mapBindings used to find these views; setRootTag
        // then ties the root view to this binding.
        this.cardView.setTag(null);
        this.cardLayout.setTag(null);
        this.onSitePayLayout.setTag(null);
        this.noCardLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.providerNameText.setTag(null);
        this.cardNumberText.setTag(null);
        this.cardNameText.setTag(null);
        this.discountGuideText.setTag(null);
        setRootTag(root);
        // These source ids must match the cases in _internalCallbackOnClick.
        this.clickListener3 = new OnClickListener(this, 3);
        this.clickListener1 = new OnClickListener(this, 1);
        this.clickListener4 = new OnClickListener(this, 4);
        this.clickListener2 = new OnClickListener(this, 2);
        // A full rebind is marked here so that the first executeBindings fills every view and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned rather than ORed; 0x40 alone is enough because every mask
            // tested in executeBindings includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the base bits 0x1 to 0x40 are ever stored in this field; the derived bits exist
            // only in the local copy inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 21 and 1 are the only ones accepted; any other id returns false, so the caller knows
        // the variable does not belong to this layout.
        if (21 == variableId) {
            setPayOptionScene((SceneCallOptionViewModel.PayOptionScene) variable);
        }
        else if (1 == variableId) {
            setSceneCallOptionViewModel((SceneCallOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayOptionScene(SceneCallOptionViewModel.PayOptionScene payOptionScene) {
        this.payOptionScene = payOptionScene;
        synchronized(this) {
            // Bit 0x10 marks the scene as replaced; every mask in executeBindings that reads from
            // the scene includes this bit, so all views derived from the scene refresh.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setSceneCallOptionViewModel(SceneCallOptionViewModel sceneCallOptionViewModel) {
        this.sceneViewModel = sceneCallOptionViewModel;
        synchronized(this) {
            // Bit 0x20 falls only in the 0x7e and 0x76 masks, so a new view model refreshes the
            // on-site and guide text path, the only place the view model is read.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the discount option,
        // 1 the biz taxi flag, 2 the payment type and 3 the current card.
        switch (localFieldId) {
            case 0 :
                return onDiscountOptionChanged((LiveData<DiscountOptionInfo>) object, fieldId);
            case 1 :
                return onFlagChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onPaymentTypeChanged((LiveData<PaymentParameter.PaymentType>) object, fieldId);
            case 3 :
                return onCardDataChanged((LiveData<CardDataInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onDiscountOptionChanged(LiveData<DiscountOptionInfo> object, int fieldId) {
        // Only fieldId 0, a whole-value change, sets bit 0x1; other ids return false and no rebind
        // follows. The next three handlers follow the same pattern with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPaymentTypeChanged(LiveData<PaymentParameter.PaymentType> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCardDataChanged(LiveData<CardDataInfo> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SceneCallOptionViewModel.PayOptionScene payOptionScene = this.payOptionScene;
        SceneCallOptionViewModel sceneViewModel = this.sceneViewModel;
        String noName = null;
        DiscountCallOptionsData discountData;
        boolean isAppPayment;
        boolean isCashPay;
        LiveData<CardDataInfo> cardDataLiveData;
        CardDataInfo cardData;
        SyrupCardData syrupCard;
        String alterName;
        boolean alterNameIsEmpty;
        String providerName;
        int providerColor;
        String cardNumber;

        // 0x7f covers all seven base bits; when none is set, every derived value falls back to
        // null, false or 0 in the else branch.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x51 is invalidate, scene or discount LiveData, the only inputs of the discount data
            // behind the guide text.
            if ((dirtyFlags & 0x51L) != 0) {
                LiveData<DiscountOptionInfo> discountOptionLiveData;
                if (payOptionScene != null) {
                    discountOptionLiveData = payOptionScene.getDiscountSelectInfo();
                } else {
                    discountOptionLiveData = null;
                }
                // Registering in slot 0 makes a later change to this LiveData call
                // onDiscountOptionChanged; a null LiveData clears the slot.
                updateLiveDataRegistration(0, discountOptionLiveData);
                DiscountOptionInfo discountInfo;
                if (discountOptionLiveData != null) {
                    discountInfo = discountOptionLiveData.getValue();
                } else {
                    discountInfo = null;
                }
                if (discountInfo != null) {
                    discountData = discountInfo.getDiscountAllData();
                } else {
                    discountData = null;
                }
            } else {
                discountData = null;
            }
            // 0x7e is every base bit except the discount bit, because all of the later paths
            // depend on the payment type.
            if ((dirtyFlags & 0x7eL) != 0) {
                LiveData<PaymentParameter.PaymentType> paymentTypeLiveData;
                if (payOptionScene != null) {
                    paymentTypeLiveData = payOptionScene.getPaymentType();
                } else {
                    paymentTypeLiveData = null;
                }
                updateLiveDataRegistration(2, paymentTypeLiveData);
                PaymentParameter.PaymentType paymentType;
                if (paymentTypeLiveData != null) {
                    paymentType = paymentTypeLiveData.getValue();
                } else {
                    paymentType = null;
                }
                // 0x5c is invalidate, scene, card or payment type, which are the inputs of the
                // card and no-card visibility.
                long appPayFlags = dirtyFlags & 0x5cL;
                if (appPayFlags != 0) {
                    isAppPayment = paymentType == PaymentParameter.PaymentType.APP_PAYMENT;
                    if (appPayFlags != 0) {
                        if (isAppPayment) {
                            // The derived bits record the branch taken: 0x100 and 0x4000 for app
                            // payment, 0x80 and 0x2000 otherwise. For example, dirtyFlags 0x40
                            // with type APP_PAYMENT becomes 0x4140.
                            dirtyFlags = dirtyFlags | 0x100L | 0x4000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x80L | 0x2000L;
                        }
                    }
                } else {
                    isAppPayment = false;
                }
                // 0x76 is invalidate, view model, scene, payment type or biz taxi flag, the inputs
                // of the on-site row and the guide text; 0x1000 then marks ON_SITE and 0x800 any
                // other type.
                long onSiteFlags = dirtyFlags & 0x76L;
                if (onSiteFlags != 0) {
                    isCashPay = paymentType == PaymentParameter.PaymentType.ON_SITE;
                    if (onSiteFlags != 0) {
                        if (isCashPay) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                } else {
                    isCashPay = false;
                }
            } else {
                isCashPay = false;
                isAppPayment = false;
            }
            // 0x58 is invalidate, scene or card LiveData, the inputs of the card face.
            long cardFlags = dirtyFlags & 0x58L;
            if (cardFlags != 0) {
                if (payOptionScene != null) {
                    cardDataLiveData = payOptionScene.getCurrentCardInfo();
                } else {
                    cardDataLiveData = null;
                }
                updateLiveDataRegistration(3, cardDataLiveData);
                if (cardDataLiveData != null) {
                    cardData = cardDataLiveData.getValue();
                } else {
                    cardData = null;
                }
                if (cardData != null) {
                    syrupCard = cardData.getCardInfo();
                } else {
                    syrupCard = null;
                }
                String providerId;
                if (syrupCard != null) {
                    alterName = syrupCard.getAlternateName();
                    providerName = syrupCard.getProviderName();
                    providerId = syrupCard.getProviderId();
                    cardNumber = syrupCard.getCardNumber();
                } else {
                    alterName = null;
                    providerName = null;
                    providerId = null;
                    cardNumber = null;
                }
                // An empty or null alternate name sets 0x400, so the card's own name is fetched
                // after this block; otherwise 0x200 is set and the alternate name is shown.
                alterNameIsEmpty = TextUtils.isEmpty(alterName);
                // One color serves as both the card background and the provider text color.
                providerColor = StatusRepository.getThemeColor(providerId);
                if (cardFlags != 0) {
                    if (alterNameIsEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                cardData = null;
                syrupCard = null;
                providerName = null;
                cardDataLiveData = null;
                alterName = null;
                cardNumber = null;
                providerColor = 0;
                alterNameIsEmpty = false;
            }
        } else {
            discountData = null;
            cardData = null;
            syrupCard = null;
            providerName = null;
            cardDataLiveData = null;
            alterName = null;
            cardNumber = null;
            isCashPay = false;
            isAppPayment = false;
            providerColor = 0;
            alterNameIsEmpty = false;
        }

        // the card name is only needed when no alternate name is set
        String syrupStoreName = (dirtyFlags & 0x400L) != 0 && syrupCard != null ? syrupCard.getName() : null;

        boolean showGuideText;
        // 0x1000 is set only for ON_SITE, so the biz taxi flag is read and observed only for
        // on-site payment.
        if ((dirtyFlags & 0x1000L) != 0) {
            LiveData<Boolean> flagLiveData;
            if (sceneViewModel != null) {
                flagLiveData = sceneViewModel.getPayOptionScene().getBizTaxiRegistered();
            } else {
                flagLiveData = null;
            }
            updateLiveDataRegistration(1, flagLiveData);
            // safeUnbox turns a null value into false, so the guide shows when the flag is false
            // or not yet set.
            showGuideText = !safeUnbox(flagLiveData != null ? flagLiveData.getValue() : null);
        } else {
            showGuideText = false;
        }

        boolean hasCard;
        boolean showNoCard;
        // 0x4100 means app payment was chosen above. The card LiveData is fetched again because
        // the card block may have been skipped; for example, when only the payment type changed
        // (dirtyFlags 0x4), cardDataLiveData is still null here.
        if ((dirtyFlags & 0x4100L) != 0) {
            if (payOptionScene != null) {
                cardDataLiveData = payOptionScene.getCurrentCardInfo();
            }
            updateLiveDataRegistration(3, cardDataLiveData);
            if (cardDataLiveData != null) {
                cardData = cardDataLiveData.getValue();
            }
            if (cardData != null) {
                hasCard = cardData.isUsable();
            } else {
                hasCard = false;
            }
            // 0x4000 is always set together with 0x100, so in this block showNoCard is simply the
            // inverse of hasCard.
            if ((dirtyFlags & 0x4000L) != 0) {
                showNoCard = !hasCard;
            } else {
                showNoCard = false;
            }
        } else {
            hasCard = false;
            showNoCard = false;
        }

        long paymentMask = 0x5cL & dirtyFlags;
        if (paymentMask != 0) {
            // Outside app payment both card rows are hidden whatever the card state. When the
            // payment mask is clear these values go unused, because the visibility block below is
            // skipped too.
            if (!isAppPayment) {
                hasCard = false;
            }
            if (!isAppPayment) {
                showNoCard = false;
            }
        } else {
            hasCard = false;
            showNoCard = false;
        }
        long cardMask = 0x58L & dirtyFlags;
        // The alternate name is used when it has text, otherwise the card's own name; the result
        // stays null when the card bits are clear, but then the text is not applied.
        String displayName = cardMask != 0 ? alterNameIsEmpty ? syrupStoreName : alterName : noName;
        long onSiteMask = 0x76L & dirtyFlags;
        // The guide line stays hidden unless the on-site branch was taken in this pass.
        if (onSiteMask == 0 || !isCashPay) {
            showGuideText = false;
        }

        if (cardMask != 0) {
                ViewExtensionsKt.setBackgroundColorInt(this.cardView, Integer.valueOf(providerColor));
                TextViewBindingAdapter.setText(this.providerNameText, providerName);
                this.providerNameText.setTextColor(providerColor);
                TaxiCallBindingsKt.bindCardNumber(this.cardNumberText, cardNumber);
                TextViewBindingAdapter.setText(this.cardNameText, displayName);
        }
        // Listeners are attached only on a full invalidate; they stay on the views afterwards and
        // read the current scene at click time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.cardLayout.setOnClickListener(this.clickListener1);
            this.onSitePayLayout.setOnClickListener(this.clickListener3);
            this.noCardLayout.setOnClickListener(this.clickListener2);
            this.discountGuideText.setOnClickListener(this.clickListener4);
        }
        if (paymentMask != 0) {
            // With app payment exactly one of the two rows is visible, depending on whether the
            // card is usable; otherwise neither is.
            ViewExtensionsKt.setVisible(this.cardLayout, Boolean.valueOf(hasCard));
            ViewExtensionsKt.setVisible(this.noCardLayout, Boolean.valueOf(showNoCard));
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // 0x54 is invalidate, scene or payment type, and it is a subset of 0x76, so isCashPay
            // has always been computed when this block runs.
            ViewExtensionsKt.setVisible(this.onSitePayLayout, Boolean.valueOf(isCashPay));
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The guide text content is refreshed from the discount data, which is null when the
            // scene, its LiveData or the value is missing.
            TaxiCallBindingsKt.bindPayGuideText(this.discountGuideText, discountData);
        }
        if (onSiteMask != 0) {
            ViewExtensionsKt.setVisible(this.discountGuideText, Boolean.valueOf(showGuideText));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Sources 1, 2 and 3 are the card row, the no-card row and the on-site row, and all of
        // them open the pay option selection; source 4 is the guide text, which starts card
        // selection. A null scene makes the click do nothing.
        switch(sourceId) {
            case 3: {
                SceneCallOptionViewModel.PayOptionScene payOptionScene = this.payOptionScene;
                if (payOptionScene != null) {
                    payOptionScene.showPayOptionSelect();
                }
                break;
            }
            case 1: {
                SceneCallOptionViewModel.PayOptionScene payOptionScene = this.payOptionScene;
                if (payOptionScene != null) {
                    payOptionScene.showPayOptionSelect();
                }
                break;
            }
            case 2: {
                SceneCallOptionViewModel.PayOptionScene payOptionScene = this.payOptionScene;
                if (payOptionScene != null) {
                    payOptionScene.showPayOptionSelect();
                }
                break;
            }
            case 4: {
                SceneCallOptionViewModel.PayOptionScene payOptionScene = this.payOptionScene;
                if (payOptionScene != null) {
                    payOptionScene.processCardSelect(true);
                }
                break;
            }
        }
    }
    /**
     * The field starts with every bit set, but the constructor's invalidateAll replaces it with
     * 0x40 before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
