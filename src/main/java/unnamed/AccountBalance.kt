package unnamed

//账户余额
data class AccountBalance(
    val availableBalance: Int = 0, //可用余额
    val frozenAmount: Int = 0,     //冻结金额
    val totalBalance: Int = 0      //总余额
)
