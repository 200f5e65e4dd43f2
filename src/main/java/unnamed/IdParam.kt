/*
 * Bundles two string ids, both empty by default, so either may be left out.
 */
package unnamed

data class IdParam(
    val knowledgeSetId: String = "",
    val studyId:String=""
)
