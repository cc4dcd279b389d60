package com.caldebex.fotor.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.photoeffectstudio.R;
import com.kennyc.view.MultiStateView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** fotor://taskCenter opens the task center; when no task can be fetched it shows the error state, whose retry loads again. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {

    @After
    public void clear() {
        System.clearProperty("fotor.api.baseUrl");
    }

    @Test
    public void aFailedFetchShowsTheErrorStateAndRetryReloads() {
        System.setProperty("fotor.api.baseUrl", "http://localhost:1/");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(JumpHelper.jump(host, "fotor://taskCenter"));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(TaskCenterActivity.class.getName(), opened.getComponent().getClassName());

        TaskCenterActivity center = Robolectric.buildActivity(TaskCenterActivity.class, opened).setup().get();
        MultiStateView state = center.findViewById(R.id.multiStateView);
        waitFor(state, MultiStateView.VIEW_STATE_ERROR);
        assertEquals(MultiStateView.VIEW_STATE_ERROR, state.getViewState());
        // no check-in week came either: its header is hidden
        assertEquals(View.GONE, center.findViewById(R.id.cl_sign).getVisibility());

        state.findViewById(R.id.btnTry).performClick();
        assertEquals(MultiStateView.VIEW_STATE_LOADING, state.getViewState());
        waitFor(state, MultiStateView.VIEW_STATE_ERROR);
        assertEquals(MultiStateView.VIEW_STATE_ERROR, state.getViewState());
    }

    private static void waitFor(MultiStateView state, int wanted) {
        long end = System.currentTimeMillis() + 20_000;
        while (state.getViewState() != wanted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
    }
}
