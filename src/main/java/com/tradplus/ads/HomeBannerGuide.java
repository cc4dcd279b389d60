/*
 * Maps a home banner index to everything one banner card uses: a drawable ID, title and
 * description string IDs, a category key, a deep-link URI, three tool lists and four guide
 * entries. Each getter is a static lookup on the same int. Indexes 1 to 5 each get their own
 * branch, and every other value (0, negatives, 6 and above) falls into one shared default branch,
 * so all getters split the range the same six ways. isValidBannerIndex treats 1 to 6 as real
 * banners, and getSafeBannerCategory uses it to keep out-of-range values away from that default.
 * Only the photography tool lists read a stored flag, and only the guide items read localized
 * text, so those results can differ between calls.
 */
package com.tradplus.ads;

import com.caldebex.fotor.App;
import com.caldebex.fotor.tools.ToolsItem;
import com.caldebex.fotor.tools.ToolsItemTypeMappingKt;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.photoeffectstudio.R;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Has no fields and only static methods, so it needs no instance. Two calls with the same index
 * return equal data, except where the stored photography flag or the app's string resources have
 * changed in between.
 */
public final class HomeBannerGuide {
    /**
     * Returns a drawable resource ID rather than a Drawable, so the caller does the loading. Index
     * 1 gives the AI-replace image, 2 design, 3 adjust, 4 beauty and 5 discover.
     */
    public static final int getBannerImage(int index) {
        if (index == 1) {
            return R.drawable.home_banner_aireplace;
        }
        if (index == 2) {
            return R.drawable.home_banner_design;
        }
        if (index == 3) {
            return R.drawable.home_banner_adjust;
        }
        if (index == 4) {
            return R.drawable.home_banner_beauty;
        }
        // Any index other than 1 to 5 lands here, including 0 and 6. For example, both 6 and -3
        // return the AI baby image.
        return index == 5 ? R.drawable.home_banner_discover : R.drawable.home_banner_aibaby;
    }

    /**
     * Follows the same index order as getBannerImage and getBannerTitle. If a banner is added or
     * reordered, all three getters must change together or the card's picture and text will
     * disagree.
     */
    public static final int getBannerDescription(int index) {
        if (index == 1) {
            return R.string.guide_label_banner_desc_ai;
        }
        if (index == 2) {
            return R.string.guide_label_banner_desc_poster;
        }
        if (index == 3) {
            return R.string.guide_label_banner_desc_photograph;
        }
        if (index == 4) {
            return R.string.guide_label_banner_desc_social;
        }
        // The "other" description is the shared fallback, so an out-of-range index still yields a
        // valid resource ID instead of failing.
        return index == 5 ? R.string.guide_label_banner_desc_inspiration : R.string.guide_label_banner_desc_other;
    }

    /**
     * Returns a string resource ID. The caller resolves it, so the title follows whatever locale
     * is active when it is shown, not when this runs.
     */
    public static final int getBannerTitle(int index) {
        if (index == 1) {
            return R.string.guide_label_banner_title_ai;
        }
        if (index == 2) {
            return R.string.guide_label_banner_title_poster;
        }
        if (index == 3) {
            return R.string.guide_label_banner_title_photograph;
        }
        if (index == 4) {
            return R.string.guide_label_banner_title_social;
        }
        // Index 5 gets the inspiration title; every value outside 1 to 5 gets the "other" title,
        // matching the fallback in getBannerImage.
        return index == 5 ? R.string.guide_label_banner_title_inspiration : R.string.guide_label_banner_title_other;
    }

    /**
     * Written as nested inequality checks, but it gives the same mapping as the flat getters.
     * Tracing index 3: it is not 1 and not 2, so the third check fails and the method returns
     * "photography_edit".
     */
    public static final String getBannerCategory(int index) {
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    if (index == 4) {
                        return "social_media";
                    }
                    // "just_for_fun" is the default key, so any unknown index reports under the
                    // same category as banner 6. getSafeBannerCategory exists to stop 0 and
                    // out-of-range values from reaching this line.
                    return index == 5 ? "inspiration" : "just_for_fun";
                }
                return "photography_edit";
            }
            return "poster_materials";
        }
        return "explore_creative";
    }

    /**
     * Returns a URI with the app's custom scheme for the screen each banner opens. Query
     * parameters choose the sub-screen: index 3, for example, opens the advanced-adjust editor
     * with the curve detail type.
     */
    public static final String getBannerDeepLink(int index) {
        if (index == 1) {
            return "fotor://pictureTools?type=editor&subType=AIReplace";
        }
        if (index == 2) {
            return "fotor://design";
        }
        if (index == 3) {
            return "fotor://pictureTools?type=editor&subType=AdvanceAdjust&subDetailType=CURVE";
        }
        if (index == 4) {
            return "fotor://beauty?type=BEAUTY_AI";
        }
        // Index 5 targets the home page's discover tab rather than a tool; all other unmatched
        // indexes open the AI baby screen, consistent with the fallback image and tools.
        return index == 5 ? "fotor://homePageMain?tab=discover" : "fotor://AIBaby";
    }

    /**
     * Builds a new list on every call, so callers may reorder or trim it without affecting other
     * callers. Each of the six branches yields exactly nine items, counting the two items appended
     * in the index 3 branch.
     */
    public static final List<ToolsItem> getBannerTools(int index) {
        List<ToolsItem> mutableList;
        if (index == 1) {
            // CollectionsKt.mutableListOf copies the array into a growable list. That matters for
            // index 3, which appends after creation, and it keeps all branches of the same mutable
            // type.
            mutableList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_art_effects), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_replace), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_generate), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_face), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_avatars), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_img_to_video), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.background_remover), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.magic_remove), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.photo_enhancer_ai)});
        } else if (index != 2) {
            if (index != 3) {
                if (index == 4) {
                    mutableList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_art_effects), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.collage), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.magic_remove), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_retouch), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.face_unblur), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_generate), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_replace), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_avatars), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_img_to_video)});
                } else if (index == 5) {
                    mutableList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_art_effects), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_generate), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_replace), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_face), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.background_remover), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.magic_remove), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_img_to_video), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.face_swap), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.photo_enhancer_ai)});
                } else {
                    mutableList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_art_effects), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_replace), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.AIBaby), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_face), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_generate), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.face_swap), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_img_to_video), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.magic_remove), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.photo_enhancer_ai)});
                }
            } else {
                // Index 3 starts from seven fixed items and appends two more below: 7 + 1 + 1
                // gives the same nine as the other branches. The raw List type is only a local
                // declaration; every element added is a ToolsItem.
                List mutableList2 = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.adjust), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.filters), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_retouch), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.magic_remove), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.face_unblur), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.background_remover), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.photo_enhancer_ai)});
                // Reads a stored boolean under this key at call time. When it is true the eighth
                // slot is resize; when it is false, or when the store returns false for an unset
                // key, the slot is ai_face.
                if (MmkvStore.getInstance().getBoolean("GUIDE_LABEL_PHOTOGRAPHY_FEATURES_OLD")) {
                    mutableList2.add(ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.resize));
                } else {
                    mutableList2.add(ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_face));
                }
                // Appended after the flag choice, so image-to-video always sits in the last
                // (ninth) position for index 3, whichever eighth item was chosen.
                mutableList2.add(ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_img_to_video));
                mutableList = mutableList2;
            }
        } else {
            // Index 2 is reached through the outer else, after the index 1 check fails and the
            // index != 2 test is false. It is the only list here that starts with design.
            mutableList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.design), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_face), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.background_remover), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.adjust), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.collage), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_generate), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_replace), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.photo_enhancer_ai), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_img_to_video)});
        }
        // Each branch assigns this variable exactly once, so the returned list is never null for
        // any int.
        return mutableList;
    }

    /**
     * Returns a second, separate tool set for the same banner. Each branch holds exactly eight
     * items, the order is fixed, and there is no stored-flag variation here, unlike getBannerTools
     * and getBannerBatchTools.
     */
    public static final List<ToolsItem> getBannerAiTools(int index) {
        List<ToolsItem> arrayList;
        // The list is built with mutableListOf even though the local is named arrayList, so
        // callers get a new modifiable list each time.
        if (index == 1) {
            arrayList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_face), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_replace), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_generate), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.AIBaby), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_avatars), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.live_portrait), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.background_remover), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.magic_remove)});
        } else if (index == 2) {
            arrayList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.design), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.stitching), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.background_remover), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_background), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.shape), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.resize), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.split), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.sticker)});
        } else if (index == 3) {
            arrayList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.adjust), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.tiltshift), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_retouch), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.double_exposure), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.photo_enhancer_ai), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.filters), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.reshape), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.teeth_whitening)});
        } else if (index == 4) {
            arrayList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_retouch), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.magic_remove), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.teeth_whitening), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.reshape), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.background_remover), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.collage), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.photo_enhancer_ai), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_replace)});
        } else if (index == 5) {
            // Index 5 is the only branch in this method with ai_extender; ai_sketch appears only
            // here and in the default branch.
            arrayList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_generate), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_replace), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_extender), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_face), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.background_remover), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.magic_remove), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.design), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_sketch)});
        } else {
            // The fallback for every index outside 1 to 5. For example, index 6 and index 0 both
            // receive this eight-item list, starting with ai_replace and AIBaby.
            arrayList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_replace), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.AIBaby), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_face), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_generate), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.face_swap), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.live_portrait), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_art_effects), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_sketch)});
        }
        return arrayList;
    }

    /**
     * Same branch structure as getBannerTools, including the stored photography flag for index 3.
     * Every branch has nine items and ends with batch_upscaler, which takes the slot that other
     * tools hold in the plain list.
     */
    public static final List<ToolsItem> getBannerBatchTools(int index) {
        List<ToolsItem> mutableList;
        if (index == 1) {
            mutableList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_art_effects), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_replace), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_generate), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_face), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_avatars), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_img_to_video), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.background_remover), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.magic_remove), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.batch_upscaler)});
        } else if (index != 2) {
            if (index != 3) {
                if (index == 4) {
                    mutableList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.collage), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.magic_remove), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_retouch), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.face_unblur), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_generate), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_replace), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_avatars), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_art_effects), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.batch_upscaler)});
                } else if (index == 5) {
                    mutableList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_generate), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_replace), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_art_effects), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_face), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.background_remover), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.magic_remove), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_img_to_video), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.face_swap), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.batch_upscaler)});
                } else {
                    mutableList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_replace), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.AIBaby), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_face), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_generate), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.face_swap), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_img_to_video), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_art_effects), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.magic_remove), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.batch_upscaler)});
                }
            } else {
                // As in getBannerTools, seven fixed items are created first so that one
                // flag-dependent item and then batch_upscaler can be appended, for nine items in
                // total.
                List mutableList2 = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.adjust), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.filters), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_retouch), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.magic_remove), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.face_unblur), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.background_remover), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.photo_enhancer_ai)});
                // Uses the same stored key as getBannerTools, so both lists agree on resize versus
                // ai_face when they are read without the flag changing in between.
                if (MmkvStore.getInstance().getBoolean("GUIDE_LABEL_PHOTOGRAPHY_FEATURES_OLD")) {
                    mutableList2.add(ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.resize));
                } else {
                    mutableList2.add(ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_face));
                }
                // Added last so batch_upscaler keeps the final position, matching the other five
                // branches of this method.
                mutableList2.add(ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.batch_upscaler));
                mutableList = mutableList2;
            }
        } else {
            // The index 2 batch list replaces the plain list's ai_generate with resize and its
            // image-to-video with batch_upscaler, and keeps the other seven entries.
            mutableList = CollectionsKt.mutableListOf(new ToolsItem[]{ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.design), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_face), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.background_remover), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.adjust), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.collage), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.resize), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.ai_replace), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.photo_enhancer_ai), ToolsItemTypeMappingKt.getToolsItem(ToolsItemType.batch_upscaler)});
        }
        return mutableList;
    }

    /**
     * Builds exactly four GuideItem entries for the banner. Each entry takes a raw resource ID
     * plus two strings resolved now through App.instance: a description string first and a feature
     * name second. Because the text is resolved at call time, a list kept across a locale change
     * keeps the old language.
     */
    public static final List<GuideItem> getBannerGuideItems(int index) {
        GuideItem[] guideItemArr;
        if (index == 1) {
            GuideItem[] guideItemArr2 = new GuideItem[4];
            // Each getString call runs when this method is called. App.instance must already be
            // set, or these calls cannot resolve anything.
            String string = App.instance.getString(R.string.guide_label_ai_text2img_desc);
            String string2 = App.instance.getString(R.string.ai_tools_text_image);
            guideItemArr2[0] = new GuideItem(R.raw.guide_ai_text2img, string, string2);
            String string3 = App.instance.getString(R.string.guide_label_ai_object_remove_desc);
            String string4 = App.instance.getString(R.string.fotor_feature_magic_remove);
            guideItemArr2[1] = new GuideItem(R.raw.guide_picture_objectremove, string3, string4);
            String string5 = App.instance.getString(R.string.guide_label_ai_aigc_desc);
            String string6 = App.instance.getString(R.string.guide_ai_aggregation_title);
            guideItemArr2[2] = new GuideItem(R.raw.guide_ai_aigc, string5, string6);
            String string7 = App.instance.getString(R.string.guide_label_ai_avatar_desc);
            String string8 = App.instance.getString(R.string.ai_avatars_name);
            guideItemArr2[3] = new GuideItem(R.raw.guide_ai_aiavatar, string7, string8);
            guideItemArr = guideItemArr2;
        } else if (index != 3) {
            if (index == 2) {
                GuideItem[] guideItemArr3 = new GuideItem[4];
                String string9 = App.instance.getString(R.string.guide_label_ai_object_remove_desc);
                String string10 = App.instance.getString(R.string.fotor_feature_magic_remove);
                guideItemArr3[0] = new GuideItem(R.raw.guide_picture_objectremove, string9, string10);
                String string11 = App.instance.getString(R.string.guide_label_ai_background_desc);
                String string12 = App.instance.getString(R.string.fotor_feature_ai_background);
                guideItemArr3[1] = new GuideItem(R.raw.guide_poster_aibackground, string11, string12);
                String string13 = App.instance.getString(R.string.guide_label_background_remove_desc);
                String string14 = App.instance.getString(R.string.main_recommend_tool_bg_remove);
                guideItemArr3[2] = new GuideItem(R.raw.guide_poster_backroundremove, string13, string14);
                String string15 = App.instance.getString(R.string.guide_label_ai_design_desc);
                String string16 = App.instance.getString(R.string.homeDesign);
                guideItemArr3[3] = new GuideItem(R.raw.guide_poster_design, string15, string16);
                guideItemArr = guideItemArr3;
            } else if (index == 4) {
                GuideItem[] guideItemArr4 = new GuideItem[4];
                String string17 = App.instance.getString(R.string.guide_label_ai_retouch_desc);
                String string18 = App.instance.getString(R.string.fotor_feature_beauty_ai);
                guideItemArr4[0] = new GuideItem(R.raw.guide_picture_retouch, string17, string18);
                String string19 = App.instance.getString(R.string.guide_label_ai_object_remove_desc);
                String string20 = App.instance.getString(R.string.fotor_feature_magic_remove);
                guideItemArr4[1] = new GuideItem(R.raw.guide_picture_objectremove, string19, string20);
                String string21 = App.instance.getString(R.string.guide_label_ai_art_effects_desc);
                String string22 = App.instance.getString(R.string.fotor_feature_goart);
                guideItemArr4[2] = new GuideItem(R.raw.guide_ai_img2img, string21, string22);
                String string23 = App.instance.getString(R.string.guide_label_ai_collage_desc);
                String string24 = App.instance.getString(R.string.fotor_collage_title);
                guideItemArr4[3] = new GuideItem(R.raw.guide_picture_collage, string23, string24);
                guideItemArr = guideItemArr4;
            } else if (index != 5) {
                // Reached for every index other than 1 to 5, after the index != 5 test. It pairs
                // the object-removal, face-mimic, AI-baby and aggregation guides.
                GuideItem[] guideItemArr5 = new GuideItem[4];
                String string25 = App.instance.getString(R.string.guide_label_ai_object_remove_desc);
                String string26 = App.instance.getString(R.string.fotor_feature_magic_remove);
                guideItemArr5[0] = new GuideItem(R.raw.guide_picture_objectremove, string25, string26);
                String string27 = App.instance.getString(R.string.guide_label_face_mimic_desc);
                String string28 = App.instance.getString(R.string.fotor_feature_ai_face_dance);
                guideItemArr5[1] = new GuideItem(R.raw.guide_other_facemimic, string27, string28);
                String string29 = App.instance.getString(R.string.guide_label_ai_baby_desc);
                String string30 = App.instance.getString(R.string.fotor_feature_ai_baby_generator);
                guideItemArr5[2] = new GuideItem(R.raw.guide_other_aibaby, string29, string30);
                String string31 = App.instance.getString(R.string.guide_label_ai_aigc_desc);
                String string32 = App.instance.getString(R.string.guide_ai_aggregation_title);
                guideItemArr5[3] = new GuideItem(R.raw.guide_ai_aigc, string31, string32);
                guideItemArr = guideItemArr5;
            } else {
                // Index 5 is handled in the last else of the inner chain, since it is the only
                // value left once 2 and 4 are matched and the index != 5 test is false.
                GuideItem[] guideItemArr6 = new GuideItem[4];
                String string33 = App.instance.getString(R.string.guide_label_ai_text2img_desc);
                String string34 = App.instance.getString(R.string.ai_tools_text_image);
                guideItemArr6[0] = new GuideItem(R.raw.guide_ai_text2img, string33, string34);
                String string35 = App.instance.getString(R.string.guide_label_ai_discover_desc);
                String string36 = App.instance.getString(R.string.home_tab_discover);
                guideItemArr6[1] = new GuideItem(R.raw.guide_inspiration_discover, string35, string36);
                String string37 = App.instance.getString(R.string.guide_label_sketch_desc);
                String string38 = App.instance.getString(R.string.ai_sketch_name);
                guideItemArr6[2] = new GuideItem(R.raw.guide_inspiration_sketch, string37, string38);
                String string39 = App.instance.getString(R.string.guide_label_ai_aigc_desc);
                String string40 = App.instance.getString(R.string.guide_ai_aggregation_title);
                guideItemArr6[3] = new GuideItem(R.raw.guide_ai_aigc, string39, string40);
                guideItemArr = guideItemArr6;
            }
        } else {
            // Index 3 reaches the outer else directly. It is the only branch whose last title is
            // composed from two strings instead of one.
            GuideItem[] guideItemArr7 = new GuideItem[4];
            String string41 = App.instance.getString(R.string.guide_label_ai_object_remove_desc);
            String string42 = App.instance.getString(R.string.fotor_feature_magic_remove);
            guideItemArr7[0] = new GuideItem(R.raw.guide_picture_objectremove, string41, string42);
            String string43 = App.instance.getString(R.string.guide_ai_enlarger_desc);
            String string44 = App.instance.getString(R.string.fotor_feature_super_resolution);
            guideItemArr7[1] = new GuideItem(R.raw.guide_poster_superresolution, string43, string44);
            String string45 = App.instance.getString(R.string.guide_label_ai_aigc_desc);
            String string46 = App.instance.getString(R.string.guide_ai_aggregation_title);
            guideItemArr7[2] = new GuideItem(R.raw.guide_ai_aigc, string45, string46);
            String string47 = App.instance.getString(R.string.guide_label_ai_adjust_desc);
            // Joins two resolved strings with " - ", so with strings A and B the title becomes "A
            // - B". Arrays.copyOf with length 2 only copies the two-element argument array and
            // does not change it. String.format uses the default locale.
            String format = String.format("%s - %s", Arrays.copyOf(new Object[]{App.instance.getString(R.string.homeEdit), App.instance.getString(R.string.fotor_feature_adjust)}, 2));
            guideItemArr7[3] = new GuideItem(R.raw.guide_photographa_adjust, string47, format);
            guideItemArr = guideItemArr7;
        }
        // Uses listOf instead of mutableListOf, so unlike the tool getters this result is a
        // read-only List view of the four-item array, not a list meant to grow.
        return CollectionsKt.listOf(guideItemArr);
    }

    /**
     * Accepts exactly 1 through 6: 0 and 7 fail, 1 and 6 pass. Index 6 is a real banner here, but
     * the getters only reach it through their shared default branch.
     */
    public static final boolean isValidBannerIndex(int index) {
        return 1 <= index && index < 7;
    }

    /**
     * Converts an index into a category key without letting bad input fall into the "just_for_fun"
     * default. 0 becomes "none", any other out-of-range value becomes an empty string, and 1 to 6
     * use the normal mapping.
     */
    public static final String getSafeBannerCategory(int index) {
        // Checked before the range test because 0 would otherwise fail isValidBannerIndex and
        // return the empty string. That would make 0 indistinguishable from any other invalid
        // value such as 7 or -1.
        if (index == 0) {
            return "none";
        }
        // For example, index 9 ends here with "", while index 6 passes and gets "just_for_fun"
        // from getBannerCategory.
        if (!isValidBannerIndex(index)) {
            return "";
        }
        // Only indexes 1 to 6 reach this call, so the result is always one of the six category
        // keys getBannerCategory can return.
        return getBannerCategory(index);
    }
}
