package com.caldebex.fotor.contest;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.caldebex.fotor.CommunityScreens;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.comment.CommentActivity;
import com.caldebex.fotor.contest.detail.ContestDetailActivity;
import com.caldebex.fotor.social.SocialActivity;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.UserTap;
import com.tradplus.ads.AppPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The Profile tab's "Photo contests" community against the stand-in server: its Community, Contests and Me tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PhotoContestsTest extends CommunityScreens {

    /** Opens Profile tab › "Photo contests" as a signed-in user taps it. */
    private SocialActivity openContests(String name) {
        signIn(name);
        AppPrefs.setNewUser(app, false);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(main.findViewById(R.id.layoutProfile));
        waitFor("the Photo contests row", () -> shownText(root(main), main.getString(R.string.photography_competition)) != null);
        while (shadowOf(app).getNextStartedActivity() != null) continue; // the start's own pages (the subscribe offer)
        UserTap.touch(rowOf(shownText(root(main), main.getString(R.string.photography_competition))));
        return (SocialActivity) startNext();
    }

    /** A pager tab: the strip's tab around its title. */
    private static View tab(android.app.Activity screen, int title) {
        return (View) shownText(root(screen), screen.getString(title)).getParent();
    }

    /** A shown text within the screen's width (not on a page beside the current one), or null. */
    private static android.widget.TextView onScreen(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            return at[0] >= 0 && at[0] < root.getRootView().getWidth() ? (android.widget.TextView) root : null;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView found = onScreen(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A page tab of the Community tab (Following, Community). */
    private static View feedPage(SocialActivity social, int title) {
        return (View) shownText(social.findViewById(R.id.home_feed_pager_tabstrip), social.getString(title)).getParent();
    }

    @Test
    public void theContestsTabListsContestsAndAnEndedOneShowsItsWinnersAndPhotos() {
        SocialActivity social = openContests("Lin");
        tapTab(tab(social, R.string.contest_events));
        waitFor("the contests on the Contests tab", () -> shownText(root(social), "WINTER QUIET") != null);
        UserTap.assertShown(shownText(root(social), "WINTER QUIET"));
        save(social, "contests-list");

        UserTap.tap(rowOf(shownText(root(social), "WINTER QUIET")));
        ContestDetailActivity contest = (ContestDetailActivity) startNext();
        // an ended contest opens on its winners: each with its author and the jury's remark
        waitFor("the winners of the ended contest", () -> shownText(root(contest), "Calm and exact") != null);
        UserTap.assertShown(shownText(root(contest), "Calm and exact"));
        UserTap.assertShown(shownText(root(contest), "Ravi Shutter"));
        save(contest, "contest-winners");

        // its All tab shows every photo entered
        tapTab(tab(contest, R.string.contest_tab_all));
        ViewPager pages = contest.findViewById(R.id.contest_view_pager);
        View all = pages.getChildAt(pages.getCurrentItem());
        waitFor("the contest's photos", () -> all.findViewById(R.id.contest_detail_photo_imageview) != null);
        UserTap.assertShown(all.findViewById(R.id.contest_detail_photo_imageview));
        save(contest, "contest-photos");
    }

    @Test
    public void onTheCommunityTabAUserFavouritesAndFollowsAndCommentsOnTheFollowedAuthorsPhoto() {
        SocialActivity social = openContests("Mae");
        tapTab(feedPage(social, R.string.feed_page_title));
        waitFor("the photos on the Community page", () -> shownText(root(social), "Keys on the table") != null);
        View row = rowOf(shownText(root(social), "Keys on the table"));
        UserTap.tap(row.findViewById(R.id.favorite_btn));
        waitFor("the favourite counted", () -> shownText(row, "1 like") != null);
        UserTap.tap(row.findViewById(R.id.user_follow_btn));
        waitFor("the author followed", () -> shownText(row, social.getString(R.string.follow_following)) != null);
        save(social, "community-favourite-follow");
        close(social);

        // on coming back, the Following page shows the followed author's photos; the user comments on one
        SocialActivity again = openContests("Mae");
        waitFor("the followed author's photos on the Following page", () -> onScreen(root(again), "Keys on the table") != null);
        UserTap.tap(rowOf(onScreen(root(again), "Keys on the table")).findViewById(R.id.comment_btn));
        android.widget.EditText input = again.findViewById(R.id.comment_input_view);
        UserTap.tap(input);
        input.setText("Lovely light on the keys");
        UserTap.tap(again.findViewById(R.id.comment_send_btn));
        waitFor("the comment under the photo", () -> onScreen(root(again), "Lovely light on the keys") != null);
        UserTap.assertShown(onScreen(root(again), "Lovely light on the keys"));
        save(again, "community-commented");

        // the comments open from their preview, on their own page
        UserTap.tap(rowOf(onScreen(root(again), "Lovely light on the keys")).findViewById(R.id.comment_list_view));
        CommentActivity comments = (CommentActivity) startNext();
        waitFor("the comment on the comments page", () -> shownText(root(comments), "Lovely light on the keys") != null);
        UserTap.assertShown(shownText(root(comments), "Lovely light on the keys"));
        save(comments, "community-comments");
    }

    @Test
    public void theMeTabShowsTheUsersPageAndTheOnesTheyFollow() {
        SocialActivity social = openContests("Zoe");
        tapTab(feedPage(social, R.string.feed_page_title));
        // (another author than the other test's: the app keeps its follows in memory across tests)
        waitFor("the photos on the Community page", () -> shownText(root(social), "Bicycle in the rain") != null);
        View row = rowOf(shownText(root(social), "Bicycle in the rain"));
        UserTap.tap(row.findViewById(R.id.user_follow_btn));
        waitFor("the author followed", () -> shownText(row, social.getString(R.string.follow_following)) != null);

        tapTab(tab(social, R.string.social_tab_personal));
        // the Me tab shows the user's page; its Following count opens the users they follow
        android.widget.TextView name = social.findViewById(R.id.homepage_nickname);
        waitFor("the user's name on the Me tab", () -> "zoe".contentEquals(name.getText()));
        UserTap.assertShown(name);
        save(social, "contests-me");
        UserTap.tap(social.findViewById(R.id.homepage_followed));
        android.app.Activity follows = startNext();
        waitFor("the followed user in the list", () -> shownText(root(follows), "Ravi Shutter") != null);
        UserTap.assertShown(shownText(root(follows), "Ravi Shutter"));
        save(follows, "contests-me-following");
    }
}
