package com.caldebex.fotor.main.discover;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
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

/** Posting to the community, challenges, creator rewards and custom styles, against the stand-in server. */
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

    /** The ids of a challenge's works, newest first, as the server lists them. */
    private static String challengeWorks(String challengeId) {
        com.caldebex.fotorsdk.api.pojo.BaseResponseBean<com.caldebex.fotorsdk.api.pojo.ChallengeWorksResp> works =
                call((api, c) -> api.getChallengeWorks(challengeId, "new", 50, "", "", c));
        StringBuilder ids = new StringBuilder();
        for (com.caldebex.fotorsdk.api.pojo.WorksItem w : works.getData().getWorks()) ids.append(w.getWork_id()).append('\n');
        return ids.toString();
    }
}
