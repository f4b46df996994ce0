// Replacement for RxPermissions (the runtime-permission library is not served here): asks Android
// for what is not granted yet, through a headless fragment that receives the answer.
package permissions;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class PermissionRequester {
    private static final String TAG = "permissions.PermissionRequester";

    private final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits one result per permission, the granted ones first, then completes; the permissions not
     * granted yet are asked for when subscribed, and their results arrive on the main thread.
     */
    public Observable<PermissionResult> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<PermissionResult> granted = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(new PermissionResult(permission, true, false));
                } else {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.fromIterable(granted);
            }
            RequestFragment fragment = fragment();
            fragment.answers = PublishSubject.create();
            fragment.requestPermissions(missing.toArray(new String[0]), 42);
            // Here the granted results always come first; RxPermissions emits them in the order
            // the permissions were asked.
            return Observable.fromIterable(granted).concatWith(fragment.answers);
        });
    }

    private RequestFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Receives Android's answer and hands it on. */
    public static class RequestFragment extends Fragment {
        PublishSubject<PermissionResult> answers;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (answers == null) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                answers.onNext(new PermissionResult(permissions[i], granted,
                        !granted && ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissions[i])));
            }
            answers.onComplete();
            answers = null;
        }
    }
}
