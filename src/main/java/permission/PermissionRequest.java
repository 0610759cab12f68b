/*
 * addPermission collects names. start copies them into a new RequestFragment's arguments, gives
 * the fragment the callback, and adds it to the activity with no view. The fragment asks the
 * system in onCreate, sorts the answer into granted and denied lists, calls onGranted, onDenied or
 * both, and then removes itself.
 */
package permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

// Asks the user for permissions: start(callback) asks, through a fragment without a view
// that receives the answer and hands it to the callback.
public class PermissionRequest {
    private final FragmentActivity activity;
    private final ArrayList<String> permissions = new ArrayList<>();

    public PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void start(PermissionCallback callback) {
        RequestFragment fragment = new RequestFragment();
        // The callback lives only on this fragment instance, not in its arguments bundle.
        fragment.callback = callback;
        Bundle args = new Bundle();
        args.putStringArrayList("permissions", permissions);
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the add go through even after the activity saved its state;
        // the commit runs later, so the request starts once the fragment's onCreate runs.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    // The app's page in the system settings, where permissions denied for good can be granted.
    public static void openAppSettings(Activity activity, List<String> permissions) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public static class RequestFragment extends Fragment {
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Request code 1 is fixed, and the result handler does not check it.
            requestPermissions(getArguments().getStringArrayList("permissions").toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // True when any denied permission reports no rationale to show, for example one denied
            // with "don't ask again" beside another denied plainly.
            boolean never = false;
            for (int i = 0; i < asked.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(asked[i]);
                } else {
                    denied.add(asked[i]);
                    never |= !shouldShowRequestPermissionRationale(asked[i]);
                }
            }
            // A mixed answer fires both callbacks, onGranted with all = false first. An empty
            // answer, as when the request is interrupted, fires neither.
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
            // Removing the fragment stops it lingering in the activity after its single answer.
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
