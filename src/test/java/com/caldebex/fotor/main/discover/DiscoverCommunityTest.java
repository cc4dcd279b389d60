/*
 * Drives the community screens from end to end under Robolectric, on a fixed 411×891 dp screen
 * with native graphics so that rendered bitmaps hold real pixels. Each test signs in as one or
 * more users, seeds works, comments and likes through the API client, then signs in as the viewer
 * and acts through the UI with UserTap. It checks both what is shown and what the server then
 * records. Content is always posted before the viewer signs in, and each screen a tap opens is
 * picked up with startNext before it is examined. Three private helpers support this: popupView
 * finds views in popup windows through reflection, commentRow scans the work page's comment list,
 * and send drives the comment dialog.
 */
package com.caldebex.fotor.main.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.caldebex.fotor.CommunityScreens;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotorsdk.widget.CommonFotorAlertDialog;
import com.google.gson.JsonObject;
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

/** The Discover tab against the stand-in server: the feeds to their end, a work's likes, comments, reposts, menu and paid download, follows, blocks, messages, search (Discover's and Home's), a card's rounded corners. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DiscoverCommunityTest extends CommunityScreens {

    @Test
    public void theRecommendTabListsAPostedWork() {
        // The work is posted with a tag word so it reaches the recommend tab. The final assertion
        // looks for the author's name as lower-case "bea" inside the same row as the title, so it
        // checks the row's author line and not just any text on the screen.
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
        // post returns the work's id, which the later checks pass to likes(work) to read the
        // server's count directly.
        String work = post("Lanterns over the river");
        signIn("Anna");
        ListWorksActivity list = openWork("Lanterns over the river");
        waitFor("the work in the list", () -> shownText(root(list), "Lanterns over the river") != null);
        View row = rowOf(shownText(root(list), "Lanterns over the river"));
        // Each rowOf(shownText(...)) lookup is repeated inside the polled conditions rather than
        // reusing this row, so the checks still find the title's row if the list rebinds its views
        // after the like.
        UserTap.tap(row.findViewById(R.id.likeIv));
        waitFor("the server to count the like", () -> likes(work) == 1);
        // The expected label comes from the app's own works_like_count format applied to "1", so
        // the check follows whatever wording and layout the resource gives the count.
        String oneLike = list.getString(R.string.works_like_count, "1");
        waitFor("the count on the row", () -> shownText(rowOf(shownText(root(list), "Lanterns over the river")), oneLike) != null);
        UserTap.assertShown(shownText(rowOf(shownText(root(list), "Lanterns over the river")), oneLike));
        save(list, "work-liked");

        Thread.sleep(2000); // the like button takes one tap in 2 s (real time)
        // the same 2 s on the app's clock, in which the like's animation plays out and gives the button back
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // This second tap toggles the like off. Made before both clocks have passed their 2 s, it
        // would meet the button's cooldown, and the server count would stay at 1 until the wait
        // gave up.
        UserTap.tap(rowOf(shownText(root(list), "Lanterns over the river")).findViewById(R.id.likeIv));
        waitFor("the server to drop the like", () -> likes(work) == 0);
    }

    @Test
    public void onAWorksPageAUserLikesItCommentsLikesACommentAndOpensItsRepliesAndSensitiveWordsAreRefused() throws Exception {
        signIn("Dana");
        String work = post("Paper boats on a pond");
        // The top-level comment is created as Dana through the API, and the id from the response's
        // data becomes the target of the reply in the next call. The explicit type witness lets
        // call return the typed response so getData and getId compile.
        String note = CommunityScreens.<BaseResponseBean<SendCommentResp>>call((api, c) -> api.postWorkComment(new SendCommentRequest("Folded from old maps", work), c)).getData().getId();
        call((api, c) -> api.replyComment(new SendCommentRequest(note, "Each one a different city", ""), c));
        signIn("Anna");
        ListWorksActivity list = openWork("Paper boats on a pond");
        waitFor("the work in the list", () -> shownText(root(list), "Paper boats on a pond") != null);
        UserTap.tap(rowOf(shownText(root(list), "Paper boats on a pond")).findViewById(R.id.commentIv));
        // The list is closed before the next started activity is taken, leaving the detail page as
        // the screen under test.
        close(list);
        WorksDetailActivity detail = (WorksDetailActivity) startNext();
        waitFor("the work's detail", () -> shownText(root(detail), "Paper boats on a pond") != null);
        // the comment icon opens the page with its comment box open; the user closes it with back
        waitFor("the comment box", () -> detail.getSupportFragmentManager().findFragmentByTag("WorkCommentDialogFragment") != null);
        ((androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("WorkCommentDialogFragment")).requireDialog().onBackPressed();
        // Idling the main looper lets the dialog's dismissal run to completion before the header
        // views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.assertShown(detail.findViewById(R.id.imageView));
        UserTap.assertShown(shownText(detail.findViewById(R.id.headLayout), "dana"));
        save(detail, "work-detail");

        // the work's like, in the page's header
        UserTap.tap(detail.findViewById(R.id.likeIv));
        waitFor("the server to count the like", () -> likes(work) == 1);

        // send reopens the comment box by touching the page's input, because back closed the
        // dialog that the comment icon had opened.
        send(detail, "What a calm evening");
        // a new row fades in (the list's item animator)
        waitFor("the comment in the list", () -> commentRow(detail, "What a calm evening") != null
                && commentRow(detail, "What a calm evening").getAlpha() == 1f);
        UserTap.assertShown(commentRow(detail, "What a calm evening").findViewById(R.id.content));
        save(detail, "work-commented");
        // The server is checked only after the row shows. The date line then shows comment_sending
        // until the app has the server's answer, so the next wait confirms that the row left its
        // sending state.
        waitFor("the comment on the server", () -> "What a calm evening".equals(lastComment(work).getContent()));
        String sending = detail.getString(R.string.comment_sending);
        waitFor("the row to show it sent", () -> !sending.contentEquals(((TextView) commentRow(detail, "What a calm evening").findViewById(R.id.tvDate)).getText()));

        // the comment's own like, on its row
        UserTap.tap(commentRow(detail, "What a calm evening").findViewById(R.id.ivLike));
        // lastComment reads the first comment the server lists, which is the one just sent, so its
        // like_num reflects this tap.
        waitFor("the server to count the comment's like", () -> lastComment(work).getLike_num() == 1);
        TextView commentLikes = commentRow(detail, "What a calm evening").findViewById(R.id.tvLikeNum);
        // Unlike the work's count, the comment's like count is plain digits, so the exact text "1"
        // is compared.
        assertEquals("1", commentLikes.getText().toString());
        UserTap.assertShown(commentLikes);

        // another comment's replies, opened from its row
        UserTap.tap(commentRow(detail, "Folded from old maps").findViewById(R.id.viewMore));
        waitFor("the reply under the comment", () -> shownText(commentRow(detail, "Folded from old maps"), "Each one a different city") != null);
        UserTap.assertShown(shownText(commentRow(detail, "Folded from old maps"), "Each one a different city"));
        save(detail, "work-comment-replies");

        // A comment holding a listed sensitive word is refused. The toast names the word through
        // comment_toast_error, and assertNull shows that no row was added for it.
        send(detail, "a badword here");
        String refused = detail.getString(R.string.comment_toast_error, "badword");
        waitFor("the refusal's message", () -> refused.equals(lastToast()));
        assertNull(commentRow(detail, "a badword here"));

        reportViolence(detail, detail.findViewById(R.id.moreIv), "work-page-reported");
        // The report reaches the server, which stores "1" as the work's reason after Violence is
        // chosen.
        assertEquals("1", api.server.community.reportReason(work));
    }

    /** Reports a work as violence from its ⋯ menu: the user is told it was sent and the reasons close. */
    private void reportViolence(android.app.Activity page, View more, String screen) throws ReflectiveOperationException {
        UserTap.tap(more);
        UserTap.tap(popupView(R.id.report));
        // The Violence view is kept so the wait can also confirm that its popup closed after the
        // tap.
        View violence = popupView(R.id.Violence);
        UserTap.tap(violence);
        String reported = page.getString(R.string.str_report_success);
        waitFor("the report's message and the reasons closed", () -> reported.equals(lastToast()) && !violence.isShown());
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // save returns the captured screen with the toast drawn over it, and that bitmap is
        // sampled for the ground colour.
        android.graphics.Bitmap seen = save(page, screen, toast);
        // its words light on its own ground, as seen just inside its foot over the page
        int ground = seen.getPixel(seen.getWidth() / 2, seen.getHeight() - toastYOffset(page) - 2);
        // Color.luminance runs from 0 for black to 1 for white, so the text must be much lighter
        // than its ground. White text (1.0) on a ground of 0.3 gives 0.7 and passes, while the
        // same text on mid-grey at 0.6 gives 0.4 and fails.
        assertTrue(android.graphics.Color.luminance(((TextView) toast.getView().findViewById(R.id.toastMessage)).getCurrentTextColor()) - android.graphics.Color.luminance(ground) > 0.5f);
    }

    /** The work page's row of the comment with the text, or null. */
    private static View commentRow(WorksDetailActivity detail, String text) {
        // Only attached children are scanned, so a comment scrolled out of view yields null just
        // as an absent one does.
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.commentRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.content);
            // Children without a content view are skipped, and contentEquals matches the whole
            // displayed text, not a part of it.
            if (content != null && text.contentEquals(content.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Types a comment in the work's comment box and sends it, as the keyboard's send key does. */
    private static void send(WorksDetailActivity detail, String text) {
        // The dialog fragment exists only while the comment box is open. Touching the page's
        // inputComment opens it, and a second send reuses an open box.
        if (detail.getSupportFragmentManager().findFragmentByTag("WorkCommentDialogFragment") == null) {
            UserTap.touch(detail.findViewById(R.id.inputComment));
        }
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("WorkCommentDialogFragment");
        // The dialog's own field shares the id inputComment with the page's entry point, so it is
        // looked up in the dialog's window.
        EditText input = dialog.requireDialog().findViewById(R.id.inputComment);
        UserTap.assertShown(input);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Idling runs the send and the list update queued by the editor action before the caller
        // starts polling.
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
        // The follower count reading "0" marks the author's profile as loaded before anything is
        // tapped.
        waitFor("the author's profile", () -> "0".contentEquals(followers.getText()));
        // the coins the author's work earned (data.json's publishing reward)
        TextView coins = profile.findViewById(R.id.tvTotalReward);
        // The expected coins go through the app's formatThirdCount with the profile's flags, so
        // the comparison does not depend on how the number is written.
        assertEquals(com.caldebex.fotorsdk.utils.UtilsKt.formatThirdCount("5.000", true, true, false).toString(), coins.getText().toString());
        UserTap.assertShown(coins);
        UserTap.tap(profile.findViewById(R.id.tv_follow_btn));
        waitFor("the follower count", () -> "1".contentEquals(followers.getText()));
        UserTap.assertShown(followers);
        save(profile, "profile-followed");
        // its ⋯ menu: Follow (now Unfollow), Block and Cancel on their own ground
        UserTap.tap(profile.findViewById(R.id.iv_more_menu));
        UserTap.assertShown(profile.findViewById(R.id.tv_more_shield));
        save(profile, "profile-more");
        UserTap.tap(profile.findViewById(R.id.tv_more_cancel));
        // Closing the profile returns to the main screen whose Discover tabs are used next.
        close(profile);

        // Tab index 1 is the following feed, the one this test fills by following the author.
        tapTab(((DiscoverTabLayout) main.findViewById(R.id.tabLayout)).getTabView(1));
        // The following feed is DiscoverFragment's second child fragment. It loaded before the
        // follow, so refresh makes it fetch again.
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
        // The like and the comment are both sent as Jon. The like yields the "jon liked your work"
        // message checked below, and the comment yields the row that is tapped.
        call((api, c) -> api.likeWork(new LikeReq(1, work), c));
        call((api, c) -> api.postWorkComment(new SendCommentRequest("Lovely colours", work), c));
        signIn("Ivy");

        // The user is marked as not new before MainActivity starts, in the same way the home
        // search test starts it.
        AppPrefs.setNewUser(app, false);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(main.findViewById(R.id.layoutProfile));
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(main.findViewById(R.id.home_action_message));
        FoMessageCenterAct messages = (FoMessageCenterAct) startNext();
        // Tab index 2 of the message centre holds the Discover messages, where community likes and
        // comments are listed.
        tapTab(((com.google.android.material.tabs.TabLayout) messages.findViewById(R.id.message_center_tabs)).getTabAt(2).view);
        waitFor("the comment in the Discover messages", () -> shownText(root(messages), "Lovely colours") != null);
        UserTap.assertShown(shownText(root(messages), "jon liked your work"));
        save(messages, "messages-discover");

        // Tapping the comment's message row opens the work detail page, which must show the work
        // that the message refers to.
        UserTap.tap(rowOf(shownText(root(messages), "Lovely colours")));
        shadowOf(Looper.getMainLooper()).idle();
        WorksDetailActivity detail = (WorksDetailActivity) startNext();
        waitFor("the work the message links to", () -> shownText(root(detail), "Kites over the dunes") != null);
    }

    @Test
    public void theCommunityMessagesLoadInAMessageScreenRestoredFromItsSavedState() {
        signIn("Lena");
        String work = post("Tulips in the rain");
        signIn("Milo");
        call((api, c) -> api.postWorkComment(new SendCommentRequest("Bright petals", work), c));
        signIn("Lena");

        Intent intent = new Intent(app, FoMessageCenterAct.class);
        // The controller is built directly, instead of through start, so the test can drive the
        // activity's lifecycle itself.
        org.robolectric.android.controller.ActivityController<FoMessageCenterAct> first =
                org.robolectric.Robolectric.buildActivity(FoMessageCenterAct.class, intent).setup();
        tapTab(((com.google.android.material.tabs.TabLayout) first.get().findViewById(R.id.message_center_tabs)).getTabAt(2).view);
        waitFor("the comment in the Discover messages", () -> shownText(root(first.get()), "Bright petals") != null);

        // the system ends the app in the background and later brings the screen back from its saved state
        android.os.Bundle state = new android.os.Bundle();
        // The state is saved between pause and stop and the activity is destroyed, which is the
        // system's order when it ends a backgrounded app.
        first.pause().saveInstanceState(state).stop().destroy();
        org.robolectric.android.controller.ActivityController<FoMessageCenterAct> restored =
                org.robolectric.Robolectric.buildActivity(FoMessageCenterAct.class, intent).setup(state);
        try {
            FoMessageCenterAct messages = restored.get();
            com.google.android.material.tabs.TabLayout tabs = messages.findViewById(R.id.message_center_tabs);
            // Switching to tab 0 and back to 2 has the Discover messages tab chosen by a tap in
            // the restored screen, whichever tab the bundle restored.
            tapTab(tabs.getTabAt(0).view);
            tapTab(tabs.getTabAt(2).view);
            waitFor("the comment in the restored Discover messages", () -> shownText(root(messages), "Bright petals") != null);
        } finally {
            // The restored activity is torn down even if the wait fails, so it does not outlive
            // the test.
            restored.pause().stop().destroy();
        }
    }

    @Test
    public void searchFindsWorksByAWord() {
        signIn("Kai");
        post("Glass kettle at sunrise", "kettle");
        signIn("Anna");
        MainActivity main = openDiscover();
        UserTap.tap(main.findViewById(R.id.actionBarSearch));
        // The main screen is closed so that the search activity opened by the tap is the next one
        // taken.
        close(main);
        DiscoverSearchActivity search = (DiscoverSearchActivity) startNext();
        EditText word = search.findViewById(R.id.editSearch);
        UserTap.assertShown(word);
        word.setText("kettle");
        // The editor action is sent as the keyboard's search key would send it. The results are
        // awaited with listed, not shownText.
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
    public void theHotFeedScrolledToItsEndShowsEachWorkOnceAndItsEndRow() {
        signIn("Noor");
        // There are twenty-one works, one more than the 20 the blocking test asks of the hot feed,
        // so with pages of that size the end needs more than one load.
        for (int i = 1; i <= 21; i++) post("Noor's sketch no. " + i);
        signIn("Anna");
        MainActivity main = openDiscover();
        waitFor("the feed", () -> shownText(root(main), "Noor's sketch") != null);
        // The feed is the RecyclerView holding a Noor row, found through the row's parent so the
        // test needs no view id.
        androidx.recyclerview.widget.RecyclerView feed = (androidx.recyclerview.widget.RecyclerView) rowOf(shownText(root(main), "Noor's sketch")).getParent();
        String end = main.getString(R.string.load_more_no_more_data);
        // the user scrolls on until the end row shows
        waitFor("the feed's end row", () -> {
            // Scrolling inside the polled condition moves to the newest last item on every check,
            // which keeps load-more going until the end row appears.
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            return shownText(feed, end) != null;
        });
        // each work once: Noor's 21 among them
        java.util.List<?> works = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) feed.getAdapter()).getData();
        java.util.Set<String> ids = new java.util.HashSet<>();
        // Only Noor's works go into the set, and duplicates collapse, so 21 means every one of her
        // works arrived.
        for (Object w : works) if (((com.caldebex.fotorsdk.api.pojo.WorksItem) w).getBrief().startsWith("Noor's")) ids.add(((com.caldebex.fotorsdk.api.pojo.WorksItem) w).getWork_id());
        assertEquals(21, ids.size());
        // The whole list must have distinct ids. If a page were appended twice, the list would
        // hold more entries than distinct ids, and the counts would differ.
        assertEquals(works.size(), works.stream().map(w -> ((com.caldebex.fotorsdk.api.pojo.WorksItem) w).getWork_id()).distinct().count());
        UserTap.assertShown(shownText(feed, end));
        save(main, "discover-feed-end");
    }

    @Test
    public void blockingAnAuthorFromTheirWorksMenuTakesTheirWorksOutOfTheFeed() throws Exception {
        signIn("Omar");
        String work = post("Copper roofs in the snow");
        signIn("Quinn");
        post("Kelp forest at dawn");
        signIn("Anna");
        ListWorksActivity list = openWork("Copper roofs in the snow");
        waitFor("the work in the list", () -> shownText(root(list), "Copper roofs in the snow") != null);
        UserTap.tap(rowOf(shownText(root(list), "Copper roofs in the snow")).findViewById(R.id.moreIv));
        // the menu's report reasons, readable over the dimmed page; Cancel closes them and the menu
        UserTap.tap(popupView(R.id.report));
        UserTap.assertShown(popupView(R.id.Violence));
        save(list, "work-report-reasons");
        UserTap.tap(popupView(R.id.cancel));
        // Cancel closed the menu as well, so it is opened again to reach the dislike entry.
        UserTap.tap(rowOf(shownText(root(list), "Copper roofs in the snow")).findViewById(R.id.moreIv));
        UserTap.tap(popupView(R.id.dislike));
        // Dislike asks for confirmation in a dialog fragment, found among the list's fragments by
        // its type.
        CommonFotorAlertDialog dialog = (CommonFotorAlertDialog) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonFotorAlertDialog).findFirst().get();
        UserTap.tap(dialog.getBinding().agree);
        // The server's hot feed is polled through the API as Anna until no work mentions the
        // blocked author's title, which shows the block took effect on the server.
        waitFor("the author blocked", () -> !CommunityScreens.<BaseResponseBean<com.caldebex.fotorsdk.api.pojo.ChallengeWorksResp>>call(
                (api, c) -> api.loadNavigationTabHotWorks("", "", 20, c)).getData().getWorks().toString().contains("Copper roofs"));
        // The blocked author's row stays in the open list, so its menu can still send a report.
        reportViolence(list, rowOf(shownText(root(list), "Copper roofs in the snow")).findViewById(R.id.moreIv), "work-reported");
        assertEquals("1", api.server.community.reportReason(work));
        close(list);
        MainActivity main = openDiscover();
        // Quinn's work showing proves that the feed has loaded, so the missing Omar work is a real
        // absence and not a screen still loading.
        waitFor("the feed", () -> shownText(root(main), "Kelp forest at dawn") != null);
        assertNull(shownText(root(main), "Copper roofs in the snow"));
    }

    @Test
    public void aRepostIsCountedOnTheWorkAndListed() throws Exception {
        signIn("Pia");
        String work = post("Lighthouse after the storm");
        signIn("Anna");
        ListWorksActivity list = openWork("Lighthouse after the storm");
        waitFor("the work in the list", () -> shownText(root(list), "Lighthouse after the storm") != null);
        // The repost icon opens a popup, and its forward entry performs the repost.
        UserTap.tap(rowOf(shownText(root(list), "Lighthouse after the storm")).findViewById(R.id.forwardIv));
        UserTap.tap(popupView(R.id.forward));
        String one = list.getString(R.string.repost_count);
        waitFor("the count on the row", () -> shownText(rowOf(shownText(root(list), "Lighthouse after the storm")), one) != null);
        // getWorkInfo answers with a BaseModel whose public data field carries the work's
        // reposted_num.
        assertEquals(1, CommunityScreens.<com.caldebex.fotorsdk.api.pojo.BaseModel<com.caldebex.fotorsdk.api.pojo.WorksItem>>call((api, c) -> api.getWorkInfo(work, c)).data.getReposted_num());
        save(list, "work-reposted");
        // the work's reposts list names the user
        assertTrue(new com.google.gson.Gson().toJson(CommunityScreens.<BaseResponseBean<com.caldebex.fotorsdk.api.pojo.CommentLikesUserResp>>call(
                (api, c) -> api.workRepostList(work, "", 20, c)).getData().getReposteds()).contains("anna"));
    }

    @Test
    public void downloadingAnotherUsersWorkIsPaidWithCoinsAndRefusedWhenTooFew() {
        signIn("Sol");
        JsonObject req = new JsonObject();
        req.addProperty("brief", "Harbour cranes at noon");
        req.addProperty("download_status", true); // the creator lets others download it
        // The request is built from JSON, so only brief and download_status are set on the
        // DiscoverPostReq.
        call((api, c) -> api.postWork(new com.google.gson.Gson().fromJson(req, com.caldebex.fotorsdk.api.pojo.DiscoverPostReq.class), c));
        signIn("Rui");
        post("Morning fog"); // 5 coins (data.json's rewards); a download costs 4
        ListWorksActivity list = openWork("Harbour cranes at noon");
        waitFor("the work in the list", () -> shownText(root(list), "Harbour cranes at noon") != null);
        UserTap.tap(rowOf(shownText(root(list), "Harbour cranes at noon")).findViewById(R.id.downloadIv));
        CommunityBasePayStartActivity pay = (CommunityBasePayStartActivity) startNext();
        // Both the balance and the price are compared in the pay sheet's format from coins: 5
        // coins earned by posting and a download price of 4.
        waitFor("the balance and the price", () -> coins("5.000").equals(pay.getBinding().userFC.getText().toString()) && coins("4.000").equals(pay.getBinding().costFC.getText().toString()));
        UserTap.assertShown(pay.getBinding().userFC);
        save(pay, "pay-start");
        UserTap.tap(pay.getBinding().layoutPay);
        // Paying finishes the start screen, and the next activity started is the result screen.
        waitFor("the paid download", pay::isFinishing);
        CommunityBasePayResultActivity result = (CommunityBasePayResultActivity) startNext();
        save(result, "pay-result");
        close(result);
        // Both pay screens are closed so that the list is the current screen again for the second
        // download.
        close(pay);

        // the count fell to 1: a second download is refused in the app's words
        UserTap.tap(rowOf(shownText(root(list), "Harbour cranes at noon")).findViewById(R.id.downloadIv));
        CommunityBasePayStartActivity again = (CommunityBasePayStartActivity) startNext();
        // Paying 4 out of 5 leaves 1, which is below the price, so the second payment must be
        // refused.
        waitFor("the balance left", () -> coins("1.000").equals(again.getBinding().userFC.getText().toString()));
        UserTap.tap(again.getBinding().layoutPay);
        // The refusal text is pay_error_fc_not filled with the app's coin name, the same string
        // the app shows in its toast.
        String refused = again.getString(R.string.pay_error_fc_not, com.caldebex.fotorsdk.utils.UtilsKt.getFcCoinStr());
        waitFor("the refusal", () -> refused.equals(lastToast()));
    }

    @Test
    public void homeSearchFindsAToolATemplateAndAStickerByAWordAndWalrusNothing() {
        AppPrefs.setNewUser(app, false);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The home screen's top search opens the same DiscoverSearchActivity that Discover's
        // search uses.
        UserTap.tap(main.findViewById(R.id.ivTopSearch));
        close(main);
        DiscoverSearchActivity search = (DiscoverSearchActivity) startNext();
        EditText word = search.findViewById(R.id.editSearch);
        word.setText("collage");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Each word selects its result tabs: "collage" brings up the features and template tabs,
        // "dots" the element tab, and "walrus" only the empty result. The quoted key and value
        // pieces pick out the expected entries.
        waitFor("the tool and the templates", () -> shownText(root(search), search.getString(R.string.search_tab_template)) != null
                && listed(root(search), "\"id\":\"collage\"") && listed(root(search), "\"title\":\"Two\""));
        UserTap.assertShown(shownText(root(search), search.getString(R.string.search_tab_features)));
        save(search, "home-search-collage");
        word.setText("dots");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the sticker", () -> listed(root(search), "\"name\":\"Dots\""));
        UserTap.assertShown(shownText(root(search), search.getString(R.string.search_tab_element)));
        save(search, "home-search-dots");
        word.setText("walrus");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the empty result", () -> shownText(root(search), search.getString(R.string.search_empty_result)) != null);
    }

    /** Coins as the pay sheet shows them. */
    private static String coins(String n) {
        // The pay sheet formats coins with all three flags false, unlike the profile's call with
        // true, true, false.
        return com.caldebex.fotorsdk.utils.UtilsKt.formatThirdCount(n, false, false, false).toString();
    }

    /** A view of the popup the app has open over its screen (a work's menus). */
    @SuppressWarnings("unchecked")
    private static View popupView(int id) throws ReflectiveOperationException {
        // WindowManagerGlobal keeps its root views in the private list mViews, one for each window
        // that is added, popups included.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        java.util.List<View> roots = (java.util.List<View>) views.get(global.getMethod("getInstance").invoke(null));
        // The search runs from the last root added, so when an id exists in several windows, the
        // topmost one wins. isShown skips windows that are still listed but hidden.
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).findViewById(id) != null && roots.get(i).isShown()) return roots.get(i).findViewById(id);
        }
        // Failing with AssertionError makes a missing popup show up as a test failure at the tap
        // that needed it.
        throw new AssertionError("no popup");
    }

    @Test
    public void postingSignedOutLeadsToTheSignInPage() {
        // No signIn is done here, so Discover opens signed out.
        MainActivity main = openDiscover();
        UserTap.tap(main.findViewById(R.id.layoutSubmitBtn));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns the intent of the activity the tap started, and its
        // component must be the sign-in entrance.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountEntranceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCardGivenACornerRadiusAfterLayoutDrawsRoundCorners() {
        // The card is built directly with no attributes and no parent, so only its own drawing is
        // tested.
        com.caldebex.fotorsdk.widget.RoundConstraintLayout card = new com.caldebex.fotorsdk.widget.RoundConstraintLayout(app, null);
        card.setBackgroundColor(android.graphics.Color.RED);
        card.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 200, 200);
        // The radius is set only after measure and layout, so the corners must appear without
        // another layout pass.
        card.setRadius(40f);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        card.draw(new android.graphics.Canvas(drawn));
        assertEquals(android.graphics.Color.RED, drawn.getPixel(100, 100));
        // With a 40 px radius, the pixel (0,0) lies about 56.6 px from the corner arc's centre at
        // (40,40). That is more than 40, so it falls outside the rounded shape and must be left
        // transparent.
        assertEquals(0, android.graphics.Color.alpha(drawn.getPixel(0, 0)));
    }

    /** The newest comment on a work, as the server lists them. */
    private static SendCommentResp lastComment(String work) {
        LoadCommentsResp comments = CommunityScreens.<BaseResponseBean<LoadCommentsResp>>call((api, c) -> api.getWorkCommentList(work, "", 20, c)).getData();
        // An empty list yields a fresh SendCommentResp, so polling conditions that call getContent
        // or getLike_num do not throw before the comment arrives.
        return comments.getComments().isEmpty() ? new SendCommentResp() : comments.getComments().get(0);
    }
}
