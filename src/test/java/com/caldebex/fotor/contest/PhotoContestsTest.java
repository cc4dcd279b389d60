/*
 * Drives the photo contests community as a user would, through the app's own screens. Most tests
 * sign in under a name of their own, open the contests screen from the Profile tab through
 * openContests, then tap tabs, rows and buttons and wait on the texts the server sends back. The
 * lookups, waits, starts and screenshots (shownText, rowOf, waitFor, startNext, save, close) come
 * from CommunityScreens. The helpers here add a search limited to the screen's width, a list
 * scroller, a way to hand a screen's result back, and a check that a picture was drawn. Follows
 * and the upload manager's uploads outlive a test, so tests pick different authors and tell a new
 * upload from older ones.
 */
package com.caldebex.fotor.contest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import com.caldebex.fotor.CommunityScreens;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.comment.CommentActivity;
import com.caldebex.fotor.contest.detail.ContestDetailActivity;
import com.caldebex.fotor.contest.follows.FollowsManager;
import com.caldebex.fotor.contest.upload.TransferService;
import com.caldebex.fotor.contest.upload.UploadManager2;
import com.caldebex.fotor.social.SocialActivity;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.widget.LargePreviewActivity;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.UserTap;
import com.tradplus.ads.AppPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        // The flag is set before MainActivity is started, so the main screen starts as it would
        // for a returning user.
        AppPrefs.setNewUser(app, false);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // Runs the main screen's posted start-up work before the Profile tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(main.findViewById(R.id.layoutProfile));
        waitFor("the Photo contests row", () -> shownText(root(main), main.getString(R.string.photography_competition)) != null);
        while (shadowOf(app).getNextStartedActivity() != null) continue; // the start's own pages (the subscribe offer)
        // The loop above drained the earlier starts, so the next started activity is the one this
        // touch launches.
        UserTap.touch(rowOf(shownText(root(main), main.getString(R.string.photography_competition))));
        return (SocialActivity) startNext();
    }

    /** A pager tab: the strip's tab around its title. */
    private static View tab(android.app.Activity screen, int title) {
        // The title's parent is taken as the tab. If the title is not shown, shownText gives null
        // and this line fails with a NullPointerException.
        return (View) shownText(root(screen), screen.getString(title)).getParent();
    }

    /** A shown text within the screen's width (not on a page beside the current one), or null. */
    private static android.widget.TextView onScreen(View root, String text) {
        // An invisible subtree is skipped as a whole, since nothing inside it shows.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The match is by containment, so "Keys" would also find "Keys on the table".
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            // Only the left edge is tested. A page beside the current one in a pager lies wholly
            // left or right of the screen, so its texts start below 0 or at the root's width or
            // beyond.
            return at[0] >= 0 && at[0] < root.getRootView().getWidth() ? (android.widget.TextView) root : null;
        }
        if (root instanceof android.view.ViewGroup) {
            // Depth first, in child order; the first visible match wins.
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView found = onScreen(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A page tab of the Community tab (Following, Community). */
    private static View feedPage(SocialActivity social, int title) {
        // The search is limited to the feed pager's tab strip, so the same words elsewhere on the
        // screen cannot match.
        return (View) shownText(social.findViewById(R.id.home_feed_pager_tabstrip), social.getString(title)).getParent();
    }

    @Test
    public void aSignedInUsersProfileTabListsTheirContestPhotosAndCollection() {
        signIn("Noa");
        AppPrefs.setNewUser(app, false);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(main.findViewById(R.id.layoutProfile));
        // The row is looked up again on each check, because it may not exist yet right after the
        // tap.
        waitFor("the Photo contests row", () -> shownText(root(main), main.getString(R.string.photography_competition)) != null);
        // the signed-in user's own rows, above the settings rows
        waitFor("the Contest photos row", () -> shownText(root(main), main.getString(R.string.account_left_drawer_contest_photos)) != null);
        // Unlike openContests, this test stops at the Profile tab and opens nothing.
        UserTap.assertShown(shownText(root(main), main.getString(R.string.account_left_drawer_contest_photos)));
        UserTap.assertShown(shownText(root(main), main.getString(R.string.account_left_drawer_collection)));
    }

    @Test
    public void theContestsTabListsContestsAndAnEndedOneShowsItsWinnersAndPhotos() {
        SocialActivity social = openContests("Lin");
        tapTab(tab(social, R.string.contest_events));
        // The tab's list fills only after the server answers, so the test waits before asserting.
        waitFor("the contests on the Contests tab", () -> shownText(root(social), "WINTER QUIET") != null);
        UserTap.assertShown(shownText(root(social), "WINTER QUIET"));
        save(social, "contests-list");

        UserTap.tap(rowOf(shownText(root(social), "WINTER QUIET")));
        // The cast fails with a ClassCastException if the tap started any other screen.
        ContestDetailActivity contest = (ContestDetailActivity) startNext();
        // an ended contest opens on its winners: each with its author and the jury's remark
        waitFor("the winners of the ended contest", () -> shownText(root(contest), "Calm and exact") != null);
        UserTap.assertShown(shownText(root(contest), "Calm and exact"));
        UserTap.assertShown(shownText(root(contest), "Ravi Shutter"));
        save(contest, "contest-winners");

        // its All tab shows every photo entered (the user scrolls back up to the tabs)
        ((com.google.android.material.appbar.AppBarLayout) contest.findViewById(R.id.contest_pager_tabstrip).getParent()).setExpanded(true, false);
        tapTab(tab(contest, R.string.contest_tab_all));
        ViewPager pages = contest.findViewById(R.id.contest_view_pager);
        // The current page is fetched once, and its subtree is searched again on each check until
        // a photo is bound in it.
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
        // The search is limited to the tapped row, so another photo's "1 like" cannot match.
        waitFor("the favourite counted", () -> shownText(row, "1 like") != null);
        UserTap.tap(row.findViewById(R.id.user_follow_btn));
        // the button reads Following at the tap; the app records the follow once the server has it
        waitFor("the author followed", () -> shownText(row, social.getString(R.string.follow_following)) != null
                && FollowsManager.getInstance().isFollowing("c-lena"));
        save(social, "community-favourite-follow");
        close(social);

        // on coming back, the Following page shows the followed author's photos; the user comments on one
        SocialActivity again = openContests("Mae");
        // Following and Community both hold this photo, and the pager keeps the page beside the
        // current one laid out. onScreen keeps only the copy on the page in view.
        waitFor("the followed author's photos on the Following page", () -> onScreen(root(again), "Keys on the table") != null);
        UserTap.tap(rowOf(onScreen(root(again), "Keys on the table")).findViewById(R.id.comment_btn));
        android.widget.EditText input = again.findViewById(R.id.comment_input_view);
        UserTap.tap(input);
        // The text is set directly after the tap gives the field focus; no keys are typed.
        input.setText("Lovely light on the keys");
        UserTap.tap(again.findViewById(R.id.comment_send_btn));
        // The preview under the photo is searched only on screen, for the same reason as above.
        waitFor("the comment under the photo", () -> onScreen(root(again), "Lovely light on the keys") != null);
        UserTap.assertShown(onScreen(root(again), "Lovely light on the keys"));
        save(again, "community-commented");

        // the comments open from their preview, on their own page
        UserTap.tap(rowOf(onScreen(root(again), "Lovely light on the keys")).findViewById(R.id.comment_list_view));
        // The cast fails unless the tap on the preview opened the comments page.
        CommentActivity comments = (CommentActivity) startNext();
        waitFor("the comment on the comments page", () -> shownText(root(comments), "Lovely light on the keys") != null);
        UserTap.assertShown(shownText(root(comments), "Lovely light on the keys"));
        // the page counts the one comment once
        UserTap.assertShown(shownText(root(comments), "1 comment"));
        // The "1 comment" check alone cannot rule out a "2 comments" count shown elsewhere on the
        // page.
        org.junit.Assert.assertNull("the comment counted twice", shownText(root(comments), "2 comments"));
        save(comments, "community-comments");

        // the user likes the comment, and its likes open on the users who liked it
        UserTap.tap(rowOf(shownText(root(comments), "Lovely light on the keys")).findViewById(R.id.comment_favorite_btn));
        // The row is found anew on each check rather than held, so a row rebound after the like is
        // still read.
        waitFor("the comment's like counted", () -> shownText(rowOf(shownText(root(comments), "Lovely light on the keys")), "1 like") != null);
        UserTap.tap(shownText(rowOf(shownText(root(comments), "Lovely light on the keys")), "1 like"));
        Activity likes = startNext();
        // The liker is listed as "mae", the lower-case form of the name signed in with.
        waitFor("the user who liked the comment", () -> shownText(root(likes), "mae") != null);
        UserTap.assertShown(shownText(root(likes), "mae"));
        save(likes, "comment-liked-by");
    }

    @Test
    public void aPhotosAuthorOpensOnTheirPageWithTheirPhotos() {
        SocialActivity social = openContests("Ada");
        tapTab(feedPage(social, R.string.feed_page_title));
        // scrollDown always returns false, so the wait ends only when the title is found. Each
        // failed check scrolls every list on screen 300 px down first.
        waitFor("the photos on the Community page", () -> shownText(root(social), "Keys on the table") != null || scrollDown(root(social)));
        // A tap on the author's name, not on the photo, opens the author's page.
        UserTap.tap(rowOf(shownText(root(social), "Keys on the table")).findViewById(R.id.user_name_view));
        Activity author = startNext();
        waitFor("the author's name", () -> shownText(root(author), "Lena Frame") != null);
        UserTap.assertShown(shownText(root(author), "Lena Frame"));
        // the Works tab shows the author's four photos
        androidx.recyclerview.widget.RecyclerView works = author.findViewById(R.id.account_recycler_view);
        // The adapter's data count is used rather than child views, which cover only the rows laid
        // out. The cast assumes the Works list uses a HeaderFooterRecycleAdapter.
        waitFor("the author's photos", () -> ((com.caldebex.fotorsdk.widget.lib.loadmorerv.HeaderFooterRecycleAdapter) works.getAdapter()).getDataCount() == 4);
        UserTap.assertShown(works.findViewById(R.id.homepage_image_view));
        save(author, "author-page");
    }

    @Test
    public void theMeTabShowsTheUsersPageAndTheOnesTheyFollow() {
        SocialActivity social = openContests("Zoe");
        tapTab(feedPage(social, R.string.feed_page_title));
        // (another author than the other test's: the app keeps its follows in memory across tests)
        // (below any photo an earlier test entered)
        waitFor("the photos on the Community page", () -> shownText(root(social), "Bicycle in the rain") != null || scrollDown(root(social)));
        View row = rowOf(shownText(root(social), "Bicycle in the rain"));
        UserTap.tap(row.findViewById(R.id.user_follow_btn));
        // Both must hold: the button's new text and the follow recorded in FollowsManager under
        // the author's id.
        waitFor("the author followed", () -> shownText(row, social.getString(R.string.follow_following)) != null
                && FollowsManager.getInstance().isFollowing("c-ravi"));

        tapTab(tab(social, R.string.social_tab_personal));
        // the Me tab shows the user's page; its Following count opens the users they follow
        android.widget.TextView name = social.findViewById(R.id.homepage_nickname);
        // contentEquals compares the CharSequence as shown; a name still loading does not match.
        waitFor("the user's name on the Me tab", () -> "zoe".contentEquals(name.getText()));
        UserTap.assertShown(name);
        save(social, "contests-me");
        // The Following count opens the list as a new screen, which startNext picks up.
        UserTap.tap(social.findViewById(R.id.homepage_followed));
        android.app.Activity follows = startNext();
        waitFor("the followed user in the list", () -> shownText(root(follows), "Ravi Shutter") != null);
        UserTap.assertShown(shownText(root(follows), "Ravi Shutter"));
        save(follows, "contests-me-following");
    }

    @Test
    public void aSectionPageOpenedWithoutItsContestClosesAtOnce() {
        com.caldebex.fotor.contest.detail.SectionMoreActivity section = start(com.caldebex.fotor.contest.detail.SectionMoreActivity.class,
                new Intent(app, com.caldebex.fotor.contest.detail.SectionMoreActivity.class));
        // Without the extras the page finishes as soon as it starts; no server call is needed.
        org.junit.Assert.assertTrue("the section page closes", section.isFinishing());
    }

    @Test
    public void aLongTermContestsRoundOpensOnItsOwnPage() {
        com.caldebex.fotor.contest.utils.ContestJsonObjects.ContestData everyday = new com.caldebex.fotor.contest.utils.ContestJsonObjects.ContestData();
        // Only the id is set on the contest data.
        everyday.id = 304;
        Activity round = start(com.caldebex.fotor.contest.detail.SectionMoreActivity.class,
                new Intent(app, com.caldebex.fotor.contest.detail.SectionMoreActivity.class)
                        .putExtra("extra_contest_details_data", everyday).putExtra("extra_contest_section", 1));
        // With both the contest data and the section extra, the page stays open.
        org.junit.Assert.assertFalse("the round's page stays open", round.isFinishing());
        UserTap.assertShown(round.findViewById(R.id.contest_detail_main_recyclerview));
    }

    @Test
    public void aContestsTermsAskedAgainFromTheirFailureAreAnsweredAgain() {
        // A one-element array, so that the anonymous callback can change the count.
        int[] failures = {0};
        // contest 9999 is not on the server, so its terms fail; the first failure asks again
        com.caldebex.fotor.contest.term.TermManager.getInstance().getTerm(9999, new com.caldebex.fotorsdk.api.ApiClient.ResponseCallback<com.caldebex.fotor.contest.term.TermData>() {
            @Override public void onSuccessed(com.caldebex.fotor.contest.term.TermData terms) { }
            @Override public void onFailure(String code) {
                // The retry is asked from inside the failure callback with the same callback. Only
                // the first failure asks again, so the count stops at 2.
                if (++failures[0] == 1) com.caldebex.fotor.contest.term.TermManager.getInstance().getTerm(9999, this);
            }
        });
        // Exactly 2: if the repeated request never answered, the wait would time out.
        waitFor("the second answer", () -> failures[0] == 2);
    }

    @Test
    public void aUserEntersAPhotoInAnOpenContestAndFindsItInTheContestsPhotos() throws Exception {
        // The whole flow lives in enterAPhoto, which another test reuses.
        enterAPhoto(openContests("Ida"));
    }

    @Test
    public void thePhotoToUploadStaysOnScreenWhenTheScreenIsRecreatedAsOnATurnOfThePhone() throws Exception {
        TestMediaStore.install();
        // A 1000 x 1000 picture in one colour is added to the test's gallery, for the picker to
        // offer.
        Picture photo = TestMediaStore.addPicture(1000, 1000, 0xff3366aa);
        SocialActivity social = openContests("Ivy");
        tapTab(tab(social, R.string.social_tab_personal));
        // The Me tab's upload button appears only once the tab has loaded.
        waitFor("Me's upload button", () -> social.findViewById(R.id.upload_float_btn).isShown());
        UserTap.tap(social.findViewById(R.id.upload_float_btn));
        Activity picker = startNext();
        TestMediaStore.pick(picker, photo);
        Activity confirm = startNext();
        // The check box turns enabled once the photo is shown, and that is the sign waited on.
        waitFor("the photo shown to check", () -> confirm.findViewById(R.id.cb_select).isEnabled());
        // recreate() makes a new activity instance and destroys this one.
        confirm.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The new instance is the resumed activity of the same class that is not the old object.
        // get() fails if none is resumed.
        Activity again = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).stream()
                .filter(a -> a.getClass() == confirm.getClass() && a != confirm).findFirst().get();
        // Shows that the recreated screen did not finish itself for want of its photo.
        org.junit.Assert.assertFalse("the recreated screen closed", again.isFinishing());
        UserTap.assertShown(again.findViewById(R.id.cb_select));
    }

    /** From the Contests tab, enters a gallery photo in the open contest "Morning Light" (its terms, batch edit, upload) and finds it in the contest's My photos. */
    private ContestDetailActivity enterAPhoto(SocialActivity social) throws Exception {
        TestMediaStore.install();
        Picture photo = TestMediaStore.addPicture(1000, 1000, 0xff3366aa);
        // the upload manager keeps the uploads of the tests before this one
        java.util.List<?> earlier = new java.util.ArrayList<>(UploadManager2.getInstance().getAllUploaders());
        tapTab(tab(social, R.string.contest_events));
        waitFor("the contests", () -> shownText(root(social), "WINTER QUIET") != null);
        androidx.recyclerview.widget.RecyclerView list = social.findViewById(R.id.discovery_recycler_view);
        // At most 20 steps of 300 px, 6000 px in all. If the title still is not found, the row
        // lookup below fails.
        for (int i = 0; i < 20 && onScreen(root(social), "MORNING LIGHT") == null; i++) {
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more step after the title is found, before the row is tapped.
        list.scrollBy(0, 300);
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(rowOf(shownText(root(social), "MORNING LIGHT")));
        ContestDetailActivity contest = (ContestDetailActivity) startNext();
        // The contest page's upload button shows once its details load.
        waitFor("the contest's upload button", () -> contest.findViewById(R.id.contest_detail_float_menu).isShown());
        UserTap.tap(contest.findViewById(R.id.contest_detail_float_menu));
        Activity picker = startNext();
        // The picker's grid must exist before TestMediaStore.pick can choose a photo in it.
        waitFor("the picker's photos", () -> picker.findViewById(R.id.fotor_imagepicker_photo_grid_recyclerview) != null);
        TestMediaStore.pick(picker, photo);
        Activity confirm = startNext();
        waitFor("the photo shown to check", () -> confirm.findViewById(R.id.cb_select).isEnabled());
        // Marks the photo selected before Confirm is tapped.
        UserTap.tap(confirm.findViewById(R.id.cb_select));
        save(confirm, "contest-enter-confirm");
        UserTap.tap(confirm.findViewById(R.id.btn_confirm));
        // the contest's terms, with the photo readied for upload
        Activity terms = startNext();
        save(terms, "contest-enter-terms");
        // The action button is tapped again on each check until the terms screen finishes. An
        // AssertionError from a tap that is not yet possible counts as not ready.
        waitFor("the photo readied", () -> { try { UserTap.tap(terms.findViewById(R.id.fotor_action_option)); } catch (AssertionError e) { return false; } return terms.isFinishing(); });
        // Robolectric does not pass a finished screen's result to the screen that started it, so
        // the results are handed back one by one. Each screen handles its child's result before
        // passing on its own, from terms back to the contest page.
        giveBack(terms, confirm);
        giveBack(confirm, picker);
        giveBack(picker, contest);
        // the app asked for its upload service; the host starts it
        Intent upload = shadowOf(app).getNextStartedService();
        while (upload.getComponent() == null || !TransferService.class.getName().equals(upload.getComponent().getClassName())) upload = shadowOf(app).getNextStartedService();
        // Robolectric only records a service start and does not run the service, so the test
        // creates it and calls onStartCommand with flags 0 and start id 1. The loop above skips
        // other queued services; if none is TransferService it ends on null and fails.
        Robolectric.buildService(TransferService.class, upload).create().startCommand(0, 1);
        // The batch edit screen is the next activity started once the service has run.
        Activity edit = startNext();
        save(edit, "contest-enter-batch-edit");
        // Done on the batch edit screen, with the entry's details left unfilled.
        UserTap.tap(edit.findViewById(R.id.fotor_action_option));
        shadowOf(Looper.getMainLooper()).idle();
        // the entry may be sold, so Done asks about the details left unfilled
        androidx.fragment.app.DialogFragment prompt = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) edit).getSupportFragmentManager().findFragmentByTag("exist_no_edited_dialog_tag");
        waitFor("the not-edited prompt", () -> prompt.getDialog() != null && prompt.getDialog().isShowing());
        // Agreeing to the prompt lets the upload go ahead without the unfilled details.
        UserTap.tap(prompt.getDialog().findViewById(R.id.positive_btn));
        // The one uploader absent from the snapshot taken before this flow.
        String entry = UploadManager2.getInstance().getAllUploaders().stream().filter(u -> !earlier.contains(u)).findFirst().get().getTransferId();
        // The manager drops an uploader once its entry is posted, so a null lookup means the
        // upload has finished.
        waitFor("the entry posted", () -> UploadManager2.getInstance().getUploader(entry) == null);
        tapTab(tab(contest, R.string.contest_tab_myphotots));
        ViewPager pages = contest.findViewById(R.id.contest_view_pager);
        // The My photos page is searched afresh on each check until the entered photo is bound.
        waitFor("the entered photo in My photos", () -> pages.getChildAt(pages.getCurrentItem()).findViewById(R.id.contest_detail_photo_imageview) != null);
        UserTap.assertShown(pages.getChildAt(pages.getCurrentItem()).findViewById(R.id.contest_detail_photo_imageview));
        save(contest, "contest-entered");
        // The contest page is returned, so that a caller can close it.
        return contest;
    }

    @Test
    public void aFavouritedPhotosLikesOpenTheUsersWhoFavouritedIt() {
        SocialActivity social = openContests("Una");
        tapTab(feedPage(social, R.string.feed_page_title));
        waitFor("the photos on the Community page", () -> shownText(root(social), "Tea by the window") != null || scrollDown(root(social)));
        View row = rowOf(shownText(root(social), "Tea by the window"));
        UserTap.tap(row.findViewById(R.id.favorite_btn));
        // The search is limited to the row, so other photos' like counts cannot match.
        waitFor("the favourite counted", () -> shownText(row, "1 like") != null);
        // Tapping the count opens the users who favourited the photo.
        UserTap.tap(shownText(row, "1 like"));
        Activity collectors = startNext();
        // The user is listed as "una", the lower-case form of the name signed in with.
        waitFor("the user who favourited", () -> shownText(root(collectors), "una") != null);
        UserTap.assertShown(shownText(root(collectors), "una"));
        save(collectors, "photo-favourited-by");
    }

    /** Scrolls each list on screen a step down; false, for waiting on. */
    private static boolean scrollDown(View v) {
        // The position on screen, for the same left-edge test that onScreen uses.
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // A RecyclerView on screen is scrolled rather than searched, so lists nested in its rows
        // are left alone. A list on a page off to the side is neither scrolled nor searched.
        if (v instanceof androidx.recyclerview.widget.RecyclerView && at[0] >= 0 && at[0] < v.getRootView().getWidth()) v.scrollBy(0, 300);
        else if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) scrollDown(((android.view.ViewGroup) v).getChildAt(i));
        // It always returns false, so in "found || scrollDown" it only scrolls when the text was
        // not found.
        return false;
    }

    /** A screen's result, delivered to the screen that asked for it. */
    private static void giveBack(Activity from, Activity to) {
        // receiveResult finds the request code by the intent that started from, so to's
        // onActivityResult gets the code it asked with. Idling runs the work that the result sets
        // off.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aUserFindsTheirEnteredPhotoInMesWorksOpensItAndDeletesIt() throws Exception {
        SocialActivity entering = openContests("Uma");
        // The contest page from enterAPhoto is closed first, then the screen that opened it.
        close(enterAPhoto(entering));
        close(entering);
        // the Me tab, opened again, lists the entered photo under Works
        SocialActivity social = openContests("Uma");
        tapTab(tab(social, R.string.social_tab_personal));
        View works = social.findViewById(R.id.account_recycler_view);
        waitFor("the entered photo in Me's works", () -> works.findViewById(R.id.homepage_image_view) != null);
        UserTap.assertShown(works.findViewById(R.id.homepage_image_view));
        save(social, "contests-me-works");
        // Tapping the row opens the photo's own page.
        UserTap.tap(rowOf(works.findViewById(R.id.homepage_image_view)));
        // the photo opens; its More menu deletes it, after the user confirms
        androidx.fragment.app.FragmentActivity photo = (androidx.fragment.app.FragmentActivity) startNext();
        waitFor("the photo opened", () -> photo.findViewById(R.id.photo_more_btn) != null);
        save(photo, "contests-me-photo");
        UserTap.tap(photo.findViewById(R.id.photo_more_btn));
        // The menu is found by its fragment tag once the More tap has shown it.
        androidx.fragment.app.DialogFragment menu = (androidx.fragment.app.DialogFragment) photo.getSupportFragmentManager().findFragmentByTag("ConPhotoDetailMenu");
        UserTap.tap(menu.getDialog().findViewById(R.id.photo_delete_btn));
        androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment) photo.getSupportFragmentManager().findFragmentByTag("photo_delete_confirm");
        // The confirm is an AlertDialog, so its positive button is taken directly.
        UserTap.tap(((android.app.AlertDialog) confirm.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor("the photo page closed", photo::isFinishing);
        // The list view stays in place; only its photo rows go, and findViewById then finds none.
        waitFor("the photo gone from Me's works", () -> works.findViewById(R.id.homepage_image_view) == null);
        // An empty Works list shows the no-photo text instead.
        UserTap.assertShown(shownText(root(social), social.getString(R.string.personal_homepage_no_photo_des)));
        save(social, "contests-me-works-deleted");
    }

    @Test
    public void theContestsListStartsWithItsFirstContestAndDrawsEachBanner() {
        SocialActivity social = openContests("Bea");
        tapTab(tab(social, R.string.contest_events));
        waitFor("the contests on the Contests tab", () -> shownText(root(social), "WINTER QUIET") != null);
        // under its tip and the page's own banner, the first contest begins on the first screen; each banner is drawn
        View first = rowOf(shownText(root(social), "WINTER QUIET"));
        int[] at = new int[2];
        first.getLocationOnScreen(at);
        // The top of the first contest's row must lie above the bottom of the screen.
        org.junit.Assert.assertTrue("the first contest begins at " + at[1], at[1] < root(social).getHeight());
        // The row's parent is taken as the contest list; the cast fails if the row is nested
        // deeper.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) first.getParent();
        // Only the rows laid out are checked, not every contest in the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            View banner = list.getChildAt(i).findViewById(R.id.contest_list_item_imageview);
            // A row without a banner view is skipped.
            if (banner != null) waitFor("the banner drawn", () -> drawn(banner));
        }
        save(social, "contests-list-top");
        UserTap.assertShown(shownText(root(social), "WINTER QUIET"));
        // the Trending page shows the long-term contest with its banner
        tapTab(tab(social, R.string.contest_hotseat_title));
        // Contests and Trending are pages of one pager, so only the copy on screen is taken.
        waitFor("the long-term contest on the Trending page", () -> onScreen(root(social), "EVERYDAY MOMENTS") != null);
        View trending = rowOf(onScreen(root(social), "EVERYDAY MOMENTS"));
        waitFor("its banner drawn", () -> drawn(trending.findViewById(R.id.contest_list_item_imageview)));
        UserTap.assertShown(trending.findViewById(R.id.contest_list_item_imageview));
        save(social, "contests-trending");
    }

    @Test
    public void aContestsPageReadsItsDescriptionItsCountAndItsTabs() {
        SocialActivity social = openContests("Eli");
        tapTab(tab(social, R.string.contest_events));
        // Trending is a tab inside the Contests tab, so Contests is tapped first.
        tapTab(tab(social, R.string.contest_hotseat_title));
        waitFor("the long-term contest on the Trending page", () -> onScreen(root(social), "EVERYDAY MOMENTS") != null);
        UserTap.tap(rowOf(onScreen(root(social), "EVERYDAY MOMENTS")));
        ContestDetailActivity contest = (ContestDetailActivity) startNext();
        waitFor("the contest's description", () -> shownText(root(contest), "editors pick the best each month") != null);
        UserTap.assertShown(shownText(root(contest), "editors pick the best each month"));
        // The count comes from the server's contest data, not from the photos laid out.
        UserTap.assertShown(shownText(root(contest), "3 photos"));
        // Each tab title is searched only within the contest's tab strip.
        for (int title : new int[] {R.string.contest_tab_highlights, R.string.contest_tab_hot, R.string.contest_tab_all, R.string.contest_tab_myphotots}) {
            UserTap.assertShown(shownText(contest.findViewById(R.id.contest_pager_tabstrip), contest.getString(title)));
        }
        // it opens on the editor's picks of its round: two photos
        ViewPager pages = contest.findViewById(R.id.contest_view_pager);
        // The page in view when the contest opens is its first tab.
        View picks = pages.getChildAt(pages.getCurrentItem());
        waitFor("the round's picks", () -> shownText(picks, "Round 1") != null);
        UserTap.assertShown(shownText(picks, "Round 1"));
        androidx.recyclerview.widget.RecyclerView photos = picks.findViewById(R.id.contest_detail_load_more);
        // Counted again on each check, since the pictures load one by one. Exactly 2 drawn
        // pictures are wanted, no more.
        waitFor("the two picks drawn", () -> {
            int n = 0;
            for (int i = 0; i < photos.getChildCount(); i++) {
                View photo = photos.getChildAt(i).findViewById(R.id.contest_detail_photo_imageview);
                if (photo != null && drawn(photo)) n++;
            }
            return n == 2;
        });
        save(contest, "contest-page");
    }

    @Test
    public void aStretchedPhotoOpenedLargeShrinksBackToItsStretchedPlace() throws Exception {
        TestMediaStore.install();
        // A 400 x 400 picture in one colour is added to the test's gallery, to be opened large.
        Picture photo = TestMediaStore.addPicture(400, 400, 0xff3366aa);
        // a 400 x 400 photo shown stretched into a 200 x 100 place
        Intent intent = LargePreviewActivity.createIntent(app, new android.graphics.Rect(0, 300, 200, 400),
                ImageView.ScaleType.FIT_XY, "file://" + photo.getImagePath());
        // The preview starts from the intent alone, with no list screen before it.
        LargePreviewActivity preview = start(LargePreviewActivity.class, intent);
        FrameLayout container = preview.findViewById(R.id.preview_content);
        waitFor("the photo shown large", () -> preview.findViewById(R.id.pre_image_view).getVisibility() == View.VISIBLE);
        // The last child of the container is taken as the copy of the photo that moves back to its
        // place.
        ImageView copy = (ImageView) container.getChildAt(container.getChildCount() - 1);
        // A tap anywhere on the container closes the preview.
        UserTap.tap(container);
        waitFor("the preview closed", preview::isFinishing);
        // back in its place, the photo is scaled by a half across and a quarter down
        float[] values = new float[9];
        copy.getImageMatrix().getValues(values);
        // Across, the 200 px place over a 400 px photo gives 200 / 400 = 0.5. Down, 100 / 400 =
        // 0.25.
        assertEquals(0.5f, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(0.25f, values[Matrix.MSCALE_Y], 0.01f);
    }

    /** Whether a picture is drawn in the view: its centre is an opaque colour, not the white ground. */
    private static boolean drawn(View v) {
        // A view not yet laid out is not drawn, and createBitmap would also reject a width or
        // height of 0.
        if (v.getWidth() <= 0 || v.getHeight() <= 0) return false;
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        // The bitmap starts fully transparent, so a view that draws nothing leaves an alpha of 0
        // at its centre.
        v.draw(new android.graphics.Canvas(b));
        int c = b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
        // Only the centre pixel is tested. It must be fully opaque and not pure white.
        return android.graphics.Color.alpha(c) == 255 && c != android.graphics.Color.WHITE;
    }
}
