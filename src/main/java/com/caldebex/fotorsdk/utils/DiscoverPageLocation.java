/*
 * Defines string tags that name the screen or list a set of works was opened from, plus two
 * suffixes, LOCATION_DETAIL and LOCATION_LIST. Both suffixes begin with an underscore, so
 * appending one to a tag, as in LOCATION_FEED_LIST + LOCATION_DETAIL, yields
 * "location_feed_list_detail". The class is final and its constructor is private, so INSTANCE is
 * the only object the code creates.
 */
package com.caldebex.fotorsdk.utils;

public final class DiscoverPageLocation {

    // 个人作品页面 我的
    public static final String LOCATION_PERSONAL_WORKS = "location_personal_works";
    // 个人作品页面 点过赞的人
    public static final String LOCATION_PERSONAL_FAV_WORKS = "location_personal_fav_works";
    // 个人作品页面 获得的奖励
    public static final String LOCATION_PERSONAL_REWARD = "location_personal_reward";
    // 搜索结果页面
    public static final String LOCATION_SEARCH_RESULT = "location_search_result";
    // 搜索结果全部列表
    public static final String LOCATION_SEARCH_RESULT_ALL = "location_search_result_all";
    //作品标签进入的界面
    public static final String LOCATION_TAG_WORKS = "location_tag_works";
    //AI生成进入的界面
    public static final String LOCATION_AI_WORKS = "location_ai_works";
    //推荐页进入的界面
    public static final String LOCATION_RECOMMEND_WORk = "location_recommend_work";
    //挑战赛热门-新作
    public static final String LOCATION_CHALLENG_WORKS_HOT = "location_challeng_works_hot";
    //挑战赛新作
    public static final String LOCATION_CHALLENG_WORKS_NEW = "location_challeng_works_new";
    //挑战赛我的
    public static final String LOCATION_CHALLENG_WORKS_MY = "location_challeng_works_my";
    //个人页面转发作品
    public static final String LOCATION_PERSONAL_REPOST_WORKS = "location_personal_repost_works";
    //查看挑战赛获奖作品
    public static final String LOCATION_CHALLENG_REWARD_WORKS = "location_challeng_reward_works";
    //个人页面-获奖作品历史记录
    public static final String LOCATION_CHALLENG_HISTORY_REWARD = "location_challeng_works_reward";
    //查看获赞页面
    public static final String LOCATION_FEED_LIST = "location_feed_list";

    /**
     * discover motion related fragment
     */
    public static final String LOCATION_DETAIL = "_detail";

    /**
     * discover motion related fragment
     */
    public static final String LOCATION_LIST = "_list";

    /**
     * Created once when the class is initialized; the class has no instance fields, so every
     * holder of this reference sees the same empty object.
     */
    public static final DiscoverPageLocation INSTANCE = new DiscoverPageLocation();

    /**
     * Private, so no code outside this class can create a second instance.
     */
    private DiscoverPageLocation() {

    }
}
