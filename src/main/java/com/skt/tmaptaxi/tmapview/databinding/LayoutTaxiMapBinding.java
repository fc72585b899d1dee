package com.skt.tmaptaxi.tmapview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaptaxi.tmapview.R;
import com.skt.tmaptaxi.tmapview.ui.BaseTaxiMapView;

/**
 * 맵 화면을 구성하는 화면 컴포넌트.
 *
 * see layout_taxi_map.xml
 */
public abstract class LayoutTaxiMapBinding extends ViewDataBinding {

    /** 중앙 마커 핀. */
    public final ImageView centerFlag;

    /** 중앙 마커 핀 레이아웃. */
    public final LinearLayout centerFlagLayout;

    public final ImageView centerMarkerText;

    /** 현재 위치. */
    public final ImageView currentLocation;

    public final TextView guideBubble;

    /** 가이드 핀. */
    public final LinearLayout guideMaker;

    /** 가이드 핀 멘트. */
    public final TextView guideMakerContent;

    /** 가이드 핀 멘트 레이아웃. */
    public final LinearLayout guideMakerLayout;

    /** 가이드 핀 멘트 요약. */
    public final TextView guideMakerTitle;

    /** 지도 영역. */
    public final BaseTaxiMapView map;

    /** 중앙 마커 핀 막대. */
    public final ImageView markerBar;

    public final RelativeLayout visibleLayout;

    /**
     * Argument order must match the casts in LayoutTaxiMapBindingImpl, which picks each view out
     * of the bindings array by index. Swapping two views of the same type would still compile but
     * would bind the wrong view.
     */
    protected LayoutTaxiMapBinding(Object bindingComponent, View root, int localFieldCount, ImageView centerFlag, LinearLayout centerFlagLayout, ImageView centerMarkerText, ImageView currentLocation, TextView guideBubble, LinearLayout guideMaker, TextView guideMakerContent, LinearLayout guideMakerLayout, TextView guideMakerTitle, BaseTaxiMapView map, ImageView markerBar, RelativeLayout visibleLayout) {

        super(bindingComponent, root, localFieldCount);
        this.centerFlag = centerFlag;
        this.centerFlagLayout = centerFlagLayout;
        this.centerMarkerText = centerMarkerText;
        this.currentLocation = currentLocation;
        this.guideBubble = guideBubble;
        this.guideMaker = guideMaker;
        this.guideMakerContent = guideMakerContent;
        this.guideMakerLayout = guideMakerLayout;
        this.guideMakerTitle = guideMakerTitle;
        this.map = map;
        this.markerBar = markerBar;
        this.visibleLayout = visibleLayout;
    }

    /**
     * Inflate
     *
     * @param inflater 레이아웃을 해석하는 inflater
     * @param parent view tree
     * @param attachToParent attach on root of view tree
     */
    public static LayoutTaxiMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {

        // Passes DataBindingUtil.getDefaultComponent() as bindingComponent and is otherwise the same as the
        // four-argument overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate
     *
     * @param inflater 레이아웃을 해석하는 inflater
     * @param parent 부모 뷰
     * @param attachToParent attach on root of view tree
     * @param bindingComponent binding component
     */
    @Deprecated
    public static LayoutTaxiMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {

        // The cast assumes layout_taxi_map produces a binding of this type. The root is attached
        // to parent only when attachToParent is true.
        return (LayoutTaxiMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_taxi_map, parent, attachToParent, bindingComponent);
    }
}
