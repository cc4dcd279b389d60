package com.caldebex.fotor.contest;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.caldebex.fotor.CommunityScreens;
import com.caldebex.fotor.MainActivity;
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

    private void pause(SocialActivity social, String name) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            android.os.SystemClock.sleep(20);
        }
        save(social, name);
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
    public void explore2() {
        SocialActivity social = openContests("Explorer");
        tapTab(tab(social, R.string.contest_events));
        pause(social, "contests-contests");
        dump(social.findViewById(R.id.home_contest_layout), "C ");
        tapTab(tab(social, R.string.social_tab_personal));
        pause(social, "contests-me");
        dump(social.findViewById(R.id.homepage_appbar_layout).getRootView(), "M ");
    }
}
