/*
 * Carries generation options between Android components by flattening them into a Parcel and
 * rebuilding them through the CREATOR objects. SourceOptionParams writes its scalar fields in
 * declaration order and embeds AigcTemplate (which in turn embeds ModelVersion) and
 * AigcWhProportion inline. Each nullable object is preceded by an int flag: 0 for null, 1 for
 * present. Because a Parcel carries no field names, each CREATOR must read fields in exactly the
 * order writeToParcel wrote them; reordering one side without the other shifts every later read.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

data class SourceOptionParams(
    var aigc_prompt: String? = "",
    var is_prompts: Boolean = false,
    var aigc_template: AigcTemplate? = AigcTemplate(),
    var aigc_wh_proportion: AigcWhProportion? = AigcWhProportion(),
    var negative_prompt: String? = "",
    var user_strength: Float = 0f,
    var video_quality: Int = 0,
    var model_flag: String ? = "",
    var video_param: Any? = null,
    var video_duration: Long? = 0, // 视频时长
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested objects are written into this same Parcel rather than as separate parcelables, so
     * their bytes sit between is_prompts and negative_prompt and the reader must consume them in
     * place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(aigc_prompt)
        dest.writeInt(if (is_prompts) 1 else 0)

        // The flag lets the reader tell a null template from a present one. For example, a null
        // aigc_template writes only 0, and createFromParcel then reads 0 and skips the template's
        // fields entirely.
        if (aigc_template == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            aigc_template!!.writeToParcel(dest, flags)
        }

        if (aigc_wh_proportion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            aigc_wh_proportion!!.writeToParcel(dest, flags)
        }
        dest.writeString(negative_prompt)
        dest.writeFloat(user_strength)
        dest.writeInt(video_quality)
        dest.writeString(model_flag)
        // video_param is not written to the parcel
        if (video_duration == null) {
            dest.writeInt(0)
        } else {
            // A present duration such as 5000 writes 1 followed by the long 5000. The reader reads
            // the long only after it sees a nonzero flag.
            dest.writeInt(1)
            dest.writeLong(video_duration!!)
        }
    }


    data class AigcTemplate(
        var model_version: ModelVersion? = ModelVersion(),
        var template_id: String? = "",
        var template_title: String? = "",
        var template_strength: Float = 0f
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the model_version flag first, then id and name via ModelVersion, then the
         * template strings and strength, matching the order CREATOR.createFromParcel reads them.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (model_version == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                model_version!!.writeToParcel(dest, flags)
            }
            dest.writeString(template_id)
            dest.writeString(template_title)
            dest.writeFloat(template_strength)
        }

        companion object CREATOR : Parcelable.Creator<AigcTemplate> {
            override fun createFromParcel(parcel: Parcel): AigcTemplate {
                return AigcTemplate(
                    if (parcel.readInt() == 0) null else ModelVersion.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<AigcTemplate?> {
                return arrayOfNulls(size)
            }
        }

        data class ModelVersion(var id: String? = "", var name: String? = "") : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Strings go through writeString, so a null id or name comes back as null rather than
             * as the empty-string default.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(name)
            }

            companion object CREATOR : Parcelable.Creator<ModelVersion> {
                override fun createFromParcel(parcel: Parcel): ModelVersion {
                    return ModelVersion(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<ModelVersion?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class AigcWhProportion(
        var proportion_ratio: String? = "",
        var wh_proportion_id: String? = ""
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(proportion_ratio)
            dest.writeString(wh_proportion_id)
        }

        companion object CREATOR : Parcelable.Creator<AigcWhProportion> {
            override fun createFromParcel(parcel: Parcel): AigcWhProportion {
                return AigcWhProportion(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<AigcWhProportion?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SourceOptionParams> {
        /**
         * Reads fields in the same sequence writeToParcel wrote them. video_param is rebuilt as
         * null after a round trip because nothing is read for it.
         */
        override fun createFromParcel(parcel: Parcel): SourceOptionParams {
            return SourceOptionParams(
                parcel.readString(),  // aigc_prompt
                parcel.readInt() != 0,  // is_prompts
                if (parcel.readInt() == 0) null else AigcTemplate.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AigcWhProportion.CREATOR.createFromParcel(parcel),  // aigc_wh_proportion
                parcel.readString(),  // negative_prompt
                parcel.readFloat(),  // user_strength
                parcel.readInt(),  // video_quality
                parcel.readString(),  // model_flag
                null,
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SourceOptionParams?> {
            return arrayOfNulls(size)
        }
    }
}
