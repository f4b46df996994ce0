/*
 * Exercises two of the app's custom views under Robolectric, built in code rather than inflated.
 * XRecyclerView's refresh and load-more callbacks are counted, and VerificationCodeEditText's
 * change listener records each value typed. Scroll-idle is simulated by calling
 * onScrollStateChanged directly, and that call is what lets the list decide whether to load more.
 */
package com.elmevo.fskn.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevo.fskn.R;
import com.elmevo.fskn.view.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * The app theme wrapped around the application context gives views built in code the theme
     * attributes they read.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * These are fields rather than locals because the anonymous listener below increments them and
     * the assertions read them after each step.
     */
    private int refreshes, loads;

    @Test
    public void pullRefreshesAndLastItemLoadsMoreOnceEachUntilNoMore() {
        XRecyclerView list = new XRecyclerView(context, null);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return 30;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(context);
                // 30 rows of 100 px make 3000 px of content in a 640 px frame, so at the top the
                // last row is off screen and no load-more may fire.
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        });
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        layout(list);
        stopScroll(list);
        assertEquals("no load-more at the top", 0, loads);

        // A drag from y 10 to y 400 with the list at its top is a pull of 390 px; the UP event
        // releases it and should report exactly one refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 400, 0));
        assertEquals(1, refreshes);

        list.scrollToPosition(31);
        layout(list);
        stopScroll(list);
        // The pull's refresh is still running, so reaching the end must not start a load-more yet.
        assertEquals("no load-more while refreshing", 0, loads);
        list.refreshComplete();
        stopScroll(list);
        // A second idle event while that load-more is still running must not fire onLoadMore
        // again, so the count stays at 1.
        stopScroll(list);
        assertEquals("one load-more at the last item", 1, loads);
        list.refreshComplete();
        list.setNoMore(true);
        stopScroll(list);
        assertEquals("no load-more after setNoMore(true)", 1, loads);
        list.setNoMore(false);
        stopScroll(list);
        assertEquals(2, loads);
        assertEquals(1, refreshes);
    }

    @Test
    public void codeInputReportsEachChangeUpToSixDigits() {
        VerificationCodeEditText code = new VerificationCodeEditText(context, null);
        List<String> reported = new ArrayList<>();
        code.setOnVerificationCodeChangedListener(newVerCode -> reported.add(newVerCode.toString()));
        for (char digit : "1234567".toCharArray()) {
            // Seven digits are appended one at a time, but the expected list stops at six entries,
            // so the seventh digit must produce no report.
            code.append(String.valueOf(digit));
        }
        assertEquals(Arrays.asList("1", "12", "123", "1234", "12345", "123456"), reported);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 360, 640);
    }

    private static void stopScroll(RecyclerView list) {
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}
