package unnamed

/**
 * Data of ApiService.smsUpdateUserPasswordVerifyCode; no caller reads it yet.
 */
class SimVerifyCodeResult
