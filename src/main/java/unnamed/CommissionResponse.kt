/*
 * Holds a commission amount and an invitation code.
 */
package unnamed

data class CommissionResponse(
    var commissionAmount: Int = 0,
    var invitationCode: String = ""
){
    fun commissionHumanPrice():String{
        // Integer division drops the remainder, so an amount of 250 gives "2".
        return (commissionAmount/100).toString()
    }
}
