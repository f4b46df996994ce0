package com.elmevo.fskn.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import footer.LoadMoreFooter;

/**
 * A RecyclerView with a pull-to-refresh header above the first item and a load-more footer below
 * the last one. The adapter given to setAdapter is wrapped so the header and footer take the
 * first and last positions; the adapter itself still sees its own positions.
 */
public class XRecyclerView extends RecyclerView {

    /** Told when the list is pulled down far enough and when it is scrolled to its last item. */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The wrapped adapter's view types must differ from both. Negative values keep clear of the
     * usual 0 and up.
     */
    private static final int TYPE_HEADER = -5, TYPE_FOOTER = -3;
    /** A pull moves the header by half the finger's way. */
    private static final float DRAG_RATE = 2f;

    /** True from the start of a load-more until refreshComplete(). */
    public boolean loadingData;
    /** The footer below the last item. */
    public View footView;

    private final LinearLayout header;
    private final ImageView arrow;
    private final ProgressBar refreshProgress;
    /** The pull needed to refresh, and the header's height while refreshing. */
    private final int headerHeight;
    private boolean refreshing, noMore;
    private float lastY = -1;
    private LoadingListener loadingListener;
    private View emptyView;
    private WrapAdapter wrapAdapter;
    /**
     * The header shifts every position of the wrapper, so any inner change reloads it whole. The
     * empty view is updated only here, not by setAdapter.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
            if (emptyView != null) {
                boolean empty = wrapAdapter.adapter.getItemCount() == 0;
                emptyView.setVisibility(empty ? VISIBLE : GONE);
                setVisibility(empty ? GONE : VISIBLE);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 60 dp, or 180 px at density 3.
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        // A height of 0 keeps the header hidden until a pull.
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        arrow = new ImageView(context);
        refreshProgress = new ProgressBar(context);
        refreshProgress.setVisibility(GONE);
        header.addView(arrow);
        header.addView(refreshProgress);
        footView = new LoadMoreFooter(context);
    }

    /** The numbers name indicator styles; this list shows the platform's ProgressBar for each. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        arrow.setImageResource(resId);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** With true the footer says there is no more and load-more stops; false lets it load again. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        ((LoadMoreFooter) footView).setState(noMore ? LoadMoreFooter.STATE_NOMORE : LoadMoreFooter.STATE_COMPLETE);
    }

    /** Shown instead of the list whenever the adapter reports a change and holds no items. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /** Shows the refreshing header and asks the listener to refresh. */
    public void refresh() {
        if (loadingListener == null) return;
        setRefreshing(true);
        loadingListener.onRefresh();
    }

    /** Ends a refresh and a load-more, whichever is under way. */
    public void refreshComplete() {
        setRefreshing(false);
        loadingData = false;
        // This resets the footer from loading to its no-more or idle state.
        setNoMore(noMore);
    }

    private void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        arrow.setVisibility(refreshing ? GONE : VISIBLE);
        arrow.setRotation(0);
        refreshProgress.setVisibility(refreshing ? VISIBLE : GONE);
        setHeaderHeight(refreshing ? headerHeight : 0);
    }

    private void setHeaderHeight(int height) {
        // The clamp means a pull upward past closed leaves the header at 0.
        header.getLayoutParams().height = Math.max(0, height);
        header.requestLayout();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Without this, the old inner adapter's changes would still reload this list.
        if (wrapAdapter != null) wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        // adapter must not be null.
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The header is attached only while the list is at its top.
        boolean onTop = header.getParent() != null;
        // getAction is not masked, so a second finger's down or up falls to default and ends the
        // pull.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // No DOWN was seen, for example when a child took it, so this move starts the
                // pull.
                if (lastY == -1) lastY = ev.getRawY();
                // A 40 px finger move grows the header by 20 px.
                float delta = (ev.getRawY() - lastY) / DRAG_RATE;
                lastY = ev.getRawY();
                int height = header.getLayoutParams().height;
                // The header grows only while the list is at its top and not refreshing, and only
                // if it is already open or is being pulled down.
                if (onTop && !refreshing && (height > 0 || delta > 0)) {
                    setHeaderHeight(height + (int) delta);
                    // The arrow flips once a release here would refresh.
                    arrow.setRotation(header.getLayoutParams().height > headerHeight ? 180 : 0);
                    // Not passing the move on keeps the list from scrolling while the header
                    // moves.
                    if (header.getLayoutParams().height > 0) return false;
                }
                break;
            default:
                lastY = -1;
                if (onTop && !refreshing && header.getLayoutParams().height > 0) {
                    // Released past headerHeight, the header refreshes and stays open at
                    // headerHeight; otherwise it closes.
                    if (header.getLayoutParams().height > headerHeight && loadingListener != null) {
                        refresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A scroll or drag that stops with the last item showing loads more, unless loading,
     * refreshing or at the end.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        // Only a LinearLayoutManager, or a subclass such as GridLayoutManager, reports the last
        // visible position.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingData || refreshing || noMore
                || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int count = layoutManager.getItemCount();
        // count includes header and footer, so count - 2 is the last own item. With 10 items,
        // count is 12 and load-more triggers at 10; with no items, 0 is enough. loadingData blocks
        // repeat calls until refreshComplete.
        if (layoutManager.getChildCount() > 0 && last >= count - 2) {
            loadingData = true;
            ((LoadMoreFooter) footView).setState(LoadMoreFooter.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }

    /** Puts the header first and the footer last around the app's adapter. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemCount() {
            // There is one extra position each for the header and the footer.
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The inner adapter sees position - 1.
            if (position == 0) return TYPE_HEADER;
            if (position == getItemCount() - 1) return TYPE_FOOTER;
            return adapter.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty subclasses; they wrap the single header and
            // footer views.
            if (viewType == TYPE_HEADER) return new ViewHolder(header) {};
            if (viewType == TYPE_FOOTER) return new ViewHolder(footView) {};
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The header and footer have nothing to bind.
            if (position > 0 && position < getItemCount() - 1) adapter.onBindViewHolder(holder, position - 1);
        }
    }
}
