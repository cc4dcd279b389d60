package com.caldebex.fotor.contest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.caldebex.fotor.CommunityScreens;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.comment.CommentActivity;
import com.caldebex.fotor.contest.detail.ContestDetailActivity;
import com.caldebex.fotor.contest.upload.TransferService;
import com.caldebex.fotor.contest.upload.UploadManager2;
import com.caldebex.fotor.social.SocialActivity;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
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
    public void aPhotosAuthorOpensOnTheirPageWithTheirPhotos() {
        SocialActivity social = openContests("Ada");
        tapTab(feedPage(social, R.string.feed_page_title));
        waitFor("the photos on the Community page", () -> shownText(root(social), "Keys on the table") != null || scrollDown(root(social)));
        UserTap.tap(rowOf(shownText(root(social), "Keys on the table")).findViewById(R.id.user_name_view));
        Activity author = startNext();
        waitFor("the author's name", () -> shownText(root(author), "Lena Frame") != null);
        UserTap.assertShown(shownText(root(author), "Lena Frame"));
        // the Works tab shows the author's four photos
        androidx.recyclerview.widget.RecyclerView works = author.findViewById(R.id.account_recycler_view);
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

    @Test
    public void aUserEntersAPhotoInAnOpenContestAndFindsItInTheContestsPhotos() throws Exception {
        TestMediaStore.install();
        Picture photo = TestMediaStore.addPicture(1000, 1000, 0xff3366aa);
        SocialActivity social = openContests("Ida");
        tapTab(tab(social, R.string.contest_events));
        waitFor("the contests", () -> shownText(root(social), "WINTER QUIET") != null);
        androidx.recyclerview.widget.RecyclerView list = social.findViewById(R.id.discovery_recycler_view);
        for (int i = 0; i < 20 && onScreen(root(social), "MORNING LIGHT") == null; i++) {
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.scrollBy(0, 300);
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(rowOf(shownText(root(social), "MORNING LIGHT")));
        ContestDetailActivity contest = (ContestDetailActivity) startNext();
        waitFor("the contest's upload button", () -> contest.findViewById(R.id.contest_detail_float_menu).isShown());
        UserTap.tap(contest.findViewById(R.id.contest_detail_float_menu));
        Activity picker = startNext();
        TestMediaStore.pick(picker, photo);
        Activity confirm = startNext();
        waitFor("the photo shown to check", () -> confirm.findViewById(R.id.cb_select).isEnabled());
        UserTap.tap(confirm.findViewById(R.id.cb_select));
        save(confirm, "contest-enter-confirm");
        UserTap.tap(confirm.findViewById(R.id.btn_confirm));
        // the contest's terms, with the photo readied for upload
        Activity terms = startNext();
        save(terms, "contest-enter-terms");
        waitFor("the photo readied", () -> { try { UserTap.tap(terms.findViewById(R.id.fotor_action_option)); } catch (AssertionError e) { return false; } return terms.isFinishing(); });
        giveBack(terms, confirm);
        giveBack(confirm, picker);
        giveBack(picker, contest);
        // the app asked for its upload service; the host starts it
        Intent upload = shadowOf(app).getNextStartedService();
        while (upload.getComponent() == null || !TransferService.class.getName().equals(upload.getComponent().getClassName())) upload = shadowOf(app).getNextStartedService();
        Robolectric.buildService(TransferService.class, upload).create().startCommand(0, 1);
        Activity edit = startNext();
        save(edit, "contest-enter-batch-edit");
        UserTap.tap(edit.findViewById(R.id.fotor_action_option));
        shadowOf(Looper.getMainLooper()).idle();
        // the entry may be sold, so Done asks about the details left unfilled
        androidx.fragment.app.DialogFragment prompt = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) edit).getSupportFragmentManager().findFragmentByTag("exist_no_edited_dialog_tag");
        waitFor("the not-edited prompt", () -> prompt.getDialog() != null && prompt.getDialog().isShowing());
        UserTap.tap(prompt.getDialog().findViewById(R.id.positive_btn));
        String entry = UploadManager2.getInstance().getAllUploaders().get(0).getTransferId();
        waitFor("the entry posted", () -> UploadManager2.getInstance().getUploader(entry) == null);
        tapTab(tab(contest, R.string.contest_tab_myphotots));
        ViewPager pages = contest.findViewById(R.id.contest_view_pager);
        waitFor("the entered photo in My photos", () -> pages.getChildAt(pages.getCurrentItem()).findViewById(R.id.contest_detail_photo_imageview) != null);
        UserTap.assertShown(pages.getChildAt(pages.getCurrentItem()).findViewById(R.id.contest_detail_photo_imageview));
        save(contest, "contest-entered");
    }

    @Test
    public void aFavouritedPhotosLikesOpenTheUsersWhoFavouritedIt() {
        SocialActivity social = openContests("Una");
        tapTab(feedPage(social, R.string.feed_page_title));
        waitFor("the photos on the Community page", () -> shownText(root(social), "Tea by the window") != null || scrollDown(root(social)));
        View row = rowOf(shownText(root(social), "Tea by the window"));
        UserTap.tap(row.findViewById(R.id.favorite_btn));
        waitFor("the favourite counted", () -> shownText(row, "1 like") != null);
        UserTap.tap(shownText(row, "1 like"));
        Activity collectors = startNext();
        waitFor("the user who favourited", () -> shownText(root(collectors), "una") != null);
        UserTap.assertShown(shownText(root(collectors), "una"));
        save(collectors, "photo-favourited-by");
    }

    /** Scrolls each list on screen a step down; false, for waiting on. */
    private static boolean scrollDown(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (v instanceof androidx.recyclerview.widget.RecyclerView && at[0] >= 0 && at[0] < v.getRootView().getWidth()) v.scrollBy(0, 300);
        else if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) scrollDown(((android.view.ViewGroup) v).getChildAt(i));
        return false;
    }

    /** A screen's result, delivered to the screen that asked for it. */
    private static void giveBack(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
