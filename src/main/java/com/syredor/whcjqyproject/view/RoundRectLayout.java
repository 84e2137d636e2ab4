/*
 * Clips the layout's children to a rounded rectangle through the view outline. The outline
 * provider reads the radius field each time the outline is computed, and setCornerRadius changes
 * that field.
 */
package com.syredor.whcjqyproject.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A layout whose content is clipped to a rectangle with rounded corners.
 */
public class RoundRectLayout extends FrameLayout {

    private float radius;

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default radius is 8dp converted to pixels, so a density of 2 gives 16px.
        radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    /**
     * The corners' radius in pixels.
     */
    public void setCornerRadius(int radius) {
        this.radius = radius;
        // Without this the outline keeps the old radius until something else recomputes it.
        invalidateOutline();
    }
}
