/*
 * Describes one entry in a multi-type list. getItemType returns TYPE_FEATURE (2) when isFeature is
 * set and TYPE_RESOURCE (1) otherwise, which lets the adapter choose a layout. The entry carries a
 * title, a description, a scheme and a FeatureType, plus before/after images given as paths, names
 * or resource ints. Values can be set through the constructors or through the setters.
 */
package com.caldebex.fotor.api.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caldebex.base.fomediation.utils.INonProguard

class ExperienceItem : MultiItemEntity, INonProguard {

    /**
     * These are internal, and Kotlin mangles the accessor names of internal properties, so the
     * explicit getX/setX methods below give callers plain names without a signature clash.
     */
    internal var title: String? = ""
    internal var des: String? = ""
    internal var scheme: String? = ""
    internal var type: FeatureType = FeatureType.enhance

    /**
     * Starts at -1f; nothing in this class reads or updates it.
     */
    var lastLineX = -1f

    // 是否是新特性
    var isFeature = false

    // 特效资源命名
    var lottieName = ""


    //是否是新特性, TYPE_RESOURCE：资源， TYPE_FEATURE：新特性
    override fun getItemType(): Int = if (isFeature) {
            // Example: isFeature = true gives 2, and the default false gives 1.
            TYPE_FEATURE
        } else {
            TYPE_RESOURCE
        }

    // BeforeImage 图片路径
    var beforeImagePath: String? = null

    // AfterImage 图片路径
    var afterImagePath: String? = null

    var beforeImgName: String? = null
    var afterImgName: String? = null
    /**
     * 0 is not a valid Android resource id, so it marks an image as unset; only the seven-argument
     * constructor assigns these.
     */
    var beforeImg = 0
    var afterImg = 0

    /**
     * Leaves the defaults in place: empty title, des and scheme, type enhance and isFeature false,
     * so the item type is TYPE_RESOURCE.
     */
    constructor() {}
    constructor(isFeature: Boolean, title: String?, des: String?, scheme: String?, type: FeatureType) {
        this.isFeature = isFeature
        this.title = title
        this.des = des
        this.scheme = scheme
        this.type = type
    }

    /**
     * Same as the five-argument constructor, and also sets the before/after drawable ints.
     */
    constructor(isFeature: Boolean, title: String?, des: String?, scheme: String?, type: FeatureType, beforeImg: Int, afterImg: Int) {
        this.isFeature = isFeature
        this.title = title
        this.des = des
        this.scheme = scheme
        this.type = type
        this.beforeImg = beforeImg
        this.afterImg = afterImg
    }

    /**
     * True only when both paths are non-null and non-empty; "" counts as missing, and the resource
     * ints and image names are ignored.
     */
    fun hasImagePaths(): Boolean {
        return !beforeImagePath.isNullOrEmpty() && !afterImagePath.isNullOrEmpty()
    }

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getDes(): String? {
        return des
    }

    fun setDes(des: String?) {
        this.des = des
    }

    fun getScheme(): String? {
        return scheme
    }

    fun setScheme(scheme: String?) {
        this.scheme = scheme
    }

    fun getType(): FeatureType {
        return type
    }

    fun setType(type: FeatureType) {
        this.type = type
    }

    /**
     * The lowercase constant names are also their name() strings, so renaming a constant changes
     * any lookup done through name() or valueOf.
     */
    enum class FeatureType {
        enhance,
        hsl,
        dehaze,
        clarity,
        denoise,
        film_grain,
        structure,
        distort,
        effects,
        filters,      //滤镜
        background,
        collage,      // 拼图
        templates,    // 模板
        cutout,
        photos,
        sticker,      // 贴纸
        frames,
        mosaic,       //   马赛克
        magic_remove,
        ai_retouch,   //   AI智能美颜
        background_remover,   //   ai去背
        super_resolution,//超高清
        outline,
        shape,
        ai_art_effects, //AI艺术效果
        colorize,//照片上色
        background_blur,
        ai_changer,
        resize,
        ai_face,
        ai_generate,
        face_unblur,
        old_photo_restorer,
        ai_replace,
        ai_expand,
        ai_hairstyle,
        ai_smile,
        open_eyes,
        smoothing
        ;
    }

    companion object {
        /**
         * These are plain vals, not const, and must stay distinct so getItemType can tell the two
         * layouts apart.
         */
        val TYPE_RESOURCE = 1
        val TYPE_FEATURE = 2
    }
}
