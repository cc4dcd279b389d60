package com.caldebex.fotor.post.entities.feed;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * The body of a column (article) card: its type line, title, cover image and the article's web page.
 */
public class FeedPGCContentEntity implements INonProguard {
    private String typeDesc;
    private String title;
    private String imageUrl;
    private String articleUrl;

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    @Override
    public String toString() {
        return "FeedPGCContentEntity{typeDesc='" + typeDesc + "', title='" + title + "', imageUrl='" + imageUrl
                + "', articleUrl='" + articleUrl + "'}";
    }
}
