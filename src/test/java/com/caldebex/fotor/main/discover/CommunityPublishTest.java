/*
 * Drives the community's posting flows on Robolectric through the helpers CommunityScreens
 * provides, against a server the tests sign in to. Each test signs in, seeds the server with API
 * calls (posts, challenge entries, AI creations, styles) and then taps through the activities that
 * startNext returns. It checks both what the screens show and what the server lists afterwards.
 * The private helpers read a challenge's work ids straight from the API, scroll a list until its
 * end row shows and collect its ids, and keep tapping a work until the post editor starts.
 */
package com.caldebex.fotor.main.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.caldebex.fotor.main.discover.view.CreateCustomStyleActivity;
import org.robolectric.Robolectric;
import com.caldebex.fotorsdk.api.pojo.AICreationsResp;
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean;
import com.caldebex.fotorsdk.api.pojo.BaseModel;
import com.caldebex.fotor.main.discover.view.RewardActivity;
import com.caldebex.fotorsdk.utils.UtilsKt;
import com.caldebex.fotor.CommunityScreens;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.UserTap;
import com.tradplus.ads.AppPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Posting to the community, challenges, creator rewards and custom styles, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CommunityPublishTest extends CommunityScreens {

    @Test
    public void aNewUserPostsAFirstAiCreationFromThePicker() {
        signIn("Tess");
        // uid is read after signIn, so it is Tess's id, used later to query her AI works.
        String me = uid();
        MainActivity main = openDiscover();
        UserTap.tap(main.findViewById(R.id.layoutSubmitBtn));
        shadowOf(Looper.getMainLooper()).idle();
        WorkPublishSelectActivity select = (WorkPublishSelectActivity) startNext();
        // no works yet: the picker says so under its create entries, and the AI generator's entry opens it
        waitFor("the empty picker", () -> shownText(root(select), select.getString(R.string.publish_post_empty_str)) != null);
        save(select, "publish-select-empty");
        // The entry is found by its localized label rather than its position in the list.
        UserTap.tap(rowOf(shownText(select.findViewById(R.id.recyclerView), select.getString(R.string.ai_tools_text_image))));
        shadowOf(Looper.getMainLooper()).idle();
        // The tapped entry's intent is read from the application's shadow, and only the ending of
        // its class name is checked.
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("AiGeneratorToolActivity"));
        // the user makes two pictures there (the AI tools' own path) and comes back to the picker
        for (String prompt : new String[] {"paper lanterns over a river", "a heron in the reeds"}) {
            AiGeneratorSubmitBean made = new AiGeneratorSubmitBean();
            made.setContent(prompt);
            made.setTemplateId("p-landscape");
            made.setWhProportion("1:1");
            // Each prompt is submitted through callAi directly with template p-landscape at 1:1,
            // without using the generator screen.
            callAi((nft, c) -> nft.submitAiGeneratorData(made, c));
        }
        // The wait lasts until the server lists both creations for this user, so the picker's
        // reload on return can see them.
        waitFor("the finished creations", () -> CommunityScreens.<BaseModel<AICreationsResp>>call(
                (api, c) -> api.getUserAiWorksV1(me, 20, "", 0, 0, "", c)).data.getWorks().size() == 2);
        returnTo(select);
        RecyclerView creations = select.findViewById(R.id.eventsWorkList);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> picker = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) creations.getAdapter();
        // the first entry uploads a video of the user's own; the creations follow it, each once, and
        // the list asks for its next page as its end shows, until one comes back empty
        waitFor("the picker's last page", () -> picker.getData().size() > 1 && picker.getLoadMoreViewCount() == 0);
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (Object entry : picker.getData()) ids.add(((com.caldebex.fotorsdk.api.pojo.WorkEnablePublishResp) entry).getWorkId());
        // Three is the upload entry plus the two creations. The set of work ids also holding three
        // proves that no creation was repeated across pages.
        assertEquals(3, picker.getData().size());
        assertEquals(3, ids.size());
        save(select, "publish-select");
        // Child 1 is the first creation, after the upload entry at 0. The supplier is read again
        // on each attempt because the row can be rebound.
        PostEditActivity post = openInThePostEditor(() -> creations.getChildAt(1));
        ((EditText) post.findViewById(R.id.et_post_desc)).setText("Lanterns over the river at night");
        UserTap.tap(post.findViewById(R.id.view_post_done));
        // worksOf confirms on the server that the description became part of the posted work.
        waitFor("the posted work on the server", () -> worksOf(me).contains("Lanterns over the river at night"));
        close(post);
        close(select);
        close(main);

        // A fresh MainActivity, opened after the old screens are closed, loads the feed anew, and
        // the post must appear there.
        MainActivity again = openDiscover();
        waitFor("the posted work in the feed", () -> shownText(root(again), "Lanterns over the river at night") != null);
        save(again, "published-in-feed");
    }

    @Test
    public void enteringAChallengeWithAPostedWorkListsItThere() {
        // another user's entries fill more than a first page of the challenge's lists (20)
        signIn("Lior");
        // Each pass posts a work and enters it in ch-spring under Lior's account, all before Mona
        // signs in.
        for (int i = 1; i <= 21; i++) {
            String study = post("Lior's spring study no. " + i);
            call((api, c) -> api.publishChallengeWork("ch-spring", new com.caldebex.fotorsdk.api.pojo.WorkPostReq(study, null), c));
        }
        signIn("Mona");
        String work = post("Blossoms by the canal");
        AppPrefs.setNewUser(app, false);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.tap(main.findViewById(R.id.layoutDiscover));
        shadowOf(Looper.getMainLooper()).idle();
        // Tab index 2 of the Discover tab bar holds the challenge list where Spring Bloom is
        // waited for.
        tapTab(((DiscoverTabLayout) main.findViewById(R.id.tabLayout)).getTabView(2));
        waitFor("the running challenge", () -> shownText(root(main), "Spring Bloom") != null);
        UserTap.tap(rowOf(shownText(root(main), "Spring Bloom")));
        shadowOf(Looper.getMainLooper()).idle();
        ChallengeDetailActivity challenge = (ChallengeDetailActivity) startNext();
        waitFor("the challenge's rules", () -> shownText(root(challenge), "Show spring as you see it.") != null);
        // an ordinary user's page: no admin counts
        assertEquals(View.GONE, challenge.findViewById(R.id.adminView).getVisibility());
        save(challenge, "challenge-detail");
        // the user looks at the New tab, then enters
        tapTab(((DiscoverTabLayout) challenge.findViewById(R.id.tablayout)).getTabView(1));
        RecyclerView newest = challenge.getCurrentFragment().requireView().findViewById(R.id.recyclerView);
        // The count must exceed 20, the size of one page.
        waitFor("the New tab's first page", () -> newest.getAdapter().getItemCount() > 20);
        UserTap.tap(challenge.findViewById(R.id.layoutSubmitBtn));
        shadowOf(Looper.getMainLooper()).idle();
        WorkPublishSelectActivity select = (WorkPublishSelectActivity) startNext();
        // Tab 1 of the picker lists works already posted, and Mona's work from above must appear
        // there.
        tapTab(((DiscoverTabLayout) select.findViewById(R.id.tabLayout)).getTabView(1));
        waitFor("the posted work among the entries", () -> listed(root(select), work));
        save(select, "challenge-entries");
        // Among the picker's fragments, the one for posted works owns the list to tap.
        // findFirst().get() throws if no such fragment is present.
        RecyclerView list = select.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WorkPublishSelectFragment && ((WorkPublishSelectFragment) f).isPostedType())
                .findFirst().get().requireView().findViewById(R.id.eventsWorkList);
        PostEditActivity post = openInThePostEditor(() -> list.getChildAt(0));
        RecyclerView tags = post.findViewById(R.id.rv_challenge_tags);
        // Coming from a challenge, the editor shows that challenge's tag list; the wait requires
        // the list to be visible and non-empty.
        waitFor("the challenge's tag", () -> tags.getVisibility() == View.VISIBLE && tags.getAdapter().getItemCount() > 0);
        UserTap.assertShown(tags.getChildAt(0));
        save(post, "challenge-post-edit");
        UserTap.tap(post.findViewById(R.id.view_post_done));
        // Success is checked against the server's challenge list, not the screen.
        waitFor("the work among the challenge's works", () -> challengeWorks("ch-spring").contains(work));
        close(post);
        close(select);
        // back on the New tab, scrolled down, the list asks for its next pages until one comes back
        // empty: each entry once, though an entry came first on the server between its pages
        String before = scrolledToEnd(newest);
        // The ids are counted against a set built from them, and equal sizes mean no duplicates.
        // The trailing newline adds no empty piece, because split drops trailing empty strings.
        assertEquals(before.split("\n").length, new java.util.HashSet<>(java.util.Arrays.asList(before.split("\n"))).size());
        challenge.refresh(); // the user pulls the page down
        waitFor("the work on the New tab", () -> listed(newest, "Blossoms by the canal"));
        // After the refresh, the fully scrolled list must match the server's newest-first order
        // exactly. challengeWorks asks for up to 50, which is enough for all 22 works (21 of
        // Lior's plus Mona's).
        assertEquals(challengeWorks("ch-spring"), scrolledToEnd(newest));
        // the page scrolled up to the list's end, whose row says there is no more
        ((com.google.android.material.appbar.AppBarLayout) challenge.findViewById(R.id.appbarLayout)).setExpanded(false, false);
        // Scrolling far past the end lands on the last row whatever the list's length.
        newest.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.assertShown(shownText(newest, challenge.getString(R.string.load_more_no_more_data)));
        save(challenge, "challenge-end");
        // The list returns to the top for the final screenshot of the New tab.
        newest.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        save(challenge, "challenge-new");
    }

    /** Scrolls a challenge's list down until its end row shows (a page came back empty); the ids of its works, in order. */
    private String scrolledToEnd(RecyclerView list) {
        waitFor("the list's end", () -> {
            // Each check scrolls to the current last item, which can make the list ask for its
            // next page. The wait ends when the load-end row is present and shown.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            View end = list.findViewById(R.id.load_more_load_end_view);
            return end != null && end.isShown();
        });
        StringBuilder ids = new StringBuilder();
        for (Object w : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Each id is followed by a newline, so the result compares directly with the string
            // challengeWorks builds.
            ids.append(((com.caldebex.fotorsdk.api.pojo.WorksItem) w).getWork_id()).append('\n');
        }
        return ids.toString();
    }

    @Test
    public void aWorksRewardsShowWhatItEarned() {
        signIn("Pia");
        post("Lighthouse in fog");
        ListWorksActivity list = openWork("Lighthouse in fog");
        waitFor("the work in the list", () -> shownText(root(list), "Lighthouse in fog") != null);
        UserTap.tap(rowOf(shownText(root(list), "Lighthouse in fog")).findViewById(R.id.layoutReward));
        close(list);
        RewardActivity rewards = (RewardActivity) startNext();
        // the publishing reward at data.json's rate
        String earned = UtilsKt.formatThirdCount("5.000", false, false, false).toString();
        TextView total = rewards.findViewById(R.id.totalRewardTv);
        // contentEquals compares the String with the CharSequence the TextView returns, which need
        // not be a String.
        waitFor("the work's rewards", () -> earned.contentEquals(total.getText()));
        UserTap.assertShown(total);
        save(rewards, "rewards");
    }

    @Test
    public void theRewardsOfAWorkDeletedMeanwhileSayItIsGone() {
        signIn("Rex");
        String work = post("Rain on the window");
        signIn("Sia");
        // Sia opens the list while the work still exists, so its row is on screen when it is
        // deleted.
        ListWorksActivity list = openWork("Rain on the window");
        waitFor("the work in the list", () -> shownText(root(list), "Rain on the window") != null);
        // The delete is made as Rex, who posted the work, and Sia is signed in again before the
        // tap.
        signIn("Rex");
        call((api, c) -> api.deleteWork(work, c));
        signIn("Sia");
        UserTap.tap(rowOf(shownText(root(list), "Rain on the window")).findViewById(R.id.layoutReward));
        close(list);
        RewardActivity rewards = (RewardActivity) startNext();
        String gone = rewards.getString(R.string.work_deleted_detail);
        // The page must both show the work_deleted_detail toast and be finishing.
        waitFor("the deleted work's message", () -> gone.equals(lastToast()) && rewards.isFinishing());
    }

    @Test
    public void aCustomStyleMadeFromTheUsersPictureIsKeptOnTheServer() throws Exception {
        signIn("Uma");
        // the AI generator's "custom style" entry opens the style screen
        FragmentActivity generator = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CreateCustomStyleActivity.Companion.start(generator);
        CreateCustomStyleActivity style = (CreateCustomStyleActivity) startNext();
        UserTap.tap(style.findViewById(R.id.layoutPreview));
        // The preview tap starts the picker for a result, and its intent is kept so the result can
        // be delivered back to that request.
        Intent picker = shadowOf(style).getNextStartedActivityForResult().intent;
        // the picker hands back the picture the user chose
        java.io.File file = new java.io.File(app.getCacheDir(), "style.jpg");
        // A 64x64 bitmap filled with one colour is saved as JPEG at quality 90 in the cache
        // directory; it is the picture the result's URI points to.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff2e7d32);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult matches the kept picker intent to its request, so the activity's result
        // handling gets the file URI.
        shadowOf(style).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        ((EditText) style.findViewById(R.id.etStyleName)).setText("Moss green");
        ((EditText) style.findViewById(R.id.input_desc)).setText("soft green light");
        UserTap.tap(style.findViewById(R.id.select_confirm_btn));
        // The screen finishing marks the end of the save, after which the server's list is
        // checked.
        waitFor("the saved style", style::isFinishing);
        BaseModel<com.caldebex.fotorsdk.api.pojo.GeneratorCustomTypeResp> styles = call((api, c) -> api.getCustomizeStyleList("", 20, c));
        // The response data is serialized to JSON and searched for the name, so the check does not
        // depend on the response's field layout.
        assertTrue(new com.google.gson.Gson().toJson(styles.data).contains("Moss green"));
    }

    @Test
    public void postingACreationInTheUsersCustomStyleOffersToShareTheStyle() {
        signIn("Vera");
        String me = uid();
        com.caldebex.fotorsdk.api.pojo.CustomizeStyleReq req = new com.caldebex.fotorsdk.api.pojo.CustomizeStyleReq();
        req.setName("Ink wash");
        req.setPrompt("soft ink on rice paper");
        // The saved style's id becomes the template id of the generation below, which ties the
        // creation to this style.
        String style = CommunityScreens.<BaseModel<com.caldebex.fotorsdk.api.pojo.GeneratorCustomType>>call((api, c) -> api.saveCustomizeStyle(req, c)).data.getId();
        // a picture made in that style with the AI generator
        AiGeneratorSubmitBean made = new AiGeneratorSubmitBean();
        made.setContent("a crane by the lake");
        made.setTemplateId(style);
        made.setWhProportion("1:1");
        callAi((nft, c) -> nft.submitAiGeneratorData(made, c));
        // The wait expects exactly one creation, the one made in the style.
        waitFor("the finished creation", () -> CommunityScreens.<BaseModel<AICreationsResp>>call(
                (api, c) -> api.getUserAiWorksV1(me, 20, "", 0, 0, "", c)).data.getWorks().size() == 1);
        MainActivity main = openDiscover();
        UserTap.tap(main.findViewById(R.id.layoutSubmitBtn));
        shadowOf(Looper.getMainLooper()).idle();
        WorkPublishSelectActivity select = (WorkPublishSelectActivity) startNext();
        RecyclerView creations = select.findViewById(R.id.eventsWorkList);
        waitFor("the post editor", () -> {
            // Child 1 is the first creation, after the upload entry, and the tap repeats until the
            // editor's intent is queued. peekNextStartedActivity leaves the intent for startNext
            // to take.
            if (creations.getChildCount() > 1) UserTap.tap(creations.getChildAt(1));
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(PostEditActivity.class.getName());
        });
        PostEditActivity post = (PostEditActivity) startNext();
        // the row shows with the style, and the editor's loading ends once its other calls are answered
        waitFor("the custom style's row", () -> {
            try {
                // assertShown throws AssertionError while the row is hidden. The wait catches it
                // as "not yet" and tries again.
                UserTap.assertShown(post.findViewById(R.id.tvCustomStyleStatus));
                return true;
            } catch (AssertionError loading) {
                return false;
            }
        });
        // The row's text must be the share-yes string.
        assertEquals(post.getString(R.string.custom_style_post_share_yes), ((TextView) post.findViewById(R.id.tvCustomStyleStatus)).getText().toString());
        save(post, "post-custom-style");
    }

    /** The ids of a challenge's works, newest first, as the server lists them. */
    private static String challengeWorks(String challengeId) {
        com.caldebex.fotorsdk.api.pojo.BaseResponseBean<com.caldebex.fotorsdk.api.pojo.ChallengeWorksResp> works =
                call((api, c) -> api.getChallengeWorks(challengeId, "new", 50, "", "", c));
        StringBuilder ids = new StringBuilder();
        for (com.caldebex.fotorsdk.api.pojo.WorksItem w : works.getData().getWorks()) ids.append(w.getWork_id()).append('\n');
        return ids.toString();
    }

    /** A work opens in the post editor once its picture has loaded: the user taps it again until it does. */
    private PostEditActivity openInThePostEditor(java.util.function.Supplier<View> work) {
        waitFor("the post editor", () -> {
            // A null view, such as a row not yet laid out, counts as not ready rather than
            // failing.
            if (work.get() == null) return false;
            UserTap.tap(work.get());
            // Peeking leaves the intent queued, so startNext below still receives it; until it
            // appears, the work is tapped again on every pass.
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(PostEditActivity.class.getName());
        });
        return (PostEditActivity) startNext();
    }
}
