/*
 * Two permission kinds the app distinguishes: camera and photo gallery.
 */
package unnamed

enum class PermissionType {
    CAMERA,
    GALLERY
}
