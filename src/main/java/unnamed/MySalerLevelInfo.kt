/*
 * Groups a user's current sale level with the current and next seller levels.
 */
package unnamed

data class MySalerLevelInfo(
    var currentUserSaleLevel: UserCurrentSaleLevel,
    var currentSaleLevel: SalerLevel,
    var nextSalerLevel: SalerLevel
    ) {
}
