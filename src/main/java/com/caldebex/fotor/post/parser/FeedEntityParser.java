/*
 * Turns one feed JSON object into a typed feed item and appends it to a list, or drops it.
 * parseFeed() picks a parser from the top-level type and, for feed objects, from the numeric
 * content type. Each private parser deserializes the object with the given Gson and applies its
 * own content checks. It returns null on failure and logs JSON syntax errors. Kept items receive
 * the page flag and, for feed objects, the content type.
 */
package com.caldebex.fotor.post.parser;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.post.entities.IFeedBase;
import com.caldebex.fotor.post.entities.UserListBean;
import com.caldebex.fotor.post.entities.feed.FeedAuthorEntity;
import com.caldebex.fotor.post.entities.feed.FeedFollowEntity;
import com.caldebex.fotor.post.entities.feed.FeedForwardEntity;
import com.caldebex.fotor.post.entities.feed.FeedInspireEntity;
import com.caldebex.fotor.post.entities.feed.FeedPGCEntity;
import com.caldebex.fotor.post.entities.feed.FeedPhotographerEntity;
import com.caldebex.fotor.post.entities.feed.FeedTopicEntity;
import com.caldebex.fotor.post.entities.feed.PhotoBean;
import com.caldebex.fotor.post.entities.feed.PhotographerContentEntity;
import com.caldebex.fotor.post.entities.recommend.RecommendUserDecorator;
import com.caldebex.fotor.post.entities.recommend.RecommendUsersEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class FeedEntityParser {

    private static LoggerFactory.Logger LOG = LoggerFactory.createLogger(FeedEntityParser.class.getSimpleName(),
            LoggerFactory.LoggerType.CONSOLE);

    /**
     * Author feeds are kept only when their content has at least one photo; a syntax error is
     * logged and yields null.
     */
    private static IFeedBase parseAuthorFeed(Gson parser, JsonObject obj) {
        try {
            FeedAuthorEntity feedItem = parser.fromJson(obj.toString(), FeedAuthorEntity.class);
            List<PhotoBean> photos = feedItem.getContent().getPhotos();
            return photos != null && photos.size() > 0 ? feedItem : null;
        } catch (JsonSyntaxException e) {
            LOG.error("parse feed author entity error.");
        }
        return null;
    }

    public static void parseFeed(List<IFeedBase> items, String pageFlag, Gson parser, JsonObject obj) {
        IFeedBase item = null;
        int contentType = 100;
        // Each object must carry a string type; anything other than "feed" or "recommend" adds
        // nothing.
        String type = obj.get("type").getAsString();
        if ("feed".equals(type)) {
            JsonObject contentObj = obj.get("content").getAsJsonObject();
            // The content type picks a parser by band: 150 goes to parseAuthorFeed, 203 to
            // parseHotFeed, 350 to parsePgcFeed and 401 to parsePhotographerFeed. Values such as
            // 100, 200, 300, 400 or 402 match no branch and add nothing.
            contentType = contentObj.get("type").getAsInt();
            if (contentType > 100 && contentType < 200) {
                // Within 101 to 199, 103 and 104 have their own parsers and every other value is
                // read as an author feed.
                if (103 == contentType) {
                    item = parseFollowFeed(parser, obj);
                } else if (104 == contentType) {
                    item = parseForwardFeed(parser, obj);
                } else {
                    item = parseAuthorFeed(parser, obj);
                }
            } else if (contentType > 200 && contentType < 300) {
                // Within 201 to 299, 201 and 202 have their own parsers and the rest are read as
                // hot feeds.
                if (201 == contentType) {
                    item = parseInspireFeed(parser, obj);
                } else if (202 == contentType) {
                    item = parseTopicFeed(parser, obj);
                } else {
                    item = parseHotFeed(parser, obj);
                }
            } else if (contentType > 300 && contentType < 400) {
                item = parsePgcFeed(parser, obj);
            } else if (contentType >= 400 && 401 == contentType) {
                item = parsePhotographerFeed(parser, obj);
            }
            if (item != null) {
                // Only items built from feed objects get the content type set here.
                item.mContentType = contentType;
            }
        } else if ("recommend".equals(type)) {
            JsonObject recommendObj = obj.get("recommend").getAsJsonObject();
            String recommendType = recommendObj.get("type").getAsString();
            // Only user_list recommendations are parsed; the recommend object and its type field
            // must exist.
            if ("user_list".equals(recommendType)) {
                item = parseRecommendFeed(parser, obj);
            }
        }
        if (item != null) {
            // Items dropped by a parser are never appended, so the list grows by zero or one per
            // call.
            item.setPageFlag(pageFlag);
            items.add(item);
        }
    }

    /**
     * Photographer feeds are kept whenever their content object is present, with no photo check.
     */
    private static IFeedBase parsePhotographerFeed(Gson parser, JsonObject obj) {
        try {
            FeedPhotographerEntity feedItem = parser.fromJson(obj.toString(), FeedPhotographerEntity.class);
            PhotographerContentEntity contentEntity = feedItem.getContent();
            if (contentEntity == null) {
                return null;
            }
            return feedItem;
        } catch (JsonSyntaxException e) {
            LOG.error("parse author photographer error");
            return null;
        }
    }

    /**
     * Follow feeds are kept only when their content has at least one photo.
     */
    private static IFeedBase parseFollowFeed(Gson parser, JsonObject obj) {
        try {
            FeedFollowEntity feed = parser.fromJson(obj.toString(), FeedFollowEntity.class);
            List<PhotoBean> photos = feed.getContent().getPhotos();
            if (photos != null && photos.size() > 0) {
                return feed;
            }
            return null;
        } catch (JsonSyntaxException e) {
            LOG.error("parse feed author entity error.");
        }
        return null;
    }

    /**
     * Forward feeds are read as FeedForwardEntity and held through its FeedFollowEntity type. They
     * are kept only with content, an author and at least one photo.
     */
    private static IFeedBase parseForwardFeed(Gson parser, JsonObject obj) {
        try {
            FeedFollowEntity feed = parser.fromJson(obj.toString(), FeedForwardEntity.class);
            if (feed != null && feed.getContent() != null && feed.getContent().getAuthor() != null) {
                List<PhotoBean> photos = feed.getContent().getPhotos();
                if (photos != null && photos.size() > 0) {
                    return feed;
                }
            }
            return null;
        } catch (JsonSyntaxException e) {
            LOG.error("parse feed author entity error.");
        }
        return null;
    }

    /**
     * Hot feeds reuse the author entity but skip the photo check, so a photo-less item is still
     * kept.
     */
    private static IFeedBase parseHotFeed(Gson parser, JsonObject obj) {
        try {
            FeedAuthorEntity feedItem = parser.fromJson(obj.toString(), FeedAuthorEntity.class);
            return feedItem;
        } catch (JsonSyntaxException e) {
            LOG.error("parse feed hot data error.");
        }
        return null;
    }

    /**
     * Inspire feeds need at least one photo in their content.
     */
    private static IFeedBase parseInspireFeed(Gson parser, JsonObject obj) {
        try {
            FeedInspireEntity inspireEntity = parser.fromJson(obj.toString(), FeedInspireEntity.class);
            List<ContestJsonObjects.InsipiationPhotoData> photos = inspireEntity.getContent().getPhotos();
            if (photos != null && photos.size() > 0) {
                return inspireEntity;
            }
            return null;
        } catch (JsonSyntaxException e) {
            LOG.error("parse feed inspire data error.");
        }
        return null;
    }

    /**
     * PGC feeds are kept as deserialized, with no content check.
     */
    private static IFeedBase parsePgcFeed(Gson parser, JsonObject obj) {
        try {
            FeedPGCEntity pgcEntity = parser.fromJson(obj.toString(), FeedPGCEntity.class);
            return pgcEntity;
        } catch (JsonSyntaxException e) {
            LOG.error("parse feed pgc data error");
        }
        return null;
    }

    /**
     * Recommended users are wrapped in a RecommendUserDecorator, and only when the recommend block
     * lists at least one user.
     */
    private static IFeedBase parseRecommendFeed(Gson parser, JsonObject obj) {
        try {
            RecommendUsersEntity feed = parser.fromJson(obj.toString(), RecommendUsersEntity.class);
            RecommendUsersEntity.RecommendBean recommendBean = feed.getRecommend();
            if (recommendBean != null) {
                List<UserListBean> users = recommendBean.getUser_list();
                if (users != null && users.size() > 0) {
                    return new RecommendUserDecorator(feed);
                }
            }
            return null;
        } catch (JsonSyntaxException e) {
            LOG.error("parse feed recommend user error.");
        }
        return null;
    }

    /**
     * Topic feeds are kept as deserialized, with no content check.
     */
    private static IFeedBase parseTopicFeed(Gson parser, JsonObject obj) {
        try {
            FeedTopicEntity topicEntity = parser.fromJson(obj.toString(), FeedTopicEntity.class);
            return topicEntity;
        } catch (JsonSyntaxException e) {
            LOG.error("parse topic data error.");
        }
        return null;
    }
}
