/*
 * Renders the access card screen inside a ConstraintLayout scope and reports each committed
 * composition to an animation channel. The invoke operator first marks the shared tracking state,
 * then resets the scope and creates three refs: the title pinned to the parent top, the card below
 * the title, and a button row at the parent bottom. The card's content follows the userProfile
 * Result: an error section with retry, shimmer placeholders while loading, or the profile details
 * on success. After the composition commits, a side effect either seeds start and end with the
 * scope or sends a Unit to the channel.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.VerifiedUser
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController

import com.solnerio.android.R
import com.solnerio.android.ui.components.OutlinedButton
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.components.ShowImageFromUrl
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.corporate.UserProfileResponse
import com.solnerio.data.remote.Result

import kotlinx.coroutines.channels.Channel

/**
 * Content of the access card screen's constraint layout: title, the card itself (error, shimmer or
 * profile details) and the previous/save buttons.
 */
internal class AccessCardConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val userProfile: Result<UserProfileResponse>,
    private val viewModel: AccessCardViewModel,
    private val navController: NavController,
    private val onSaveClicked: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    contentTracker.value = Unit
        // compositionSource moves from Unknown to Content only here; any other value it already
        // holds is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
          compositionSource.value = CompositionSource.Content
        }
    // Resetting clears the refs and helpers from the previous pass, so createRefs below starts
    // again from a fresh set rather than adding to old ones.
    scope.reset()
    with(scope) {
    // The three refs are destructured in creation order: title, card, buttons.
    val (titleRef, cardRef, buttonsRef) = scope.createRefs()
    val title: String = stringResource(R.string.your_unique_access_card)
    Text(modifier = Modifier.fillMaxWidth().constrainAs(titleRef) {
      top.linkTo(parent.top)
    }, color = MaterialTheme.colorScheme.onSurface,
        fontSize = MaterialTheme.font.font18, text = title)
    // Every branch constrains its root to cardRef below titleRef, so the card slot stays in the
    // same place whichever state the profile is in.
    when (userProfile) {
      is Result.Error -> {
        val errorModifier: Modifier = Modifier.fillMaxWidth().constrainAs(cardRef) {
          top.linkTo(titleRef.bottom)
        }
        // Retry is delegated to an AccessCardUserProfileAction built around the view model, and
        // the message shown is taken from the error response.
        ShowErrorSection(onRetry = AccessCardUserProfileAction(viewModel), message = userProfile.errorResponse.error.message,
            modifier = errorModifier)
      }
      is Result.Loading -> {
        // The loading card mirrors the success card: same logo, same 146 circle, then three
        // shimmer bars, each 36 high with 16 between them, standing where the three detail rows
        // will go.
        Column(verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally, modifier =
            Modifier.constrainAs(cardRef) {
              top.linkTo(titleRef.bottom)
            }.border(MaterialTheme.space.space1, MaterialTheme.colorScheme.outline,
                MaterialTheme.shapes.small)) {
          val logo: Painter = painterResource(R.drawable.ic_solnerio_logo)
          Image(painter = logo, contentDescription = "solnerio logo", modifier =
              Modifier.width(MaterialTheme.space.space146).padding(top = MaterialTheme.space.space24))
          Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
          // A fixed icon fills the avatar circle until the real profile image is available.
          Icon(imageVector = Icons.Rounded.VerifiedUser, contentDescription = "user icon",
              modifier = Modifier.size(MaterialTheme.space.space146).clip(CircleShape).border(
                  MaterialTheme.space.space6, MaterialTheme.colorScheme.primary, CircleShape))
          Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
          Box(modifier = Modifier.fillMaxWidth().height(MaterialTheme.space.space36)
              .padding(horizontal = MaterialTheme.space.space10).clip(MaterialTheme.shapes.extraSmall)
              .shimmerEffect())
          Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
          Box(modifier = Modifier.fillMaxWidth().height(MaterialTheme.space.space36)
              .padding(horizontal = MaterialTheme.space.space10).clip(MaterialTheme.shapes.extraSmall)
              .shimmerEffect())
          Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
          Box(modifier = Modifier.fillMaxWidth().height(MaterialTheme.space.space36)
              .padding(horizontal = MaterialTheme.space.space10).clip(MaterialTheme.shapes.extraSmall)
              .shimmerEffect())
          Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        }
      }
      is Result.Success -> {
        Column(verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally, modifier =
            Modifier.constrainAs(cardRef) {
              top.linkTo(titleRef.bottom)
            }.border(MaterialTheme.space.space1, MaterialTheme.colorScheme.outline,
                MaterialTheme.shapes.small)) {
          val logo: Painter = painterResource(R.drawable.ic_solnerio_logo)
          Image(painter = logo, contentDescription = "solnerio logo", modifier =
              Modifier.width(MaterialTheme.space.space146).padding(top = MaterialTheme.space.space24))
          Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
          val modifier: Modifier = Modifier.size(MaterialTheme.space.space146).clip(CircleShape).border(
              MaterialTheme.space.space6, MaterialTheme.colorScheme.primary, CircleShape)
          // This is null when the body, its image or the location is missing, and ShowImageFromUrl
          // then receives null.
          val image: String? = userProfile.body?.image?.location
          ShowImageFromUrl(modifier, image)
          Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
          // Missing name parts become empty strings while both separating spaces remain, so first
          // "Ana", no middle name and last "Cruz" give "Ana  Cruz" with two spaces, and a missing
          // body gives just two spaces.
          DetailCard(Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space10),
              R.string.name_colan, "${userProfile.body?.firstName
              ?:
              ""} ${userProfile.body?.middleName
              ?:
              ""} ${userProfile.body?.lastName
              ?: ""}")
          Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
          // Unlike the name, a missing body or missing mobile number shows "N/A".
          DetailCard(Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space10),
              R.string.contact_no_colan, userProfile.body?.mobile
              ?:
              "N/A")
          Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
          // The email row uses the same "N/A" fallback as the contact row.
          DetailCard(Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space10),
              R.string.email_id_colan, userProfile.body?.email
              ?:
              "N/A")
          Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        }
      }
    }
    // The weights 0.45 + 0.1 + 0.45 add up to 1, so the two buttons share the row width equally
    // around a gap of one tenth.
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start, modifier =
        Modifier.constrainAs(buttonsRef) {
          bottom.linkTo(parent.bottom)
        }) {
      // Previous pops the navigation back stack, while save hands control to the caller through
      // onSaveClicked.
      OutlinedButton(modifier = Modifier.weight(0.45f), text = R.string.previous,
          onClick = { navController.popBackStack() })
      Spacer(modifier = Modifier.weight(0.1f))
      SimpleButton(caption = R.string.save, modifier = Modifier.weight(0.45f),
          onClick = onSaveClicked)
    }
    }
    // After each committed composition, the first layout seeds both animation ends; later ones are queued.
    val onContentCommitted: () -> Unit = remember(scope, channel) {
      {
        // On the first commit, or whenever either end has been cleared back to null, both ends get
        // the current scope. Every later commit sends a Unit through trySend, which does not
        // suspend and so can be called from the side effect.
        if (start.value == null || end.value == null) {
          start.value = scope
          end.value = scope
        } else {
          channel.trySend(Unit)
        }
      }
    }
    // SideEffect runs after each successful composition. The lambda is remembered with scope and
    // channel as keys, so the same instance is reused until one of them changes.
    SideEffect(onContentCommitted)
  }
}
