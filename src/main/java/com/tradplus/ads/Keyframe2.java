/*
 * Models one animation keyframe: a fraction, an optional interpolator and a typed value, with int
 * and float subclasses made through the static factories. A keyframe built from a fraction alone
 * reports hasValue false until setValue gets a boxed value of exactly its type. Any other value,
 * null included, is ignored. clone copies fraction, value and interpolator into a new keyframe of
 * the same subclass.
 */
package com.tradplus.ads;

import android.view.animation.Interpolator;

public abstract class Keyframe2 implements Cloneable {
    /**
     * Set by the subclass constructors; no range is checked here.
     */
    float fraction;

    /**
     * int.class or float.class, fixed by the subclass constructor.
     */
    Class valueType;
    private Interpolator interpolator = null;

    /**
     * False for keyframes built from a fraction alone, even though their value then reads as zero.
     */
    boolean hasValue = false;

    public static Keyframe2 createFloat(float fraction) {
        return new FloatKeyframe(fraction);
    }

    public static Keyframe2 createFloatValue(float fraction, float value) {
        return new FloatKeyframe(fraction, value);
    }

    public static Keyframe2 createInt(float fraction) {
        return new IntKeyframe(fraction);
    }

    public static Keyframe2 createIntValue(float fraction, int value) {
        return new IntKeyframe(fraction, value);
    }

    @Override
    public abstract Keyframe2 clone();

    public float getFraction() {
        return fraction;
    }


    public Interpolator getInterpolator() {
        return interpolator;
    }

    public abstract Object getValue();


    public boolean hasValue() {
        return hasValue;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public abstract void setValue(Object value);

    static class IntKeyframe extends Keyframe2 {
        int value;

        IntKeyframe(float fraction) {
            this.fraction = fraction;
            this.valueType = int.class;
        }

        IntKeyframe(float fraction, int value) {
            this.fraction = fraction;
            this.value = value;
            this.valueType = int.class;
            hasValue = true;
        }

        @Override
        public IntKeyframe clone() {
            // Built through the valued constructor, so the copy reports hasValue true even when
            // the source did not.
            IntKeyframe kf = new IntKeyframe(getFraction(), value);
            kf.setInterpolator(getInterpolator());
            return kf;
        }

        @Override
        public Object getValue() {
            return value;
        }


        public int getIntValue() {
            return value;
        }


        @Override
        public void setValue(Object value) {
            // Exact class check: a Long, Float or any other non-Integer is ignored without error.
            if (value != null && value.getClass() == Integer.class) {
                this.value = ((Integer) value).intValue();
                hasValue = true;
            }
        }
    }

    static class FloatKeyframe extends Keyframe2 {
        float value;

        FloatKeyframe(float fraction) {
            this.fraction = fraction;
            this.valueType = float.class;
        }

        FloatKeyframe(float fraction, float value) {
            this.fraction = fraction;
            this.value = value;
            this.valueType = float.class;
            hasValue = true;
        }


        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object value) {
            if (value != null && value.getClass() == Float.class) {
                this.value = (Float) value;
                hasValue = true;
            }
        }

        @Override
        public FloatKeyframe clone() {
            FloatKeyframe newKf = new FloatKeyframe(getFraction(), value);
            newKf.setInterpolator(getInterpolator());
            return newKf;
        }

        public float getFloatValue() {
            return value;
        }
    }
}
