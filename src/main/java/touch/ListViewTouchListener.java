package touch;

import android.view.MotionEvent;
import android.view.View;

import com.elmevo.fskn.view.BottomSheetDialogListView;

/**
 * Lets a list in a bottom sheet scroll: while the list can still scroll up, the sheet's
 * CoordinatorLayout may not take the drag; at the list's top a downward drag moves the sheet.
 */
public class ListViewTouchListener implements View.OnTouchListener {
    public final BottomSheetDialogListView listView;

    public ListViewTouchListener(BottomSheetDialogListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This runs on every event, so the rule follows the list's position as it scrolls.
        listView.coordinatorLayout.requestDisallowInterceptTouchEvent(listView.canScrollVertically(-1));
        // false lets the list handle the touch itself.
        return false;
    }
}
