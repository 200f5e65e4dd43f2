/*
 * Plain phone-and-code pair, filled by SignUpBean.toSignUpParamBean.
 */
package unnamed

data class SignUpParamBean(
    var phoneNumber: String,
    var verificationCode: String
)
