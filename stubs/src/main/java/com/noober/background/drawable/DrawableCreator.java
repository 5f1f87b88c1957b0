/* Stand-in for BackgroundLibrary (com.noober.background), which is not on Maven Central: its
 * builder of background drawables, with the settings the app calls. A rounded solid shape, inside
 * a RippleDrawable of the given colour when a ripple is asked for. */
package com.noober.background.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;

public class DrawableCreator {

    public static class Builder {
        private float mCornersRadius;
        private float[] mCornerRadii;
        private Integer mSolidColor;
        private boolean mRipple;
        private int mRippleColor;

        public Builder setCornersRadius(float radius) {
            mCornersRadius = radius;
            return this;
        }

        /** Each corner on its own: bottom left, bottom right, top left, top right. */
        public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
            mCornerRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setSolidColor(int color) {
            mSolidColor = color;
            return this;
        }

        public Builder setRipple(boolean ripple, int rippleColor) {
            mRipple = ripple;
            mRippleColor = rippleColor;
            return this;
        }

        public Drawable build() {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(mCornersRadius);
            if (mCornerRadii != null) {
                shape.setCornerRadii(mCornerRadii);
            }
            if (mSolidColor != null) {
                shape.setColor(mSolidColor);
            }
            if (!mRipple) {
                return shape;
            }
            GradientDrawable mask = new GradientDrawable();
            mask.setCornerRadius(mCornersRadius);
            if (mCornerRadii != null) {
                mask.setCornerRadii(mCornerRadii);
            }
            mask.setColor(0xFFFFFFFF);
            return new RippleDrawable(ColorStateList.valueOf(mRippleColor), shape, mask);
        }
    }
}
