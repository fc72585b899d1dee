/*
 * Converts search response bodies into MainPoi results, using only the docs of the first body.
 * Each doc gets an embedded PoiModel, formatted lot and building addresses, a readable distance
 * and mapped sub-POIs. A doc without a road address gets its display address by reversing the
 * PoiModel through PoiMapper.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.mapper

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData
import com.skplanet.tmaptaxi.android.passenger.transport.dto.helper.AddressHelper
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.SearchResultDto.Body
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.SearchResultDto.Doc
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.SearchResultDto.GroupSub
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PoiModel
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel
import com.skt.tmaptaxi.base.architecture.optional.BiConverter
import com.skt.tmaptaxi.base.architecture.optional.Converter
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

class ResultMapper : Converter<List<Body>, List<ResultModel.MainPoi>> {

    private val locationMapper: BiConverter<LocationData, PoiModel> by lazy {
        PoiMapper()
    }

    override fun convert(input: List<Body>): List<ResultModel.MainPoi> {
        return if (input.isNotEmpty()) {
            input[0].docs.map {
                mapDocToPoi(it)
            }
        } else {
            emptyList()
        }
    }

    /**
     * For dcdName "X", mlClass 2 and numbers "12"/"3", the result is "X 산 12-3". Trim drops the
     * trailing space when the first number is invalid.
     */
    private fun formatDocName(doc: Doc): String {
        return buildString {
            append(doc.dcdName)
            if (doc.mlClass == 2 && doc.primaryBun.isValidBun()) {
                append(" 산")
            }
            append(' ')
            append(formatBunAddress(doc.primaryBun to doc.secondaryBun))
        }.trim()
    }

    /**
     * The dash part is added only when both numbers are valid: ("12","0") gives "12", and
     * ("0","5") gives an empty string.
     */
    private fun formatBunAddress(bun: Pair<String, String>) = if (bun.first.isValidBun())
        bun.first + (if (bun.second.isValidBun()) bun.second else "").prefixWithDash() else ""

    /**
     * Distance is treated as kilometres. Below 1 it is shown in whole metres (0.4567 → "456m");
     * otherwise it is rounded to one decimal in the default locale (12.345 → "12.3km").
     */
    private fun mapDocToPoi(doc: Doc) = ResultModel.MainPoi(
        doc.poiId.toLong(),
        doc.name,
        PoiModel(
            doc.poiId.toLong(),
            doc.name,
            doc.pnsWgs84Lat,
            doc.pnsWgs84Lon,
            doc.lcdName,
            doc.mcdName,
            doc.scdName,
            formatDocName(doc),
            doc.roadName,
            formatBunAddress(doc.bldNo1 to doc.bldNo2),
            ""
        ),
        doc.fullAddressRoad,
        "${doc.distance.run {
            if (this < 1) {
                "${(this * 1000).toInt()}m"
            } else {
                "${NumberFormat.getNumberInstance(Locale.getDefault()).format((this * 10).roundToInt() / 10.0)}km"
            }
        }}",
        doc.groupSubList.map(this::mapGroupSub),
        Int.MIN_VALUE
    ).run {
        // With no road address, the result is copied with an address derived from the reversed
        // PoiModel; a null reverse result passes null to AddressHelper.
        if (mainAddress.isNullOrEmpty()) {
            copy(
                resultId, mainName, mainPoi, AddressHelper.getDisplayAddress(locationMapper.reverse(mainPoi)?.address), distance, subPois, mainIndex
            )
        } else this
    }

    /**
     * Sub-POIs carry only id, name and coordinates; the other PoiModel strings are empty and both
     * indexes are Int.MIN_VALUE.
     */
    private fun mapGroupSub(sub: GroupSub) = ResultModel.SubPoi(
        sub.subPoiId.toLong(),
        sub.subName,
        PoiModel(
            sub.subPoiId.toLong(),
            sub.subName,
            sub.subPnsWgs84Lat,
            sub.subPnsWgs84Lon, "", "", "", "", "", "", ""
        ),
        Int.MIN_VALUE, Int.MIN_VALUE
    )

    /**
     * Empty, "0" and "-1" count as absent numbers.
     */
    private fun String.isValidBun() = isNotEmpty() && this != "0" && this != "-1"

    private fun String.prefixWithDash(): String = if (isValidBun()) "-${this}" else ""

}
