/*
 * Makes ViewPager pages turn like spokes of a wheel. Each page pivots at a point below its bottom
 * edge. A translation cancels the pager's sliding, the page rotates in proportion to its offset,
 * and it fades. Pages more than one width away are reset and hidden.
 */
package com.elvotia.bhagya;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class RotationPageTransformer implements ViewPager.PageTransformer {
    private int degrees;
    private float distanceToCentreFactor;
    private float minAlpha;

    public RotationPageTransformer(int degrees) {
        this(degrees, 0.7f);
    }

    public RotationPageTransformer(int degrees, float minAlpha) {
        this.degrees = degrees;
        // The pivot depth below the page, as a fraction of its width. For example, 90 degrees
        // gives tan(45°)/2 = 0.5, so the pivot sits half a width below the bottom edge.
        this.distanceToCentreFactor = (float) Math.tan(Math.toRadians(degrees / 2)) / 2.0f;
        this.minAlpha = minAlpha;
    }

    public void transformPage(View page, float position) {
        int width = page.getWidth();
        int height = page.getHeight();
        page.setPivotX(width / 2.0f);
        page.setPivotY(height + distanceToCentreFactor * width);
        if (position < -1.0f) {
            page.setRotation(0.0f);
            page.setAlpha(0.0f);
        } else if (position <= 1.0f) {
            page.setTranslationX(-position * width);
            // With degrees 90, a page at position 0.5 turns (180 - 90) * 0.5 = 45 degrees. Its
            // alpha is max(0.7, 1 - 0.5/3) ≈ 0.83. With the default floor of 0.7, the floor
            // applies only past |position| 0.9.
            page.setRotation((180 - this.degrees) * position);
            page.setAlpha(Math.max(this.minAlpha, 1.0f - (Math.abs(position) / 3)));
        } else {
            page.setRotation(0.0f);
            page.setAlpha(0.0f);
        }
    }
}
