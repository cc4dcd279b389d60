package com.caldebex.fotor.main.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.caldebex.fotor.CommunityScreens;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.fotor.account.AccountEntranceActivity;
import android.view.View;
import com.caldebex.fotor.main.discover.search.DiscoverSearchActivity;
import com.caldebex.fotor.messagecenter.FoMessageCenterAct;
import com.caldebex.fotorsdk.api.pojo.LikeReq;
import com.caldebex.fotorsdk.api.pojo.SendCommentRequest;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.caldebex.fotorsdk.api.pojo.BaseResponseBean;
import com.caldebex.fotorsdk.api.pojo.LoadCommentsResp;
import com.caldebex.fotorsdk.api.pojo.SendCommentResp;
import android.widget.TextView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.UserTap;
import com.tradplus.ads.AppPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The Discover tab against the stand-in server: the feeds, a work's likes and comments, follows, messages, search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DiscoverCommunityTest extends CommunityScreens {

    @Test
    public void theRecommendTabListsAPostedWork() {
        signIn("Bea");
        post("Harbour lights at night", "harbour");
        signIn("Anna");
        MainActivity main = openDiscover();
        waitFor("the posted work on the recommend tab", () -> shownText(root(main), "Harbour lights at night") != null);
        save(main, "discover-recommend");
        UserTap.assertShown(shownText(rowOf(shownText(root(main), "Harbour lights at night")), "bea"));
    }

    @Test
    public void likingAWorkChangesItsCount() throws InterruptedException {
        signIn("Cole");
        String work = post("Lanterns over the river");
        signIn("Anna");
        ListWorksActivity list = openWork("Lanterns over the river");
        waitFor("the work in the list", () -> shownText(root(list), "Lanterns over the river") != null);
        View row = rowOf(shownText(root(list), "Lanterns over the river"));
        UserTap.tap(row.findViewById(R.id.likeIv));
        waitFor("the server to count the like", () -> likes(work) == 1);
        String oneLike = list.getString(R.string.works_like_count, "1");
        waitFor("the count on the row", () -> shownText(rowOf(shownText(root(list), "Lanterns over the river")), oneLike) != null);
        UserTap.assertShown(shownText(rowOf(shownText(root(list), "Lanterns over the river")), oneLike));
        save(list, "work-liked");

        Thread.sleep(2000); // the like button takes one tap in 2 s (real time)
        // the same 2 s on the app's clock, in which the like's animation plays out and gives the button back
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        UserTap.tap(rowOf(shownText(root(list), "Lanterns over the river")).findViewById(R.id.likeIv));
        waitFor("the server to drop the like", () -> likes(work) == 0);
    }

    @Test
    public void onAWorksPageAUserLikesItCommentsLikesACommentAndOpensItsRepliesAndSensitiveWordsAreRefused() {
        signIn("Dana");
        String work = post("Paper boats on a pond");
        String note = CommunityScreens.<BaseResponseBean<SendCommentResp>>call((api, c) -> api.postWorkComment(new SendCommentRequest("Folded from old maps", work), c)).getData().getId();
        call((api, c) -> api.replyComment(new SendCommentRequest(note, "Each one a different city", ""), c));
        signIn("Anna");
        ListWorksActivity list = openWork("Paper boats on a pond");
        waitFor("the work in the list", () -> shownText(root(list), "Paper boats on a pond") != null);
        UserTap.tap(rowOf(shownText(root(list), "Paper boats on a pond")).findViewById(R.id.commentIv));
        close(list);
        WorksDetailActivity detail = (WorksDetailActivity) startNext();
        waitFor("the work's detail", () -> shownText(root(detail), "Paper boats on a pond") != null);
        UserTap.assertShown(detail.findViewById(R.id.imageView));
        UserTap.assertShown(shownText(detail.findViewById(R.id.headLayout), "dana"));
        save(detail, "work-detail");

        // the work's like, in the page's header
        UserTap.tap(detail.findViewById(R.id.likeIv));
        waitFor("the server to count the like", () -> likes(work) == 1);

        send(detail, "What a calm evening");
        // a new row fades in (the list's item animator)
        waitFor("the comment in the list", () -> commentRow(detail, "What a calm evening") != null
                && commentRow(detail, "What a calm evening").getAlpha() == 1f);
        UserTap.assertShown(commentRow(detail, "What a calm evening").findViewById(R.id.content));
        save(detail, "work-commented");
        waitFor("the comment on the server", () -> "What a calm evening".equals(lastComment(work).getContent()));
        String sending = detail.getString(R.string.comment_sending);
        waitFor("the row to show it sent", () -> !sending.contentEquals(((TextView) commentRow(detail, "What a calm evening").findViewById(R.id.tvDate)).getText()));

        // the comment's own like, on its row
        UserTap.tap(commentRow(detail, "What a calm evening").findViewById(R.id.ivLike));
        waitFor("the server to count the comment's like", () -> lastComment(work).getLike_num() == 1);
        TextView commentLikes = commentRow(detail, "What a calm evening").findViewById(R.id.tvLikeNum);
        assertEquals("1", commentLikes.getText().toString());
        UserTap.assertShown(commentLikes);

        // another comment's replies, opened from its row
        UserTap.tap(commentRow(detail, "Folded from old maps").findViewById(R.id.viewMore));
        waitFor("the reply under the comment", () -> shownText(commentRow(detail, "Folded from old maps"), "Each one a different city") != null);
        UserTap.assertShown(shownText(commentRow(detail, "Folded from old maps"), "Each one a different city"));
        save(detail, "work-comment-replies");

        send(detail, "a badword here");
        String refused = detail.getString(R.string.comment_toast_error, "badword");
        waitFor("the refusal's message", () -> refused.equals(lastToast()));
        assertNull(commentRow(detail, "a badword here"));
    }

    /** The work page's row of the comment with the text, or null. */
    private static View commentRow(WorksDetailActivity detail, String text) {
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.commentRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.content);
            if (content != null && text.contentEquals(content.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Types a comment in the work's comment box and sends it, as the keyboard's send key does. */
    private static void send(WorksDetailActivity detail, String text) {
        if (detail.getSupportFragmentManager().findFragmentByTag("WorkCommentDialogFragment") == null) {
            UserTap.touch(detail.findViewById(R.id.inputComment));
        }
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("WorkCommentDialogFragment");
        EditText input = dialog.requireDialog().findViewById(R.id.inputComment);
        UserTap.assertShown(input);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followingAnAuthorFillsTheFollowingFeed() {
        signIn("Eli");
        post("Snow on the cedar branches");
        signIn("Finn");
        MainActivity main = openDiscover();
        waitFor("the work on the recommend tab", () -> shownText(root(main), "Snow on the cedar branches") != null);
        UserTap.tap(rowOf(shownText(root(main), "Snow on the cedar branches")).findViewById(R.id.tvNickName));
        PersonalActivity profile = (PersonalActivity) startNext();
        TextView followers = profile.findViewById(R.id.tv_follower_num);
        waitFor("the author's profile", () -> "0".contentEquals(followers.getText()));
        // the coins the author's work earned (data.json's publishing reward)
        TextView coins = profile.findViewById(R.id.tvTotalReward);
        assertEquals(com.caldebex.fotorsdk.utils.UtilsKt.formatThirdCount("5.000", true, true, false).toString(), coins.getText().toString());
        UserTap.assertShown(coins);
        UserTap.tap(profile.findViewById(R.id.tv_follow_btn));
        waitFor("the follower count", () -> "1".contentEquals(followers.getText()));
        UserTap.assertShown(followers);
        save(profile, "profile-followed");
        close(profile);

        tapTab(((DiscoverTabLayout) main.findViewById(R.id.tabLayout)).getTabView(1));
        DiscoverFeedFragment feed = (DiscoverFeedFragment) ((DiscoverFragment) main.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof DiscoverFragment).findFirst().get()).getFragments().get(1);
        feed.refresh();
        waitFor("the author's work on the following tab", () -> shownText(feed.requireView(), "Snow on the cedar branches") != null);
        save(main, "discover-following");
    }

    @Test
    public void anotherUsersCommentAppearsInTheMessagesAndOpensTheWork() {
        signIn("Ivy");
        String work = post("Kites over the dunes");
        signIn("Jon");
        call((api, c) -> api.likeWork(new LikeReq(1, work), c));
        call((api, c) -> api.postWorkComment(new SendCommentRequest("Lovely colours", work), c));
        signIn("Ivy");

        AppPrefs.setNewUser(app, false);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(main.findViewById(R.id.layoutProfile));
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(main.findViewById(R.id.home_action_message));
        FoMessageCenterAct messages = (FoMessageCenterAct) startNext();
        tapTab(((com.google.android.material.tabs.TabLayout) messages.findViewById(R.id.message_center_tabs)).getTabAt(2).view);
        waitFor("the comment in the Discover messages", () -> shownText(root(messages), "Lovely colours") != null);
        UserTap.assertShown(shownText(root(messages), "jon liked your work"));
        save(messages, "messages-discover");

        UserTap.tap(rowOf(shownText(root(messages), "Lovely colours")));
        shadowOf(Looper.getMainLooper()).idle();
        WorksDetailActivity detail = (WorksDetailActivity) startNext();
        waitFor("the work the message links to", () -> shownText(root(detail), "Kites over the dunes") != null);
    }

    @Test
    public void searchFindsWorksByAWord() {
        signIn("Kai");
        post("Glass kettle at sunrise", "kettle");
        signIn("Anna");
        MainActivity main = openDiscover();
        UserTap.tap(main.findViewById(R.id.actionBarSearch));
        close(main);
        DiscoverSearchActivity search = (DiscoverSearchActivity) startNext();
        EditText word = search.findViewById(R.id.editSearch);
        UserTap.assertShown(word);
        word.setText("kettle");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the work found", () -> listed(root(search), "Glass kettle at sunrise"));
        save(search, "search-results");

        // a word that finds nothing: the result page says so
        word.setText("zeppelin");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String nothing = search.getString(R.string.search_empty_result);
        waitFor("the empty result's words", () -> shownText(root(search), nothing) != null);
        UserTap.assertShown(shownText(root(search), nothing));
        save(search, "search-empty");
    }

    @Test
    public void postingSignedOutLeadsToTheSignInPage() {
        MainActivity main = openDiscover();
        UserTap.tap(main.findViewById(R.id.layoutSubmitBtn));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountEntranceActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The newest comment on a work, as the server lists them. */
    private static SendCommentResp lastComment(String work) {
        LoadCommentsResp comments = CommunityScreens.<BaseResponseBean<LoadCommentsResp>>call((api, c) -> api.getWorkCommentList(work, "", 20, c)).getData();
        return comments.getComments().isEmpty() ? new SendCommentResp() : comments.getComments().get(0);
    }
}
