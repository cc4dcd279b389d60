/*
 * Packs notification switches into one int bitmask, one bit per switch type, and offers pure
 * helpers that set, clear or test bits and return the new value without changing their input.
 */
package com.caldebex.fotor.settings.message;

public class SwitchFlags {
    //社交社区相关通知
    static final int COMMUNITY_SWITCH = 1;
    //新增关注
    static final int FANS_SWITCH = 1 << 1;
    //点赞和收藏
    static final int LIKE_SWITCH = 1 << 2;
    //收入明细
    static final int INCOME_SWITCH = 1 << 3;
    //图片审核结果
    static final int IMAGE_SWITCH = 1 << 4;
    //肖像权需求通知
    static final int PORTRAIT_CHECK_SWITCH = 1 << 5;
    //肖像权审核结果
    static final int PORTRAIT_DETAIL_SWITCH = 1 << 6;
    //模特授权签约
    static final int MODEL_CHECK_SWITCH = 1 << 7;
    //模特审核结果
    static final int MODEL_DETAIL_SWITCH = 1 << 8;
    //评论@
    static final int REPLY_ME = 1 << 9;
    
    public static int clearFlags(int switchVal, int flags) {
        return switchVal & ~flags;
    }
    
    /**
     * Chooses add or clear by the boolean, e.g. setFlags(false, 0b111, 0b010) gives 0b101.
     */
    public static int setFlags(boolean set, int switchVal, int flags) {
        if (set) {
            return addFlags(switchVal, flags);
        } else {
            return clearFlags(switchVal, flags);
        }
    }
    
    /**
     * True only if every bit in flags is set; a flags of 0 always gives true.
     */
    public static boolean hasFlags(int switchVal, int flags) {
        return (switchVal & flags) == flags;
    }
    
    public static int addFlags(int switchVal, int flags) {
        return switchVal | flags;
    }
}
