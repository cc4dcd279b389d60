/*
 * Holds hot tags and recommended users in static lists shared by all callers. Hot tags are handed
 * out as a copy. Users are shuffled in place on each request, then up to three are returned from a
 * copy.
 */
package com.caldebex.fotor.search;

import com.caldebex.fotor.post.entities.UserBean;
import com.caldebex.fotor.search.entity.SearchHotTagsResp.SearchHotTagsRespData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SearchRecommendCache {

    private static Map<Integer, Integer> indexCache = new HashMap<>();
    private static List<UserBean> recommendedUsers = new ArrayList<>();
    private static List<SearchHotTagsRespData> hotTags = new ArrayList<>();


    public static List<SearchHotTagsRespData> getHotTags() {
        return new ArrayList<>(hotTags);
    }



    public static List<UserBean> getRecommendedUsers() {
        Collections.shuffle(recommendedUsers);
        final int DEFAULT_COUNT = 3;

        int size = recommendedUsers.size();

        List<UserBean> toDisplay = new ArrayList<>(recommendedUsers);
        // With three or fewer users, all of them are returned in shuffled order.
        if (size <= DEFAULT_COUNT) {
            return toDisplay;
        } else {
            int randomStartIndex;
            // nextInt(size - 4) gives starts from 0 to size - 5, so with 6 users the window is
            // 0..2 or 1..3; with 4 users the start is 0.
            if (size - DEFAULT_COUNT - 1 > 0) {
                randomStartIndex = new Random().nextInt(size - DEFAULT_COUNT - 1);
            } else {
                randomStartIndex = 0;
            }
            return toDisplay.subList(randomStartIndex, randomStartIndex + DEFAULT_COUNT);
        }
    }
}
