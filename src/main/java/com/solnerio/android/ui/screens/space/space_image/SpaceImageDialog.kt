/*
 * Shows a carousel of images whose list of strings is read as JSON from the previous back stack
 * entry's saved state under the key "images". One remembered int state holds the selected
 * position, and a derived state maps it to the image, or to null. A keyed effect moves to the next
 * image every four seconds, and the previous and next cards step the index by one with wraparound.
 * Because the effect is keyed on the index, a manual step restarts the four-second wait. The close
 * button pops the back stack.
 */
package com.solnerio.android.ui.screens.space.space_image

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import kotlin.math.abs

/**
 * initialIndex is not checked against the list size; an out-of-range value yields a null selected
 * image rather than an exception.
 */
@Composable
fun SpaceImageDialog(
    navController: NavController,
    initialIndex: Int,
) {
    // When there is no previous entry or no "images" value, decoding "[]" gives an empty list.
    // Malformed JSON throws. The decode is not remembered, so it runs again on each recomposition.
    val images: List<String> = Json.decodeFromString(navController.previousBackStackEntry?.savedStateHandle?.get<String>("images") ?: "[]")
    // initialIndex is read only on the first composition; later changes to the argument do not
    // reset the selection.
    val selectedIndex = remember { mutableIntStateOf(initialIndex) }
    // getOrNull returns null for an empty list or an index outside it, for example index 5 with 3
    // images. The lambda keeps the images list captured in the first composition.
    val selectedImage = remember { derivedStateOf { images.getOrNull(selectedIndex.intValue) } }
    // Advance to the next image after 4 seconds; restarts whenever the index changes
    LaunchedEffect(key1 = selectedIndex.intValue, block = {
        delay(4000)
        selectedIndex.intValue++
        if (images.isNotEmpty()) selectedIndex.intValue = abs(selectedIndex.intValue) % images.size
    })
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = MaterialTheme.shapes.extraSmall
            )
            .border(
                width = MaterialTheme.space.space1,
                color = MaterialTheme.colorScheme.onSurface,
                shape = MaterialTheme.shapes.extraSmall
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top space
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        // The fixed-height box lets the image fill the whole area while the three buttons are
        // drawn over it.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.space.space334)
        ) {
            val (btnPrev, btnNext, btnClose, mainImage) = createRefs()
            // The content transition runs when the target state changes; the label only names the
            // animation.
            AnimatedContent(
                targetState = selectedImage,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = MaterialTheme.space.space16)
                    .constrainAs(mainImage) {
                        // Linking all four edges and using fillToConstraints sizes the image to
                        // the parent; the horizontal padding then insets it on each side.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                label = "main image",
                content = ComposableSingletonsSpaceImageDialogKt.spaceImage
            )
            // A zero minimum interactive size keeps the button at its 32 dp icon instead of
            // enlarging it to the default touch target.
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
                IconButton(
                    onClick = { navController.popBackStack() },
                    modifier = Modifier.constrainAs(btnClose) {
                        // The negative margin lifts the button 14 dp above the layout's top, into
                        // the spacer above.
                        top.linkTo(parent.top, margin = (-14).dp)
                        end.linkTo(parent.end, margin = 3.dp)
                    },
                ) {
                    Icon(
                        modifier = Modifier.size(MaterialTheme.space.space32),
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                    )
                }
            }
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
                // mod returns a non-negative result for a positive divisor, so stepping back from
                // index 0 with 3 images gives -1 and then 2. With an empty list the index only
                // decreases and the image stays null. The transparent container leaves only the
                // outline visible.
                OutlinedCard(
                    onClick = {
                        selectedIndex.intValue--
                        if (images.isNotEmpty()) selectedIndex.intValue = selectedIndex.intValue.mod(images.size)
                    },
                    modifier = Modifier.constrainAs(btnPrev) {
                        // Linking both top and bottom to the parent centres the card vertically on
                        // the left edge.
                        start.linkTo(parent.start, margin = 5.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    shape = CircleShape,
                    colors = CardDefaults.cardColors(
                        containerColor = Color.Transparent,
                    ),
                ) {
                    Icon(
                        modifier = Modifier.size(MaterialTheme.space.space32),
                        imageVector = Icons.Default.KeyboardArrowLeft,
                        contentDescription = "Previous image",
                    )
                }
            }
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
                // With 3 images, index 2 goes to 3, and 3 % 3 wraps to 0; the timed effect uses
                // the same step. Any change to the index restarts the timer.
                OutlinedCard(
                    onClick = {
                        selectedIndex.intValue++
                        if (images.isNotEmpty()) selectedIndex.intValue = abs(selectedIndex.intValue) % images.size
                    },
                    modifier = Modifier.constrainAs(btnNext) {
                        // The card mirrors the previous button, centred vertically and 5 dp from
                        // the right edge.
                        end.linkTo(parent.end, margin = 5.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    shape = CircleShape,
                    colors = CardDefaults.cardColors(
                        containerColor = Color.Transparent,
                    ),
                ) {
                    Icon(
                        modifier = Modifier.size(MaterialTheme.space.space32),
                        imageVector = Icons.Default.KeyboardArrowRight,
                        contentDescription = "Next image",
                    )
                }
            }
        }
        // Bottom space
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
    }
}
