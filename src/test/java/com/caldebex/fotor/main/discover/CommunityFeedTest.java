/*
 * Runs three Robolectric checks on the Discover community screens. The first points the
 * fotor.api.baseUrl system property at an address with no server, adds DiscoverFragment, switches
 * its pager to the feed page and waits for that page's MultiStateView to reach its error state;
 * clear removes the property after every test. The second parses one recommend entry with
 * FeedEntityParser into a FeedPageData, hands it to a FeedAdapter inside a RecyclerView and checks
 * that both user names show. The third reads BannerImageView's private image field by reflection
 * to see that a second setImage replaces the first image.
 */
package com.caldebex.fotor.main.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.caldebex.fotor.main.discover.view.BannerImageView;
import com.caldebex.fotor.post.FeedAdapter;
import com.caldebex.fotor.post.loader.FeedPageData;
import com.caldebex.fotor.post.parser.FeedEntityParser;
import com.caldebex.photoeffectstudio.UserTap;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import java.lang.reflect.Field;
import java.util.ArrayList;
import org.robolectric.shadows.ShadowLooper;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.photoeffectstudio.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The community feed tab of Discover, with no server to answer: its recommendation request fails and the page shows the error view; a feed's row of recommended users; a profile's top banner. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

    @After
    public void clear() {
        // Clearing the property keeps the unreachable address from leaking into tests that run
        // later in the same JVM.
        System.clearProperty("fotor.api.baseUrl");
    }

    @Test
    public void aFailedFeedRequestShowsTheErrorView() {
        // The property is set before the fragment is created, so the feed's request is built
        // against this address.
        System.setProperty("fotor.api.baseUrl", "http://localhost:1/");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoverFragment discover = new DiscoverFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover, "discover").commitNow();
        // This runs the tasks the commit posted before the pager is looked up in the fragment's
        // view.
        shadowOf(Looper.getMainLooper()).idle();

        ((ViewPager) discover.requireView().findViewById(R.id.viewPager)).setCurrentItem(1);
        // Index 1 matches the pager item just selected, and getFragments is DiscoverFragment's own
        // list of pages.
        DiscoverFeedFragment feed = (DiscoverFeedFragment) discover.getFragments().get(1);
        MultiStateView state = feed.requireView().findViewById(R.id.stateView);
        // The wait lasts up to 20 seconds. Each pass advances the main looper's clock by 100 ms,
        // so delayed tasks run too, and the loop stops once the error state is reached.
        long end = System.currentTimeMillis() + 20_000;
        while (state.getViewState() != MultiStateView.VIEW_STATE_ERROR && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            SystemClock.sleep(50);
        }
        assertEquals(MultiStateView.VIEW_STATE_ERROR, state.getViewState());
        // Switching state is not enough on its own: the error view's no_follow_discover child must
        // itself be visible.
        assertEquals(View.VISIBLE, state.getStateView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.no_follow_discover).getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aRecommendRowShowsEachOfItsUsers() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The adapter is given the list's layout manager. The list becomes the activity's content
        // so its rows are laid out on the configured 411x891 dp screen.
        FeedAdapter adapter = new FeedAdapter(host, list.getLayoutManager());
        list.setAdapter(adapter);
        host.setContentView(list);
        FeedPageData page = new FeedPageData();
        // The input is one recommend item of type user_list holding two users, each with an empty
        // avatar URL and no photos; parseFeed appends the resulting entries to page.items.
        FeedEntityParser.parseFeed(page.items, "", new Gson(), JsonParser.parseString("{type:recommend,recommend:{type:user_list,user_list:["
                + "{user:{nickname:ann,headerUrl:''},photos:[]},{user:{nickname:bob,headerUrl:''},photos:[]}]}}").getAsJsonObject());
        adapter.applyLoadResult(page);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewsWithText matches text regardless of case. found.get(0) throws if no view
        // carries the name, so every user must have a bound row.
        for (String name : new String[] {"ann", "bob"}) {
            ArrayList<View> found = new ArrayList<>();
            list.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            UserTap.assertShown(found.get(0));
        }
    }

    @Test
    public void aBannerSetAgainWhileTheFirstIsBlurredShowsTheNewImage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BannerImageView banner = new BannerImageView(host, null);
        host.setContentView(banner);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        // The field is private, so reflection is how the test watches which image object the
        // banner currently holds.
        Field image = BannerImageView.class.getDeclaredField("image");
        image.setAccessible(true);
        banner.setImage("android.resource://" + host.getPackageName() + "/" + R.drawable.main_bg);
        // one task at a time, so the first load's clear, posted after its blur, is still queued
        long end = System.currentTimeMillis() + 20_000;
        while (image.get(banner) == null && System.currentTimeMillis() < end) {
            // The loop runs queued tasks one at a time and sleeps only when the looper is empty.
            // It can therefore stop right after the image is set, before later queued tasks run.
            if (main.isIdle()) SystemClock.sleep(20); else main.runOneTask();
        }
        Object first = image.get(banner);
        assertNotNull(first);
        // The pause gives background work on the first image time to advance before the second
        // setImage call.
        SystemClock.sleep(200);
        banner.setImage("android.resource://" + host.getPackageName() + "/" + R.drawable.fotor_icon);
        end = System.currentTimeMillis() + 10_000;
        // The comparison is by identity, because the test asks for a different object rather than
        // unequal content.
        while (image.get(banner) == first && System.currentTimeMillis() < end) {
            main.idle();
            SystemClock.sleep(50);
        }
        assertNotSame(first, image.get(banner));
    }
}
