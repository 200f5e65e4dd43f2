package unnamed

/**
 * Body of ApiService.smsUpdateUserPasswordVerifyCode; no caller fills it yet.
 */
class SimVerifyCodeParam
