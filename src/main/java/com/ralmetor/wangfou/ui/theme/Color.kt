/*
 * Defines the app's colors as Compose Color values built from ARGB hex literals, where the top
 * byte is alpha and the rest is red, green and blue. The six Purple and Pink values feed the
 * Material color schemes in Theme.kt. The other values are not used there. Each value is an
 * immutable top-level val, so no state is shared and no call order applies.
 */
package com.ralmetor.wangfou.ui.theme

/**
 * All six scheme colors share 0xFF26AFAF, so primary, secondary and tertiary look the same in both
 * the light and the dark scheme, whatever the 80 or 40 suffix.
 */
val Purple80 = androidx.compose.ui.graphics.Color(0xFF26AFAF)
val PurpleGrey80 = androidx.compose.ui.graphics.Color(0xFF26AFAF)
val Pink80 = androidx.compose.ui.graphics.Color(0xFF26AFAF)

val Purple40 = androidx.compose.ui.graphics.Color(0xFF26AFAF)
val PurpleGrey40 = androidx.compose.ui.graphics.Color(0xFF26AFAF)
val Pink40 = androidx.compose.ui.graphics.Color(0xFF26AFAF)

val bgColor = androidx.compose.ui.graphics.Color(0xFF303030)

val agreeColor = androidx.compose.ui.graphics.Color(0xFFFFD257)

val exitColor = androidx.compose.ui.graphics.Color(0xFFCFCFCF)

val exitTextColor = androidx.compose.ui.graphics.Color(0xFF7A7A7A)

val themeColor = androidx.compose.ui.graphics.Color(0xFF09BD5A)

val LineColor = androidx.compose.ui.graphics.Color(0xFFEDEDED)

val lightGrayColor = androidx.compose.ui.graphics.Color(0xFFF0F0F0)

val dialingNumberNormalBg = androidx.compose.ui.graphics.Color(0xFFF5F5F5)

val dialingNumberClickBg = androidx.compose.ui.graphics.Color(0xFFE2E2E2)

val hintBgColor = androidx.compose.ui.graphics.Color(0xFFFEE5E5)

val errorTextBgColor = androidx.compose.ui.graphics.Color(0xFF9F0D0D)

val tvGrayColor = androidx.compose.ui.graphics.Color(0xFF666666)

val markItemBgColor = androidx.compose.ui.graphics.Color(0xFFE1E1E1)

val simCardSelectedBg = androidx.compose.ui.graphics.Color(0xFFF4FEF4)

val phoneNumberComposeBg = androidx.compose.ui.graphics.Color(0xFFEFF0F0)

val badCallTextColor = androidx.compose.ui.graphics.Color(0xFFD81E06)

/**
 * Alpha 0x52 is 82 of 255, about 32% opacity over whatever lies beneath.
 */
val badCallBgColor = androidx.compose.ui.graphics.Color(0x52FFD4D4)

val feedBackImageBorderColor = androidx.compose.ui.graphics.Color(0xFFB0B0B0)

/**
 * Alpha 0x99 is 153 of 255, about 60% opacity.
 */
val feedBackContentColor = androidx.compose.ui.graphics.Color(0x99F7F7F7)

val searchBorderColor = androidx.compose.ui.graphics.Color(0xFFB5B5B5)

val halfTranslucentBlack = androidx.compose.ui.graphics.Color(0x99000000)

val lightHintBgColor = androidx.compose.ui.graphics.Color(0x54FFEBEB)

val lightBgColor = androidx.compose.ui.graphics.Color(0xFFEDEDED)

/**
 * Alpha 0x4D is 77 of 255, about 30% black, as the name says.
 */
val textColor30Alpha = androidx.compose.ui.graphics.Color(0x4D000000)
