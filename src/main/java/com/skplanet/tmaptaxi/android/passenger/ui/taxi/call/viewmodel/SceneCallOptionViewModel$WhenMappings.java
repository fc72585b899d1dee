/*
 * Holds lookup tables that turn enum constants into small case numbers for branching code. Each
 * table is indexed by a constant's ordinal and holds 1, 2 or 0. One table covers
 * PaymentParameter.PaymentType and four cover PayUseType, each table pairing constants with
 * numbers in its own way.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;

public final class SceneCallOptionViewModel$WhenMappings {
    /**
     * The table is sized to the number of constants, so any ordinal is a valid index. Only
     * APP_PAYMENT is set, to 1, and every other constant reads 0, the no-match value.
     */
    public static final int[] $SwitchMap$com$skplanet$tmaptaxi$android$passenger$business$payment$PaymentParameter$PaymentType = new int[PaymentParameter.PaymentType.values().length];
    public static final int[] $SwitchMap$com$skplanet$tmaptaxi$android$passenger$ui$taxi$call$viewmodel$PayUseType;
    public static final int[] $SwitchMap$com$skplanet$tmaptaxi$android$passenger$ui$taxi$call$viewmodel$PayUseType$;
    public static final int[] $SwitchMap$com$skplanet$tmaptaxi$android$passenger$ui$taxi$call$viewmodel$PayUseType$$;
    public static final int[] $SwitchMap$com$skplanet$tmaptaxi$android$passenger$ui$taxi$call$viewmodel$PayUseType$$$;

    static {
        $SwitchMap$com$skplanet$tmaptaxi$android$passenger$business$payment$PaymentParameter$PaymentType[PaymentParameter.PaymentType.APP_PAYMENT.ordinal()] = 1;
        // Each table is allocated before its slots are written, which is why allocation and
        // filling alternate in this block.
        $SwitchMap$com$skplanet$tmaptaxi$android$passenger$ui$taxi$call$viewmodel$PayUseType = new int[PayUseType.values().length];
        $SwitchMap$com$skplanet$tmaptaxi$android$passenger$ui$taxi$call$viewmodel$PayUseType[PayUseType.BIZ.ordinal()] = 1;
        // In this table PERSONAL maps to 1 and BIZ to 2. For example, BIZ.ordinal() indexes a slot
        // holding 2, while any other constant still reads the default 0.
        $SwitchMap$com$skplanet$tmaptaxi$android$passenger$ui$taxi$call$viewmodel$PayUseType$ = new int[PayUseType.values().length];
        $SwitchMap$com$skplanet$tmaptaxi$android$passenger$ui$taxi$call$viewmodel$PayUseType$[PayUseType.PERSONAL.ordinal()] = 1;
        $SwitchMap$com$skplanet$tmaptaxi$android$passenger$ui$taxi$call$viewmodel$PayUseType$[PayUseType.BIZ.ordinal()] = 2;
        $SwitchMap$com$skplanet$tmaptaxi$android$passenger$ui$taxi$call$viewmodel$PayUseType$$ = new int[PayUseType.values().length];
        $SwitchMap$com$skplanet$tmaptaxi$android$passenger$ui$taxi$call$viewmodel$PayUseType$$[PayUseType.PERSONAL.ordinal()] = 1;
        $SwitchMap$com$skplanet$tmaptaxi$android$passenger$ui$taxi$call$viewmodel$PayUseType$$$ = new int[PayUseType.values().length];
        $SwitchMap$com$skplanet$tmaptaxi$android$passenger$ui$taxi$call$viewmodel$PayUseType$$$[PayUseType.PERSONAL.ordinal()] = 1;
        $SwitchMap$com$skplanet$tmaptaxi$android$passenger$ui$taxi$call$viewmodel$PayUseType$$$[PayUseType.BIZ.ordinal()] = 2;
    }
}
