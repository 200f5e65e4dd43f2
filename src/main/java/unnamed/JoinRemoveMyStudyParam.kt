/*
 * Carries one postId as a Long, which has no default value.
 */
package unnamed

data class JoinRemoveMyStudyParam(
    val postId: Long
)
