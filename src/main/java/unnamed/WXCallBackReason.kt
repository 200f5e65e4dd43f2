/*
 * Lists three callback reasons (login, share, none) and declares them Serializable.
 */
package unnamed

enum class WXCallBackReason : java.io.Serializable{
    ReasonLogin, ReasonShare, None
}
