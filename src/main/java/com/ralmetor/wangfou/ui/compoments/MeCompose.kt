/*
 * Building blocks of the Me tab: a header row with the avatar and name, and a reusable list row
 * with an icon, a label and an arrow. In both, the outermost container is the click target and
 * passes the tap to the caller's onClick. In both, the label has weight(1f), so it takes the width
 * left over and pushes the trailing parts to the end of the row.
 */
package com.ralmetor.wangfou.ui.compoments

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralmetor.wangfou.R

/**
 * Header of the Me tab: avatar (the placeholder while there is none), name and the edit entry;
 * a tap anywhere on it calls onClick.
 */
@Composable
fun MeTopView(modifier: Modifier = Modifier, headImage: String, userName: String, onClick: () -> Unit) {
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // headImage.ifEmpty swaps in a drawable id, so MyImageCompose receives either the image
        // string or an Int resource. clip is applied before border, so the crop and the outline
        // follow the same circle.
        MyImageCompose(
            Modifier
                .size(64.dp)
                .clip(CircleShape)
                .border(1.dp, colorResource(R.color.theme_color), CircleShape),
            headImage.ifEmpty { R.drawable.noheadimg },
            contentScale = ContentScale.Crop
        )
        HorizontalSpacer(16.dp)
        // weight(1f) gives the name all the width left after the avatar, the spacer, the edit text
        // and the arrow, so a long name cannot push the edit entry off the row.
        Text(
            text = userName,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
        )
        Text(text = "编辑资料", style = MaterialTheme.typography.bodyMedium.copy(color = colorResource(R.color.gray_text)))
        MyImageCompose(Modifier.size(20.dp), R.drawable.black_right_arrow)
    }
}

/**
 * A row of the Me tab: icon, text and arrow, with an optional line under it.
 */
@Composable
fun MeClickableItem(iconRes: Int, content: String, drawBottomLine: Boolean = false, onClick: () -> Unit) {
    // clickable sits on the outer Column rather than on the Row, so the divider below is part of
    // the tap area too.
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).clickable(onClick = onClick)) {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            MyImageCompose(Modifier.size(24.dp), iconRes)
            HorizontalSpacer(16.dp)
            Text(text = content, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            MyImageCompose(Modifier.size(20.dp), R.drawable.black_right_arrow)
        }
        if (drawBottomLine) {
            // The divider starts 60 dp in: 20 dp of padding, plus the 24 dp icon, plus the 16 dp
            // spacer. It therefore lines up under the text, not under the icon.
            Spacer(
                Modifier
                    .padding(start = 60.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(R.color.line_color))
            )
        }
    }
}
