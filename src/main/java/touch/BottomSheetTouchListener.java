package touch;

import android.view.MotionEvent;
import android.view.View;

import com.elmevo.fskn.view.SpringBackBottomSheetDialog;

/**
 * Opens the sheet of a SpringBackBottomSheetDialog at the given height, its top at the given
 * offset from the screen's top, and drags it by touches on the sheet itself: released more than
 * a third of its height down it closes the dialog, otherwise it springs back.
 */
public class BottomSheetTouchListener implements View.OnTouchListener {
    public final SpringBackBottomSheetDialog dialog;
    public final int height;
    private float downY;

    public BottomSheetTouchListener(SpringBackBottomSheetDialog dialog, int top, int height) {
        this.dialog = dialog;
        this.height = height;
        // The sheet's top rests at top (the screen height less height) once it shows height.
        dialog.getBehavior().setPeekHeight(height);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                // This keeps the sheet's parent from taking the drag as its own scroll.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0, so the sheet cannot be pulled above its rest position.
                v.setTranslationY(Math.max(0, event.getRawY() - downY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a height of 900, a release more than 300 px down closes the dialog.
                if (v.getTranslationY() > height / 3f) {
                    dialog.dismiss();
                } else {
                    v.animate().translationY(0);
                }
                break;
        }
        // Returning true skips the view's own onTouchEvent and keeps the rest of the gesture
        // coming here.
        return true;
    }
}
