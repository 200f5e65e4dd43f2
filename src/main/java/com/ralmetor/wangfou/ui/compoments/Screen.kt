/*
 * Builds the rich-text formatting toolbar for the editor, plus a helper that saves the current
 * knowledge point and a modifier that can swallow taps. The toolbar holds no state of its own: for
 * each style it reads the caller's MutableStyleState to pick an icon and flips that state's
 * isActive when tapped. Heading and alignment buttons also set clickEvent to triggered and not
 * consumed, while the bold, italic, strike, underline and list buttons change only isActive.
 * updateKnowledgePoint reads and writes the shared KnowledgeModel.currentUIKnowledgePointBean, so
 * that bean must be set before it is called.
 */
package com.ralmetor.wangfou.ui.compoments

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.KeyboardUtils
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.viewModel.ArticleModel
import com.ralmetor.wangfou.viewModel.KnowledgeModel
import unnamed.MutableStyleState
import unnamed.UIKnowledgePointBean

/**
 * Saves the bean in KnowledgeModel.currentUIKnowledgePointBean, copies its title and content into
 * the given bean, and then marks it unchanged. The !! operators make a non-null current bean a
 * precondition; if it is null, the call throws NullPointerException before anything is saved. A
 * null argument only skips the two copy steps, so the save still happens and isChanged is still
 * cleared.
 */
fun updateKnowledgePoint(copiedCurrentUIKnowledgePointBean: UIKnowledgePointBean?) {
    // The save runs first, so that isChanged is cleared only after insertKnowledgePoint has
    // returned without throwing.
    KnowledgeModel.insertKnowledgePoint(KnowledgeModel.currentUIKnowledgePointBean.value!!.toKnowledgePoint())
    // The safe-call chain writes into the copy's own title state, so the copy shows the same text
    // as the bean that was just saved.
    copiedCurrentUIKnowledgePointBean?.title?.value =
        KnowledgeModel.currentUIKnowledgePointBean.value!!.title.value
    copiedCurrentUIKnowledgePointBean?.content?.value =
        KnowledgeModel.currentUIKnowledgePointBean.value!!.content.value
    // This runs last. If an exception is thrown earlier, the bean stays marked as changed.
    KnowledgeModel.currentUIKnowledgePointBean.value!!.isChanged = false
}

/**
 * Each parameter is a MutableState wrapping a MutableStyleState. Icons are chosen by reading
 * value.isActive.value during composition, so flipping that inner state redraws the matching
 * button. Taps change the caller's state objects directly and report nothing back through a return
 * value.
 */
@Composable
fun RichTextStyleCompose(
    modifier: Modifier,
    textStyleSelected: MutableState<Boolean>,
    mutableBoldState: MutableState<MutableStyleState>,
    mutableItalicState: MutableState<MutableStyleState>,
    mutableUnderlineState: MutableState<MutableStyleState>,
    mutableStrikeState: MutableState<MutableStyleState>,
    mutableCodeState: MutableState<MutableStyleState>,
    mutableBulletListState: MutableState<MutableStyleState>,
    mutableOrderedListState: MutableState<MutableStyleState>,
    mutableLeftAlignState: MutableState<MutableStyleState>,
    mutableCenterAlignState: MutableState<MutableStyleState>,
    mutableRightAlignState: MutableState<MutableStyleState>,
    mutableH1State: MutableState<MutableStyleState>,
    mutableH2State: MutableState<MutableStyleState>,
    mutableH3State: MutableState<MutableStyleState>,
    mutableH4State: MutableState<MutableStyleState>,
    mutableH5State: MutableState<MutableStyleState>,
    namePathChanged: (String) -> Unit = {},
) {
    // The cast is a precondition: the composable must be hosted where LocalContext is an Activity,
    // because KeyboardUtils needs one, or the cast throws ClassCastException.
    val activity = LocalContext.current as Activity
    // Stacked top to bottom are a divider, the 50dp top bar, the heading row, the inline-style and
    // list row, and the alignment row.
    Column(
        modifier = modifier
            .background(colorResource(id = R.color.light_bg))
    ) {
        // 分割线
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(id = R.color.line_color))
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            HorizontalSpacer(20.dp)
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .clickable { },
                contentAlignment = Alignment.Center
            ) {
                MyImageCompose(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    imageId = R.drawable.image
                )
            }
            HorizontalSpacer(2.dp)
            // The flag is flipped before it is tested, so the branch sees the new value. Starting
            // from false, a tap makes it true and hides the keyboard so the style panel can take
            // its place. The next tap makes it false and shows the keyboard again.
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .clickable {
                        textStyleSelected.value = !textStyleSelected.value
                        if (textStyleSelected.value) {
                            KeyboardUtils.hideSoftInput(activity)
                        } else {
                            KeyboardUtils.showSoftInput(activity)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // The icon reads textStyleSelected.value during composition, so it updates on the
                // same tap that flips the flag.
                MyImageCompose(
                    modifier = Modifier.size(24.dp),
                    imageId = if (textStyleSelected.value) R.drawable.text_style_selected else R.drawable.text_style
                )
            }
            HorizontalSpacer(2.dp)
            // The weighted spacer takes all leftover width and pushes the collapse button to the
            // right edge, 20dp from it.
            Spacer(modifier = Modifier.weight(1f))
            // Collapsing sets ArticleModel.isRichComposeShow to false and hides the keyboard, but
            // it does not reset textStyleSelected. That flag keeps whatever value it had before.
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .clickable {
                        ArticleModel.isRichComposeShow.value = false
                        KeyboardUtils.hideSoftInput(activity)
                    },
                contentAlignment = Alignment.Center
            ) {
                MyImageCompose(
                    modifier = Modifier.size(18.dp),
                    imageId = R.drawable.down
                )
            }
            HorizontalSpacer(20.dp)
        }
        VerticalSpacer(10.dp)
        // 标题行
        Row(
            modifier = Modifier
                .padding(10.dp)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .height(50.dp)
                .background(colorResource(id = R.color.text_style_bg)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            HorizontalSpacer(10.dp)
            // Each heading flips only its own isActive, and nothing here clears the other
            // headings, so H1 and H2 can both be active at once. Every tap re-arms clickEvent with
            // isTriggered true and isConsumed false, even if the previous event was never
            // consumed.
            StyleItem(
                modifier = Modifier
                    .size(50.dp)
                    .clickable {
                        mutableH1State.value.isActive.value =
                            !mutableH1State.value.isActive.value
                        mutableH1State.value.clickEvent.isTriggered = true
                        mutableH1State.value.clickEvent.isConsumed = false
                    },
                isActive = mutableH1State.value.isActive.value,
                unSelectedId = R.drawable.h1,
                selectedId = R.drawable.h1_selected
            )
            // The weighted spacers between the heading buttons share the leftover width equally,
            // spreading the buttons across the row.
            Spacer(modifier = Modifier.weight(1f))
            StyleItem(
                modifier = Modifier
                    .size(50.dp)
                    .clickable {
                        mutableH2State.value.isActive.value =
                            !mutableH2State.value.isActive.value
                        mutableH2State.value.clickEvent.isTriggered = true
                        mutableH2State.value.clickEvent.isConsumed = false
                    },
                isActive = mutableH2State.value.isActive.value,
                unSelectedId = R.drawable.h2,
                selectedId = R.drawable.h2_selected
            )
            Spacer(modifier = Modifier.weight(1f))
            StyleItem(
                modifier = Modifier
                    .size(50.dp)
                    .clickable {
                        mutableH3State.value.isActive.value =
                            !mutableH3State.value.isActive.value
                        mutableH3State.value.clickEvent.isTriggered = true
                        mutableH3State.value.clickEvent.isConsumed = false
                    },
                isActive = mutableH3State.value.isActive.value,
                unSelectedId = R.drawable.h3,
                selectedId = R.drawable.h3_selected
            )
            Spacer(modifier = Modifier.weight(1f))
            StyleItem(
                modifier = Modifier
                    .size(50.dp)
                    .clickable {
                        mutableH4State.value.isActive.value =
                            !mutableH4State.value.isActive.value
                        mutableH4State.value.clickEvent.isTriggered = true
                        mutableH4State.value.clickEvent.isConsumed = false
                    },
                isActive = mutableH4State.value.isActive.value,
                unSelectedId = R.drawable.h4,
                selectedId = R.drawable.h4_selected
            )
            Spacer(modifier = Modifier.weight(1f))
            StyleItem(
                modifier = Modifier
                    .size(50.dp)
                    .clickable {
                        mutableH5State.value.isActive.value =
                            !mutableH5State.value.isActive.value
                        mutableH5State.value.clickEvent.isTriggered = true
                        mutableH5State.value.clickEvent.isConsumed = false
                    },
                isActive = mutableH5State.value.isActive.value,
                unSelectedId = R.drawable.h5,
                selectedId = R.drawable.h5_selected
            )
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .clickable { },
                contentAlignment = Alignment.Center
            ) {

            }
            Spacer(modifier = Modifier.weight(1f))
            HorizontalSpacer(16.dp)
        }
        // 样式行
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The two child rows split the outer row's width 2:1 by weight, whatever the modifier
            // order. On a 360dp screen that gives 240dp for the inline styles and 120dp for the
            // lists, with padding taken from inside each share. The second row has no start
            // padding, so the gap between the two rows is this row's 10dp end padding.
            Row(
                modifier = Modifier
                    .padding(10.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .weight(2f)
                    .height(50.dp)
                    .background(colorResource(id = R.color.text_style_bg)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                HorizontalSpacer(10.dp)
                // The inline-style buttons change only isActive and leave clickEvent alone, so
                // code that waits on clickEvent is not signalled by them.
                StyleItem(
                    modifier = Modifier
                        .size(50.dp)
                        .clickable {
                            mutableBoldState.value.isActive.value =
                                !mutableBoldState.value.isActive.value
                        },
                    isActive = mutableBoldState.value.isActive.value,
                    unSelectedId = R.drawable.bold,
                    selectedId = R.drawable.bold_selected
                )
                Spacer(modifier = Modifier.weight(1f))
                StyleItem(
                    modifier = Modifier
                        .size(50.dp)
                        .clickable {
                            mutableItalicState.value.isActive.value =
                                !mutableItalicState.value.isActive.value
                        },
                    isActive = mutableItalicState.value.isActive.value,
                    unSelectedId = R.drawable.italic,
                    selectedId = R.drawable.italic_selected
                )
                Spacer(modifier = Modifier.weight(1f))
                StyleItem(
                    modifier = Modifier
                        .size(50.dp)
                        .clickable {
                            mutableStrikeState.value.isActive.value =
                                !mutableStrikeState.value.isActive.value
                        },
                    isActive = mutableStrikeState.value.isActive.value,
                    unSelectedId = R.drawable.strike,
                    selectedId = R.drawable.strike_selected
                )
                Spacer(modifier = Modifier.weight(1f))
                StyleItem(
                    modifier = Modifier
                        .size(50.dp)
                        .clickable {
                            mutableUnderlineState.value.isActive.value =
                                !mutableUnderlineState.value.isActive.value
                        },
                    isActive = mutableUnderlineState.value.isActive.value,
                    unSelectedId = R.drawable.underline,
                    selectedId = R.drawable.underline_selected
                )
                HorizontalSpacer(10.dp)
            }
            Row(
                modifier = Modifier
                    .padding(top = 10.dp, end = 10.dp, bottom = 10.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .weight(1f)
                    .height(50.dp)
                    .background(colorResource(id = R.color.text_style_bg)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                HorizontalSpacer(10.dp)
                // Ordered and bullet lists toggle on their own. Tapping one does not turn the
                // other off, so both can be active together.
                StyleItem(
                    modifier = Modifier
                        .size(50.dp)
                        .clickable {
                            mutableOrderedListState.value.isActive.value =
                                !mutableOrderedListState.value.isActive.value
                        },
                    isActive = mutableOrderedListState.value.isActive.value,
                    unSelectedId = R.drawable.ordered_list,
                    selectedId = R.drawable.ordered_list_selected
                )
                Spacer(modifier = Modifier.weight(1f))
                StyleItem(
                    modifier = Modifier
                        .size(50.dp)
                        .clickable {
                            mutableBulletListState.value.isActive.value =
                                !mutableBulletListState.value.isActive.value
                        },
                    isActive = mutableBulletListState.value.isActive.value,
                    unSelectedId = R.drawable.bullet_list,
                    selectedId = R.drawable.bullet_list_selected
                )
                HorizontalSpacer(10.dp)
            }
        }
        // 对齐行
        Row(
            modifier = Modifier
                .padding(10.dp)
                .clip(RoundedCornerShape(8.dp))
                .wrapContentWidth()
                .height(50.dp)
                .background(colorResource(id = R.color.text_style_bg)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            HorizontalSpacer(10.dp)
            // Alignment buttons toggle independently, like the headings, and re-arm clickEvent on
            // every tap. Tapping the active alignment turns it off and leaves no alignment active,
            // and activating another does not clear the first.
            StyleItem(
                modifier = Modifier
                    .size(50.dp)
                    .clickable {
                        mutableLeftAlignState.value.isActive.value =
                            !mutableLeftAlignState.value.isActive.value
                        mutableLeftAlignState.value.clickEvent.isTriggered = true
                        mutableLeftAlignState.value.clickEvent.isConsumed = false
                    },
                isActive = mutableLeftAlignState.value.isActive.value,
                unSelectedId = R.drawable.align_left,
                selectedId = R.drawable.align_left_selected
            )
            // The gaps here are fixed, not weighted, because this row wraps its content. Its inner
            // width is 10 + 50 + 6 + 50 + 6 + 50 + 10 = 182dp, with the 10dp outer padding added
            // on each side.
            HorizontalSpacer(6.dp)
            StyleItem(
                modifier = Modifier
                    .size(50.dp)
                    .clickable {
                        mutableCenterAlignState.value.isActive.value =
                            !mutableCenterAlignState.value.isActive.value
                        mutableCenterAlignState.value.clickEvent.isTriggered = true
                        mutableCenterAlignState.value.clickEvent.isConsumed = false
                    },
                isActive = mutableCenterAlignState.value.isActive.value,
                unSelectedId = R.drawable.align_center,
                selectedId = R.drawable.align_center_selected
            )
            HorizontalSpacer(6.dp)
            StyleItem(
                modifier = Modifier
                    .size(50.dp)
                    .clickable {
                        mutableRightAlignState.value.isActive.value =
                            !mutableRightAlignState.value.isActive.value
                        mutableRightAlignState.value.clickEvent.isTriggered = true
                        mutableRightAlignState.value.clickEvent.isConsumed = false
                    },
                isActive = mutableRightAlignState.value.isActive.value,
                unSelectedId = R.drawable.align_right,
                selectedId = R.drawable.align_right_selected
            )
            HorizontalSpacer(10.dp)
        }
    }
}

/**
 * Draws a 24dp icon centred in a Box whose size and click handling come entirely from the caller's
 * modifier. isActive picks selectedId when true and unSelectedId otherwise; with the default
 * false, it shows the unselected icon.
 */
@Composable
fun StyleItem(
    modifier: Modifier,
    isActive: Boolean = false,
    unSelectedId: Int,
    selectedId: Int
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        MyImageCompose(
            modifier = Modifier.size(24.dp),
            imageId = if (isActive) selectedId else unSelectedId
        )
    }
}

/**
 * When isNeedIntercept is true, this adds a tap detector whose onTap does nothing. The detector
 * consumes the tap events on this element, so other handlers that skip consumed events do not
 * react to them. When false, it returns the receiver unchanged, which removes the detector from
 * the chain.
 */
@Composable
fun Modifier.isNeedInterceptEvent(isNeedIntercept: Boolean): Modifier {
    return if (isNeedIntercept) {
        // With Unit as the key, the gesture coroutine is not restarted on recomposition. Switching
        // behaviour depends on the modifier being added or removed as isNeedIntercept changes.
        this.pointerInput(Unit) {
            // 拦截所有点击事件
            detectTapGestures(
                onTap = { /* 不处理 */ } // 空实现，阻止事件传递到下层
            )
        }
    } else this
}
