package com.caldebex.fotor.main.discover;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caldebex.fotor.main.discover.view.RewardActivity;
import com.caldebex.fotorsdk.utils.UtilsKt;
import androidx.viewpager.widget.ViewPager;
import com.caldebex.fotor.CommunityScreens;
import com.caldebex.fotor.MainActivity;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AppPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Entering challenges and the creator rewards, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CommunityPublishTest extends CommunityScreens {

    @Test
    public void enteringAChallengeWithAPostedWorkListsItThere() {
        signIn("Mona");
        String work = post("Blossoms by the canal");
        AppPrefs.setNewUser(app, false);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layoutDiscover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor("the running challenge", () -> shownText(root(main), "Spring Bloom") != null);
        rowOf(shownText(root(main), "Spring Bloom")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChallengeDetailActivity challenge = (ChallengeDetailActivity) startNext();
        waitFor("the challenge's rules", () -> shownText(root(challenge), "Show spring as you see it.") != null);
        save(challenge, "challenge-detail");
        challenge.findViewById(R.id.layoutSubmitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WorkPublishSelectActivity select = (WorkPublishSelectActivity) startNext();
        ((ViewPager) select.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor("the posted work among the entries", () -> listed(root(select), work));
        save(select, "challenge-entries");
        RecyclerView list = select.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WorkPublishSelectFragment && ((WorkPublishSelectFragment) f).isPostedType())
                .findFirst().get().requireView().findViewById(R.id.eventsWorkList);
        waitFor("the entry's picture", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PostEditActivity post = (PostEditActivity) startNext();
        save(post, "challenge-post-edit");
        post.findViewById(R.id.view_post_done).performClick();
        waitFor("the work among the challenge's works", () -> challengeWorks("ch-spring").contains(work));
        close(post);
        close(select);
        challenge.refresh(); // the user pulls the page down
        waitFor("the work on the challenge's page", () -> listed(root(challenge), "Blossoms by the canal"));
    }

    @Test
    public void aWorksRewardsShowWhatItEarned() {
        signIn("Pia");
        post("Lighthouse in fog");
        ListWorksActivity list = openWork("Lighthouse in fog");
        waitFor("the work in the list", () -> shownText(root(list), "Lighthouse in fog") != null);
        rowOf(shownText(root(list), "Lighthouse in fog")).findViewById(R.id.layoutReward).performClick();
        close(list);
        RewardActivity rewards = (RewardActivity) startNext();
        // the publishing reward at data.json's rate
        String earned = UtilsKt.formatThirdCount("5.000", false, false, false).toString();
        TextView total = rewards.findViewById(R.id.totalRewardTv);
        waitFor("the work's rewards", () -> earned.contentEquals(total.getText()));
        save(rewards, "rewards");
    }

    @Test
    public void theRewardsOfAWorkDeletedMeanwhileSayItIsGone() {
        signIn("Rex");
        String work = post("Rain on the window");
        signIn("Sia");
        ListWorksActivity list = openWork("Rain on the window");
        waitFor("the work in the list", () -> shownText(root(list), "Rain on the window") != null);
        signIn("Rex");
        call((api, c) -> api.deleteWork(work, c));
        signIn("Sia");
        rowOf(shownText(root(list), "Rain on the window")).findViewById(R.id.layoutReward).performClick();
        close(list);
        RewardActivity rewards = (RewardActivity) startNext();
        String gone = rewards.getString(R.string.work_deleted_detail);
        waitFor("the deleted work's message", () -> gone.equals(lastToast()) && rewards.isFinishing());
    }

    /** The ids of a challenge's works, newest first, as the server lists them. */
    private static String challengeWorks(String challengeId) {
        com.caldebex.fotorsdk.api.pojo.BaseResponseBean<com.caldebex.fotorsdk.api.pojo.ChallengeWorksResp> works =
                call((api, c) -> api.getChallengeWorks(challengeId, "new", 50, "", "", c));
        StringBuilder ids = new StringBuilder();
        for (com.caldebex.fotorsdk.api.pojo.WorksItem w : works.getData().getWorks()) ids.append(w.getWork_id()).append('\n');
        return ids.toString();
    }
}
