package com.quaviro.androidlibs.sqpermissions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quaviro.androidlibs.download.Preconditions;

import java.util.ArrayList;
import java.util.List;

 /**
 * 一次性申请多种类型的权限，比如混合一次性申请相机、存储等权限
 * 以下为混合申请的用法：
 * <code>
 * <pre>
 * new MultiPermissionsRequest()
 *     .addGroupPermissionsRequest(
 *         new GroupPermissionsRequest(1).
 *             setPermissions(new String[]{
 *                 Manifest.permission.WRITE_EXTERNAL_STORAGE,
 *                 Manifest.permission.READ_EXTERNAL_STORAGE,
 *             })
 *             .setRationaleTitle("存储空间")
 *             .setRationaleDescription("存储空间")
 *     )
 *     .addPermissionRequest(
 *         new PermissionRequest(2)
 *             .setPermission(Manifest.permission.CAMERA)
 *             .setRationaleTitle("相机")
 *             .setRationaleDescription("拍摄照片或录制视频")
 *     )
 *     .request(FragmentActivity.this, new OnSimpleMultiPermissionsRequestListener() {
 *         @Override
 *         public void onGroupPermissionsRequestResult(@NonNull GroupPermissionsResult result) {
 *             if (result.requestCode == 1) {
 *                 // 存储空间授权结果
 *             }
 *         }
 *
 *         @Override
 *         public void onPermissionRequestResult(@NonNull PermissionResult result) {
 *             if (result.requestCode == 2) {
 *                 // 相机授权结果
 *             }
 *         }
 *
 *         @Override
 *         public void onMultiPermissionsRequestCompleted() {
 *
 *         }
 *     });
 * </pre>
 * </code>
 */
public class MultiPermissionsRequest {
    /**
     * 存储权限请求的列表
     * 使用ArrayList存储以保持插入顺序
     */
    public final List<RequestPermissions> requestPermissionsList;

    /**
     * 构造函数，用于初始化权限请求集合
     */
    public MultiPermissionsRequest() {
        // Insertion order is kept, and the array passed to PermissionsManager follows it. Both add
        // methods check their input when called, so a bad entry fails at add time rather than at
        // request.
        requestPermissionsList = new ArrayList<>();
    }

    /**
     * 添加一个组权限请求到权限列表中
     *
     * @param group 组权限请求对象
     * @return 当前权限请求集合实例
     */
    public MultiPermissionsRequest addGroupPermissionsRequest(@NonNull GroupPermissionsRequest group) {
        // 检查参数是否为null
        Preconditions.checkNotNull(group);
        // 验证组权限请求的合法性
        group.validate();

        // 将组权限请求转换为RequestPermissions对象并添加到列表中
        requestPermissionsList.add(new RequestPermissions(group.requestCode, group.permissions, group.rationaleTitle, group.rationaleDescription));

        // 返回当前对象，支持链式调用
        return this;
    }

    /**
     * 向请求权限列表中添加一个权限请求。
     *
     * @param single 权限请求对象，代表一个单一权限请求。
     * @return 返回当前对象，支持链式调用。
     */
    public MultiPermissionsRequest addPermissionRequest(@NonNull PermissionRequest single) {
        // 检查权限请求对象是否为null
        Preconditions.checkNotNull(single);

        // 检查单个权限请求对象的权限属性是否为null
        Preconditions.checkNotNull(single.permission);

        // 检查权限相关的文本描述属性是否为null
        Preconditions.checkNotNull(single.rationaleTitle);
        // Values are read now and copied into a new RequestPermissions, so setter calls on the
        // same PermissionRequest after adding do not change the entry.
        Preconditions.checkNotNull(single.rationaleDescription);

        // 将单个权限请求对象转换为权限请求对象并添加到列表中
        requestPermissionsList.add(
                new RequestPermissions(
                        single.requestCode, single.permission, single.rationaleTitle, single.rationaleDescription));

        // 返回当前对象，支持链式调用
        return this;
    }

    /**
     * 触发权限请求。
     *
     * @param context Android上下文，用于获取权限管理所需的资源。
     * @param listener OnMultiPermissionsRequestListener实例，用于处理权限请求的结果。
     */
    public void request(@NonNull Context context, @NonNull OnMultiPermissionsRequestListener listener) {
        // 检查context和listener是否非空，确保它们不为null
        Preconditions.checkNotNull(context);
        // No entries are required: an empty list is sent as a zero-length array. The list is
        // reused if request is called again, and adds made in between are included in the next
        // call.
        Preconditions.checkNotNull(listener);

        // 通过PermissionsManager的单例模式获取权限管理器实例，并调用其request方法
        // 将requestPermissionsList转换为请求权限的数组
        // 使用传入的listener处理权限请求的结果
        PermissionsManager
                .getInstance()
                .request(context,
                        requestPermissionsList.toArray(new RequestPermissions[0]),
                        listener);
    }

}
