/*
 * Holds seven strings, each defaulting to empty, so construction needs no arguments.
 */
package unnamed

data class KsListParam(
    val knowledgeSetId: String = "",
    val token: String = "",
    val userName: String = "",
    val headImg: String = "",
    val price: String = "",
    val title: String = "",
    val userId: String = ""
)
