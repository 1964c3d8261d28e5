/*
 * Placement callback that hands every child's positioning to the measurer, along with the
 * measurables list and the map of placeables filled during measurement.
 */
package com.solnerio.android.ui.components;

import androidx.compose.ui.layout.Placeable;
import androidx.constraintlayout.compose.Measurer2;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OfferSliderPlacement implements Function1<Placeable.PlacementScope, Unit> {
    private final Measurer2 measurer;
    private final List measurables;
    private final Map placeableMap;

    public OfferSliderPlacement(Measurer2 measurer, List measurables, Map placeableMap) {
        this.measurer = measurer;
        this.measurables = measurables;
        this.placeableMap = placeableMap;
    }

    @Override
    public Unit invoke(Placeable.PlacementScope scope) {
        // The placement scope is only valid inside this callback, so placement happens here rather
        // than being kept for later.
        measurer.performLayout(scope, measurables, placeableMap);
        return Unit.INSTANCE;
    }
}
