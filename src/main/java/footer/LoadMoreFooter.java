package footer;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The footer of XRecyclerView: a spinner while loading more, a note once there is no more. */
public class LoadMoreFooter extends LinearLayout {
    /**
     * Any other state value shows the no-more note.
     */
    public static final int STATE_LOADING = 0, STATE_COMPLETE = 1, STATE_NOMORE = 2;

    private final ProgressBar progress;
    private final TextView text;

    public LoadMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // WRAP_CONTENT lets the footer shrink to nothing when both children are gone.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        addView(progress);
        addView(text);
        // The footer starts with nothing shown.
        setState(STATE_COMPLETE);
    }

    /** STATE_COMPLETE hides both children, so the footer takes no room. */
    public void setState(int state) {
        progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        text.setVisibility(state == STATE_COMPLETE ? GONE : VISIBLE);
        // Every state but loading carries this note, which is visible only when the state is not
        // STATE_COMPLETE.
        text.setText(state == STATE_LOADING ? "正在加载..." : "没有更多了");
    }
}
