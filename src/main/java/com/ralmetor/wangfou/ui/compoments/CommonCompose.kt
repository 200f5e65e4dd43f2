/*
 * Shared Compose pieces for the screens: a title bar, an image that takes a drawable id, an
 * ImageBitmap or a URL, a hint dialog, spacers, a button that reflects a BtnState, a
 * tap-to-hide-keyboard modifier and an HTML view. MyImageCompose draws the title bar's icons, and
 * the spacers set gaps inside the bar, the dialog and the button. Several functions take chains of
 * alias parameters whose defaults name the alias before them. Kotlin evaluates defaults left to
 * right, so whichever earlier name a caller sets flows down to the last name of each chain, and
 * only that last name is read in the body.
 */
package com.ralmetor.wangfou.ui.compoments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.activity.ComposeActivity
import unnamed.BtnState

/**
 * Title bar: back icon, centred title and an optional right part (a text button, a slot, the VIP
 * entrance). The screens name the same parameters differently; each alias after onBackClick
 * defaults to the one before it, so whichever name a caller passes reaches the last one.
 */
@Composable
fun TitleBarCompose(
    modifier: Modifier = Modifier,
    leftOnClick: () -> Unit = {},
    title: String = "",
    showStatusBarSpacer: Boolean = false,
    rightTitle: String = "",
    rightEnabled: Boolean = true,
    onRightClick: () -> Unit = {},
    hasVipEntrance: Boolean = false,
    centerImage: Boolean = false,
    rightSlot: (@Composable () -> Unit)? = null,
    onBackClick: () -> Unit = leftOnClick, finish: () -> Unit = onBackClick, onBack: () -> Unit = finish,
    leftAction: () -> Unit = onBack, backCallback: () -> Unit = leftAction, back: () -> Unit = backCallback,
    backAction: () -> Unit = back, onCancel: () -> Unit = backAction,
    content: String = title, titleText: String = content,
    rightActionCompose: (@Composable () -> Unit)? = rightSlot,
    rightContent: (@Composable () -> Unit)? = rightActionCompose,
    actionsUI: (@Composable () -> Unit)? = rightContent,
    showRight: Boolean = actionsUI != null || rightTitle.isNotEmpty(),
    showRightAction: Boolean = showRight, showActions: Boolean = showRightAction,
) {
    // Read during composition because the VIP click lambda needs a Context, and
    // LocalContext.current cannot be read inside that lambda.
    val context = LocalContext.current
    Column(modifier = modifier.fillMaxWidth()) {
        // When true, a spacer as tall as the status bar inset pushes the 50 dp bar below it;
        // otherwise the bar starts at the top of the column.
        if (showStatusBarSpacer) {
            Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        }
        Box(modifier = Modifier.fillMaxWidth().height(50.dp)) {
            // onCancel ends the back-action chain. If a caller passes only finish = f, then onBack
            // through onCancel all default to f, so tapping back calls f. If a later alias such as
            // back = g is also passed, g wins from that point on. The 50 dp box gives the 24 dp
            // icon a larger tap area.
            Box(
                modifier = Modifier.size(50.dp).align(Alignment.CenterStart).clickable(onClick = onCancel),
                contentAlignment = Alignment.Center
            ) {
                MyImageCompose(Modifier.size(24.dp), R.drawable.back)
            }
            // 80 dp of padding on each side keeps the centred title clear of the 50 dp back box.
            // Longer titles stay on one line and end in an ellipsis.
            Text(
                text = titleText,
                modifier = Modifier.align(Alignment.Center).padding(horizontal = 80.dp),
                style = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Row(
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The VIP entrance opens the membership screen.
                if (hasVipEntrance) {
                    MyImageCompose(Modifier.size(24.dp).clickable {
                        context.startActivity(Intent(context, ComposeActivity::class.java).putExtra("pageName", "vipScreen"))
                    }, R.drawable.member)
                    HorizontalSpacer(10.dp)
                }
                // showActions defaults to true when a slot was given or rightTitle is non-empty.
                // With neither, the right side holds at most the VIP icon. A slot takes precedence
                // over rightTitle, and centerImage puts the slot in a centred 40 dp box.
                if (showActions) {
                    if (actionsUI != null) {
                        Box(if (centerImage) Modifier.size(40.dp) else Modifier, contentAlignment = Alignment.Center) {
                            actionsUI()
                        }
                    } else {
                        // When rightEnabled is false the text uses gray_text and clickable ignores
                        // taps, so onRightClick is not called.
                        Text(
                            text = rightTitle,
                            modifier = Modifier.clickable(enabled = rightEnabled, onClick = onRightClick),
                            color = if (rightEnabled) colorResource(R.color.theme_color) else colorResource(R.color.gray_text),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a drawable id, an ImageBitmap or a URL (loaded with Glide); anything else draws nothing.
 * The screens name the image differently; each alias defaults to the one before it.
 */
@Composable
fun MyImageCompose(
    modifier: Modifier = Modifier,
    model: Any? = null,
    contentScale: ContentScale = ContentScale.Fit,
    imageUrl: Any? = model, url: Any? = imageUrl, image: Any? = url, resId: Any? = image, res: Any? = resId,
    imgUrl: Any? = res, resource: Any? = imgUrl, imagePath: Any? = resource, imageId: Any? = imagePath,
) {
    // Branches on imageId alone, the last alias. An Int must be a drawable resource id, because it
    // goes straight to painterResource.
    when (imageId) {
        is Int -> Image(painterResource(imageId), "", modifier, contentScale = contentScale)
        is ImageBitmap -> Image(imageId, "", modifier, contentScale = contentScale)
        else -> {
            // The application context ties the Glide request to the app rather than to an
            // activity; the onDispose below is what cancels it.
            val context = LocalContext.current.applicationContext
            // Keyed on imageId, so a new URL starts from null and the old picture is not shown
            // while the new one loads.
            var bitmap by remember(imageId) { mutableStateOf<ImageBitmap?>(null) }
            DisposableEffect(imageId) {
                // A CustomTarget built without a size asks Glide for the bitmap at its original
                // size.
                val target = object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Writing the state recomposes this function, which then draws the bitmap.
                        bitmap = resource.asImageBitmap()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                }
                // Only a non-empty String is loaded. Null, an empty string or any other type
                // starts no request and leaves bitmap null.
                if (imageId is String && imageId.isNotEmpty()) {
                    Glide.with(context).asBitmap().load(imageId).into(target)
                }
                // Runs when imageId changes or the image leaves composition, clearing the old
                // target so its late result cannot overwrite the new state.
                onDispose { Glide.with(context).clear(target) }
            }
            // Until a bitmap arrives, an empty Box with the same modifier keeps the image's space
            // in the layout.
            bitmap?.let { Image(it, "", modifier, contentScale = contentScale) } ?: Box(modifier)
        }
    }
}

/**
 * A hint dialog: title, a text (or the contentSlot), an optional cancel button and a confirm
 * button (or the confirmSlot). Dismissing it counts as cancel when cancel is shown, else as
 * confirm. msg/text/rawText name the text, sure/onDismiss/closeEvent the confirm action.
 */
@Composable
fun NormalHintDialog(
    title: String = "提示",
    content: String = "",
    showCancel: Boolean = false,
    contentSlot: (@Composable () -> Unit)? = null,
    showConfirm: Boolean = true,
    textAlign: TextAlign = TextAlign.Center,
    confirmSlot: (@Composable () -> Unit)? = null,
    confirmText: String = "确定",
    onConfirm: () -> Unit = {},
    onCancelClick: () -> Unit = {},
    msg: String = content, text: String = msg, rawText: String = text,
    sure: () -> Unit = onConfirm, onDismiss: () -> Unit = sure, closeEvent: () -> Unit = onDismiss,
) {
    // Dialog only reports a back press or an outside tap. It stays on screen while it is composed,
    // so the caller must stop showing it in these callbacks.
    Dialog(onDismissRequest = if (showCancel) onCancelClick else closeEvent) {
        // clip comes before background so the white fill has the 12 dp rounded corners, and
        // padding after background insets the content within the white.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = title, style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold))
            VerticalSpacer(16.dp)
            // When a contentSlot is given it replaces the text, and rawText and textAlign go
            // unused.
            if (contentSlot != null) {
                contentSlot()
            } else {
                Text(text = rawText, modifier = Modifier.fillMaxWidth(), textAlign = textAlign, style = MaterialTheme.typography.bodyLarge)
            }
            VerticalSpacer(20.dp)
            // Each button shown has weight 1, so two buttons split the row equally with 12 dp
            // between them, and a single button takes the full width.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally)) {
                if (showCancel) {
                    OutlinedButton(onClick = onCancelClick, modifier = Modifier.weight(1f)) {
                        NormalHintButtonText("取消")
                    }
                }
                if (showConfirm) {
                    // The confirm slot gets the button's share of the row but no click handler, so
                    // the slot must handle its own clicks. closeEvent is then reached only by
                    // dismissing while showCancel is false.
                    if (confirmSlot != null) {
                        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) { confirmSlot() }
                    } else {
                        Button(
                            onClick = closeEvent,
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.theme_color))
                        ) {
                            NormalHintButtonText(confirmText)
                        }
                    }
                }
            }
        }
    }
}

/**
 * height defaults to space, so VerticalSpacer(16.dp) and VerticalSpacer(height = 16.dp) match;
 * with neither argument the spacer has zero height.
 */
@Composable
fun VerticalSpacer(space: Dp = 0.dp, height: Dp = space) {
    Spacer(modifier = Modifier.height(height))
}

@Composable
fun HorizontalSpacer(width: Dp) {
    Spacer(modifier = Modifier.width(width))
}

/**
 * A button that shows its BtnState: the text, and a progress ring while Loading (which also
 * blocks clicks).
 */
@Composable
fun StatefulButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    btnState: BtnState = BtnState.Normal(),
    enabled: Boolean = true
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && btnState !is BtnState.Loading,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.theme_color))
    ) {
        if (btnState is BtnState.Loading) {
            // With hasProgress the ring is determinate and reads btnState.progress as a 0..1
            // fraction, so 0.5 draws half a circle; otherwise it spins indefinitely.
            if (btnState.hasProgress) {
                CircularProgressIndicator(progress = { btnState.progress }, modifier = Modifier.size(20.dp), color = btnState.progressColor, strokeWidth = 2.dp)
            } else {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = btnState.progressColor, strokeWidth = 2.dp)
            }
            HorizontalSpacer(8.dp)
        }
        // The text shows in every state, after an 8 dp gap while loading.
        Text(text = btnState.text, style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * A tap on this area that no child consumed clears the focus and hides the soft keyboard.
 */
@Composable
fun Modifier.hideKeyboardOnClick(): Modifier {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, the tap detector starts once and keeps running across recompositions instead
    // of restarting.
    return this.pointerInput(Unit) {
        // When the keyboard controller is null, only the focus is cleared.
        detectTapGestures(onTap = {
            focusManager.clearFocus()
            keyboardController?.hide()
        })
    }
}

/**
 * Shows an HTML string in a WebView. The WebView sits in a WebViewTouchLayout that keeps the
 * touches, so a scrolling parent scrolls it with the rest of the screen.
 */
@Composable
fun ShowWebView(modifier: Modifier = Modifier, htmlString: String, backgroundColor: Color = Color.White) {
    // factory runs once to build the view. update runs after it and again on recomposition, so the
    // background colour is reapplied each time while the page reloads only for new HTML.
    AndroidView(
        factory = { context -> WebViewTouchLayout(WebView(context), context, false) },
        modifier = modifier,
        update = { layout ->
            val webView = layout.getChildAt(0) as WebView
            webView.setBackgroundColor(backgroundColor.toArgb())
            // Reloads only when the content changed, not on every recomposition.
            if (webView.tag != htmlString) {
                // The tag holds the last loaded HTML for the comparison above.
                webView.tag = htmlString
                // A null base URL makes relative links resolve against about:blank; the string is
                // loaded as UTF-8 text/html with no history URL.
                webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null)
            }
        }
    )
}
