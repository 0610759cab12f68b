package permission;

import java.util.List;

// The answer to a PermissionRequest: the permissions granted (all: every one asked for) and those
// denied (never: the user chose not to be asked again).
public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
