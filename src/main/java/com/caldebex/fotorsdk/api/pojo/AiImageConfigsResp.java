/*
 * Holds image count settings per generation mode: Quantity has one Img2img block for
 * image-to-image and one for text-to-image, each with a maximum and a default count read from the
 * "max" and "default" keys.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.google.gson.annotations.SerializedName;

public final class AiImageConfigsResp implements INonProguard {
    private Quantity quantity;

    public final Quantity getQuantity() {
        return this.quantity;
    }

    public final void setQuantity(Quantity quantity) {
        this.quantity = quantity;
    }

    /**
     * Quantity and Img2img are inner classes, not static ones, so creating them from Java code
     * needs an enclosing instance, as in resp.new Quantity().
     */
    public final class Quantity implements INonProguard {
        private Img2img img2img;
        /**
         * The text-to-image block reuses the Img2img type, so both modes share the same max and
         * default shape.
         */
        private Img2img text2img;

        public final Img2img getImg2img() {
            return this.img2img;
        }

        public final void setImg2img(Img2img img2img) {
            this.img2img = img2img;
        }

        public final Img2img getText2img() {
            return this.text2img;
        }

        public final void setText2img(Img2img text2img) {
            this.text2img = text2img;
        }

        public final class Img2img implements INonProguard {
            private Integer max;
            /**
             * Named default_ because default is a Java keyword, and read from the "default" key;
             * the accessors are getDefault and setDefault. Both values are boxed and may be null.
             */
            @SerializedName("default")
            private Integer default_;

            public final Integer getMax() {
                return this.max;
            }

            public final void setMax(Integer max) {
                this.max = max;
            }

            public final Integer getDefault() {
                return this.default_;
            }

            public final void setDefault(Integer default_) {
                this.default_ = default_;
            }
        }
    }
}
