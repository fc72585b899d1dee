package com.skplanet.tmaptaxi.android.passenger.ui.menu.mapper;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel;
import com.skt.tmaptaxi.base.architecture.optional.BiConverter;

import org.jetbrains.annotations.NotNull;

/**
 * {@link SyrupCardData} <-> {@link NewCardModel} 변환처리
 */
public final class SKPayCardMapper implements BiConverter<SyrupCardData, NewCardModel> {
    @Override
    @NotNull
    public NewCardModel convert(@NotNull SyrupCardData input) {
        // Argument order must match the NewCardModel constructor: id, name, number, alias,
        // provider id, provider name, registered time, and no error.
        return new NewCardModel(
                input.getId(),
                input.getName(),
                input.getCardNumber(),
                input.getAlternateName(),
                input.getProviderId(),
                input.getProviderName(),
                input.getRegistered(),
                null
        );
    }

    @NotNull
    @Override
    public SyrupCardData reverse(@NotNull NewCardModel output) {
        // Inverse of convert. number, aliasName and registeredTime go back to cardNumber,
        // alternateName and registered. A new object is built on each call.
        SyrupCardData data = new SyrupCardData();
        data.setId(output.getId());
        data.setName(output.getName());
        data.setCardNumber(output.getNumber());
        data.setAlternateName(output.getAliasName());
        data.setProviderId(output.getProviderId());
        data.setProviderName(output.getProviderName());
        data.setRegistered(output.getRegisteredTime());
        return data;
    }
}
