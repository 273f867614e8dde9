/*
 * Coordinates one batch of runtime permission requests at a time through a shared singleton.
 * request(Context, …) stores the batch and its listener in multiPermissionsHolder. It then starts
 * RequestPermissionsActivity on API 23 and up, or answers every entry as granted at once below
 * that. Each answer comes back through request(String[], int[]), which stores results in batch
 * order. Once all entries are in, it clears the holder and hands everything to the listener. The
 * static list of Manifest.permission values decides which strings hasPermission actually checks
 * with the system.
 */
package com.quaviro.androidlibs.sqpermissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaviro.androidlibs.download.Preconditions;
import com.quaviro.sdk.common.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionsManager {
    public static final String TAG = "PermissionsManager";

    /**
     * Eager singleton: SQPermissions and RequestPermissionsActivity both reach this same instance,
     * so they share multiPermissionsHolder and the UI settings.
     */
    public static final PermissionsManager permissionMgr = new PermissionsManager();

    /**
     * Holds the permission values declared on Manifest.permission. hasPermission reports any string
     * not in this list as held.
     */
    public static final List<String> manifestPermissions = new ArrayList<>();
    static {
            // 收集 Manifest.permission 中声明的全部权限值
            try {
                // Reflection reads every public field, and only static ones are kept; each is read
                // with a null receiver, which works only for static fields. If loading or reading
                // fails, the stack trace is printed and the list keeps whatever was added before
                // the failure.
                Class<?> manifestPermissionClass = Class.forName(Manifest.permission.class.getName());
                Field[] fields = manifestPermissionClass.getFields();

                int fieldNum = fields.length;
                for (int i = 0; i < fieldNum; i++) {
                    if (Modifier.isStatic(fields[i].getModifiers())) {
                        manifestPermissions.add(String.valueOf(fields[i].get(null)));
                    }
                }

                for (String name : manifestPermissions) {
                    LogUtils.d(TAG, name);
                }
            } catch (ClassNotFoundException | IllegalAccessException e) {
                e.printStackTrace();
            }
    }

    /**
     * Non-null only while a batch is in flight; both request methods use it as the guard and
     * progress record for that batch.
     */
    public MultiPermissionsHolder multiPermissionsHolder = null;
    public PermissionsRequestRationaleViewHolder permissionsRequestRationaleViewHolder;
    public boolean isFollowSystemFontSize = true;

    public static PermissionsManager getInstance() {
        return permissionMgr;
    }

    /**
     * 创建权限请求器
     */
    public PermissionRequest createPermissionRequest(int requestCode) {
        return new PermissionRequest(requestCode);
    }

    /**
     * 创建组权限请求器
     */
    public GroupPermissionsRequest createGroupPermissionsRequest(int requestCode) {
        return new GroupPermissionsRequest(requestCode);
    }

    /**
     * 创建多权限请求器
     */
    public MultiPermissionsRequest createMultiPermissionsRequest() {
        return new MultiPermissionsRequest();
    }

    /**
     * 权限请求时弹出的界面的布局对象
     */
    @Nullable
    public PermissionsRequestRationaleViewHolder getPermissionsRequestRationaleViewHolder() {
        return permissionsRequestRationaleViewHolder;
    }

    /**
     * 判断是否有该权限
     *
     * @param context    上下文对象
     * @param permission 权限
     * @return 已授予、系统低于 6.0 或权限不在列表中时返回true
     */
    public boolean hasPermission(Context context, @NonNull String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // A string outside the collected Manifest.permission values, such as a custom permission,
        // is reported as held without asking the system.
        if (!manifestPermissions.contains(permission)) {
            return true;
        }

        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Read by RequestPermissionsActivity.attachBaseContext: false makes it replace its base
     * context with one from ResourceUtils.createDefaultFontSizeConfigurationContext.
     */
    public boolean isFollowSystemFontSize() {
        return isFollowSystemFontSize;
    }

    public void request(Context context, @NonNull RequestPermissions[] requestPermissions, @NonNull OnMultiPermissionsRequestListener onMultiPermissionsRequestListener) {
        // A second batch started before the first completes is dropped silently, and its listener
        // is never called.
        if (multiPermissionsHolder != null) {
            return;
        }

        multiPermissionsHolder = new MultiPermissionsHolder(requestPermissions, onMultiPermissionsRequestListener);

        // Runtime permissions start at API 23, where RequestPermissionsActivity asks for them. Below
        // that, each entry is answered at once as granted, with no UI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(context, RequestPermissionsActivity.class);
            // The entries travel as a Parcelable ArrayList under the key "permissions", which
            // RequestPermissionsActivity reads back.
            intent.putExtra("permissions", new ArrayList<>(Arrays.asList(requestPermissions)));
            // Starting an activity from a non-Activity context, such as an Application or Service,
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            for (RequestPermissions requestPermission : requestPermissions) {
                int[] result = new int[requestPermission.permissions.length];
                for (int i = 0; i < requestPermission.permissions.length; i++) {
                    result[i] = PackageManager.PERMISSION_GRANTED;
                }
                // Each synthetic answer matches the next expected entry, so the counter advances
                // once per entry and the last call dispatches to the listener.
                request(requestPermission.permissions, result);
            }
        }
    }

    public void request(@NonNull String[] permissions, @NonNull int[] grantResults) {
        if (multiPermissionsHolder == null) {
            return;
        }

        // requestPermissionsCount is the index of the next expected entry. An answer is recorded
        // only if its permissions equal that entry's array element by element and in order;
        // otherwise it is ignored and the count stays put. Example: for the batch [CAMERA],
        // [WRITE, READ], an answer for [CAMERA] fills slot 0 and moves the count to 1. The answer
        // for [WRITE, READ] then fills slot 1 and makes the count 2, which equals the length.
        RequestPermissions requestPermission = multiPermissionsHolder.requestPermissions[multiPermissionsHolder.requestPermissionsCount];
        if (Arrays.equals(permissions, requestPermission.permissions)) {
            multiPermissionsHolder.multiPermissionsResults[multiPermissionsHolder.requestPermissionsCount] = new MultiPermissionsResult(
                    requestPermission.isGroupPermissions,
                    requestPermission.permissions,
                    requestPermission.requestCode,
                    grantResults
            );
            multiPermissionsHolder.requestPermissionsCount++;
        }

        if (multiPermissionsHolder.requestPermissions.length == multiPermissionsHolder.requestPermissionsCount) {
            MultiPermissionsHolder tmpPermissionsHolder = multiPermissionsHolder;
            // The holder is cleared before any callback runs, so a listener may start a new batch
            // from inside its callbacks.
            multiPermissionsHolder = null;

            for (MultiPermissionsResult multiPermissionsResult : tmpPermissionsHolder.multiPermissionsResults) {
                // A single entry is reported with its first permission and first result only,
                // while a group entry gets the whole arrays. All per-entry callbacks come in batch
                // order, followed by one onMultiPermissionsRequestCompleted.
                if (!multiPermissionsResult.isGroupPermission) {
                    tmpPermissionsHolder.onMultiPermissionsRequestListener.onPermissionRequestResult(new PermissionResult(
                            multiPermissionsResult.permissions[0],
                            multiPermissionsResult.requestCode,
                            multiPermissionsResult.results[0]
                    ));
                } else {
                    tmpPermissionsHolder.onMultiPermissionsRequestListener.onGroupPermissionsRequestResult(new GroupPermissionsResult(
                            multiPermissionsResult.permissions,
                            multiPermissionsResult.requestCode,
                            multiPermissionsResult.results));
                }
            }

            tmpPermissionsHolder.onMultiPermissionsRequestListener.onMultiPermissionsRequestCompleted();
        }
    }

    public void setFollowSystemFontSize(boolean isFollowSystemFontSize) {
        this.isFollowSystemFontSize = isFollowSystemFontSize;
    }

    public void setPermissionsRequestRationaleViewHolder(@NonNull PermissionsRequestRationaleViewHolder permissionsRequestRationaleViewHolder) {
        // RequestPermissionsActivity uses the holder set here for every later batch; without one,
        // it builds a default non-fullscreen holder.
        this.permissionsRequestRationaleViewHolder = Preconditions.checkNotNull(permissionsRequestRationaleViewHolder);
    }
}
