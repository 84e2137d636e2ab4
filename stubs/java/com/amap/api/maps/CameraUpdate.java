/** Plain stand-in for the AMap SDK's CameraUpdate: a change applied to the current camera position. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

import java.util.function.UnaryOperator;

public final class CameraUpdate {
    private final UnaryOperator<CameraPosition> change;

    CameraUpdate(UnaryOperator<CameraPosition> change) {
        this.change = change;
    }

    CameraPosition applyTo(CameraPosition current) {
        return change.apply(current);
    }
}
