/*
 * A Compose screen for raising a help query: the user picks a category and maybe a sub-category,
 * describes the concern, attaches up to two images of at most 2 MB each, and submits.
 * ContactUsQueryScreen logs the screen and sets the top bar on ON_CREATE, then hands off to
 * ContactUsQueryContent. ContactUsQueryContent collects the view-model flows and draws an error
 * section, a shimmer skeleton or the form, depending on the category list's Result. The booking or
 * membership context is kept under the "bookingId", "space_name" and "type" keys of the current
 * back stack entry's saved state handle. Choosing a new category clears those keys, and
 * onSubmitQuery reads them to raise the ticket, upload the images in its callback and open the
 * confirmation route.
 */
package com.solnerio.android.ui.screens.shared.contact_us

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.ButtonWithLoader
import com.solnerio.android.ui.components.ExposedDropDownMenu
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.request_model.ImageRequest
import com.solnerio.data.pojo.request_model.QueryImageRequest
import com.solnerio.data.remote.Result

@Composable
fun ContactUsQueryScreen(
    viewModel: ContactUsQueryViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    navController: NavController,
    context: Context
) {
    // Tied to the ON_CREATE lifecycle event rather than to composition, so recompositions from
    // state changes do not log the screen again or rewrite the top bar.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        Analytics.weAnalytics.screenNavigated("Contact-Us Query Screen")
        // onSubmitQuery makes the same call with a different third flag and the
        // "RaisedQueryConfirmationScreen" tag, so the top bar is switched before that navigation.
        appNavigationViewModel.writeTopBarData(
            "Need Help", false,
            true, false, "ContactUsQueryScreen"
        )
    }
    ContactUsQueryContent(
        navController = navController,
        viewModel = viewModel,
        appNavigationViewModel = appNavigationViewModel,
        context = context
    )
}

@Composable
private fun ContactUsQueryContent(
    navController: NavController,
    viewModel: ContactUsQueryViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    context: Context
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value, so
    // the branches below always reflect the current category-list Result.
    val contactUsQuery = viewModel.getContactUsQuery.collectAsStateWithLifecycle().value
    val contactUsSelectedQuery = viewModel.selectedContactUsQuery.collectAsStateWithLifecycle().value
    val contactUsSelectedCategoryQuery = viewModel.selectedIssueSubCategory.collectAsStateWithLifecycle().value
    // This flow is collected with an explicit initial null, so until it first emits, the state is
    // neither Loading nor Error: the caption reads submit_ticket and the ticket does not block the
    // button.
    val raiseTicketState = viewModel.getRaiseTicketDTO.collectAsStateWithLifecycle(initialValue = null).value

    // Sub-category names come from the selected category's categoryTitle list; with no category,
    // or a null list, this is empty.
    val contactUsSubCategoriesQuery = contactUsSelectedQuery?.categoryTitle ?: emptyList()
    // remember keeps the picked URIs across recompositions but not across a configuration change.
    // The picker, the thumbnail row, the picker button's enabled flag and the submit action all
    // share this list.
    val selectedUris = remember { mutableStateListOf<Uri>() }
    val currentBackStackEntry = navController.currentBackStackEntryAsState().value
    // getLiveData(...).value reads whatever the entry's saved state holds at this composition, and
    // is null when the key was never set or was cleared by a category change.
    val bookingId =
        currentBackStackEntry?.savedStateHandle?.getLiveData<String>("bookingId")?.value
    val spaceName =
        currentBackStackEntry?.savedStateHandle?.getLiveData<String>("space_name")?.value
    val postImageState = viewModel.postImage.collectAsStateWithLifecycle().value

    // Label passed to QueryActionContent. With no bookingId it is "Choose " plus the category
    // name. With bookingId "42" and spaceName "Desk A" under Booking, it is "Desk A" at font14
    // followed by " (Booking ID - 42)" at font12, Thin. With no spaceName it is "Booking ID - 42"
    // at font14, Normal.
    val selectedMembershipOrBooking = buildAnnotatedString {
        if (bookingId == null) {
            append("Choose ${contactUsSelectedQuery?.categoryName}")
        } else {
            spaceName?.let {
                withStyle(
                    SpanStyle(
                        fontSize = MaterialTheme.font.font14
                    )
                )
                {
                    // A space name of exactly "N/A" renders as empty text, but the parenthesised
                    // ID part is still appended after it.
                    append(if (spaceName == "N/A") "" else spaceName)
                }
            }
            withStyle(
                SpanStyle(
                    fontSize = if (spaceName == null) {
                        MaterialTheme.font.font14
                    } else {
                        MaterialTheme.font.font12
                    },
                    fontWeight = if (spaceName == null) {
                        FontWeight.Normal
                    } else {
                        FontWeight.Thin
                    }

                )
            ) {
                // Only the exact name "Membership" switches the wording. Every other category,
                // Booking included, gets "Booking ID".
                val isMembership = contactUsSelectedQuery?.categoryName == "Membership"
                append(
                    if (spaceName != null) {
                        if (isMembership) " (Membership ID - $bookingId)" else " (Booking ID - $bookingId)"
                    } else {
                        if (isMembership) "Membership ID - $bookingId" else "Booking ID - $bookingId"
                    }
                )
            }
        }
    }

    // PickMultipleVisualMedia(2) caps the system picker at two items, and a cancelled pick
    // delivers an empty list. When two come back, the earlier selection is replaced. When fewer
    // come back, they are added to what is already selected. For example, one kept image plus one
    // new pick gives two, which then disables the button.
    val multiplePhotoPickerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(2)) { uris: List<Uri> ->
            if (uris.size >= 2) {
                selectedUris.clear()
                uris.forEach { uri ->
                    val inputStream = context.contentResolver.openInputStream(uri)
                    val array = inputStream?.use { stream -> stream.readBytes() }!!
                    // Each image is read fully into memory to measure it. The limit is 2 * 1024 *
                    // 1024 = 2,097,152 bytes and is inclusive; a larger image is skipped with a
                    // toast while the others are still added.
                    if (array.size <= 2 * 1024 * 1024) {
                        selectedUris.add(uri)
                    } else {
                        Helper.showToast("This image wasn’t selected because its size exceeds the 2MB limit. Try compressing or resizing it to fit the requirements!")
                    }
                }
            } else {
                uris.forEach { uri ->
                    val inputStream = context.contentResolver.openInputStream(uri)
                    val array = inputStream?.use { stream -> stream.readBytes() }!!
                    if (array.size <= 2 * 1024 * 1024) {
                        selectedUris.add(uri)
                    } else {
                        Helper.showToast("This image wasn’t selected because its size exceeds the 2MB limit. Try compressing or resizing it to fit the requirements!")
                    }
                }
                while (selectedUris.size > 2) {
                    selectedUris.drop(1)
                }
            }
        }

    // The whole form scrolls as one column, so the long description field and the thumbnail row
    // stay reachable on small screens.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = MaterialTheme.space.space16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Branches on the category-list Result. Error shows a retry that calls the view model's
        // getContactUsQuery() function, which is separate from the flow property of the same name.
        when (contactUsQuery) {
            is Result.Error -> ShowErrorSection(
                modifier = Modifier.fillMaxSize(),
                message = contactUsQuery.errorResponse.error.message
                    ?: stringResource(R.string.something_went_wrong),
                onRetry = {
                    viewModel.getContactUsQuery()
                }
            )

            is Result.Loading -> {
                // The skeleton mirrors the form: four pairs of a 10 by 120 label bar and a
                // full-width field, with the second field 120 tall, then a button-sized block
                // after a larger gap.
                Box(
                    modifier = Modifier
                        .height(MaterialTheme.space.space10)
                        .width(MaterialTheme.space.space120)
                        .clip(MaterialTheme.shapes.extraSmall)
                        .shimmerEffect()
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space48)
                        .clip(MaterialTheme.shapes.small)
                        .shimmerEffect()
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
                Box(
                    modifier = Modifier
                        .height(MaterialTheme.space.space10)
                        .width(MaterialTheme.space.space120)
                        .clip(MaterialTheme.shapes.extraSmall)
                        .shimmerEffect()
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space120)
                        .clip(MaterialTheme.shapes.small)
                        .shimmerEffect()
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
                Box(
                    modifier = Modifier
                        .height(MaterialTheme.space.space10)
                        .width(MaterialTheme.space.space120)
                        .clip(MaterialTheme.shapes.extraSmall)
                        .shimmerEffect()
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space48)
                        .clip(MaterialTheme.shapes.small)
                        .shimmerEffect()
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
                Box(
                    modifier = Modifier
                        .height(MaterialTheme.space.space10)
                        .width(MaterialTheme.space.space120)
                        .clip(MaterialTheme.shapes.extraSmall)
                        .shimmerEffect()
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space48)
                        .clip(MaterialTheme.shapes.small)
                        .shimmerEffect()
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space50))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space48)
                        .clip(MaterialTheme.shapes.extraSmall)
                        .shimmerEffect()
                )
            }

            is Result.Success -> {
                // A null body becomes an empty list, so the dropdown is shown with no items
                // instead of failing.
                val contactUsQueryList = contactUsQuery.body ?: listOf()

                Text(
                    text = stringResource(R.string.select_category),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
                // Items keep the order of contactUsQueryList, so the selected index maps straight
                // back to its category. Null names show as "N/A".
                ExposedDropDownMenu(
                    modifier = Modifier.fillMaxWidth(),
                    dropDownMenuItem = contactUsQueryList.map { it.categoryName ?: "N/A" },
                    selectedItem = contactUsSelectedQuery?.categoryName
                        ?: stringResource(R.string.choose_category),
                    onItemSelected = {
                        viewModel.onContactQuery(contactUsQueryList[it])
                        currentBackStackEntry?.savedStateHandle?.set("space_name", null)
                        currentBackStackEntry?.savedStateHandle?.set("bookingId", null)
                        currentBackStackEntry?.savedStateHandle?.set("type", null)
                    }
                )
                if (contactUsSelectedQuery != null) {
                    // The sub-category section appears only when the selected category has a
                    // non-empty categoryTitle. Otherwise the enable rule below lets submission go
                    // ahead without one.
                    AnimatedVisibility(
                        visible = !contactUsSelectedQuery.categoryTitle.isNullOrEmpty(),
                    ) {
                        Column {
                            Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
                            Text(
                                text = stringResource(R.string.select_sub_category),
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.onBackground,
                                style = MaterialTheme.typography.bodySmall
                            )
                            Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
                            // The index refers to contactUsSubCategoriesQuery, the same list that
                            // supplies the items, so it stays in range while the category is
                            // unchanged.
                            ExposedDropDownMenu(
                                modifier = Modifier.fillMaxWidth(),
                                dropDownMenuItem = contactUsSubCategoriesQuery,
                                onItemSelected = {
                                    viewModel.onContactSubCategoryChanged(contactUsSubCategoriesQuery[it])
                                },
                                selectedItem = contactUsSelectedCategoryQuery
                                    ?: stringResource(R.string.choose_sub_category)
                            )
                            // The booking or membership picker is shown only for these two exact
                            // category names.
                            AnimatedVisibility(contactUsSelectedQuery.categoryName == "Booking" || contactUsSelectedQuery.categoryName == "Membership") {
                                QueryActionContent(contactUsSelectedQuery, navController, selectedMembershipOrBooking)
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
                Text(
                    text = stringResource(R.string.please_describe_the_concern),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
                // Each edit goes to the view model, and the field shows whatever queryDescription
                // emits back, so the view model owns the text.
                OutlinedTextField(
                    value = viewModel.queryDescription.collectAsStateWithLifecycle().value,
                    onValueChange = viewModel::onQueryDescriptionChanged,
                    modifier = Modifier
                        .fillMaxWidth(),
                    placeholder = { Text(text = "") },
                    minLines = 3
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
                Text(
                    text = stringResource(R.string.choose_a_file_to_upload),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space5))
                // Disabled once two images are selected. The request limits the picker to images
                // only.
                OutlinedButton(
                    onClick = {
                        multiplePhotoPickerLauncher.launch(
                            PickVisualMediaRequest(
                                mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                            )
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space48),
                    shape = MaterialTheme.shapes.extraSmall,
                    enabled = selectedUris.size < 2
                ) {
                    Text(text = "Choose files")
                }
                Text(
                    text = stringResource(R.string.you_can_upload_upto_two_image),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelSmall
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space10))
                // The thumbnail row is left out entirely while nothing is selected.
                if (selectedUris.isNotEmpty()) {
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)
                    ) {
                        // Each selected image shows as a thumbnail with a remove button.
                        items(selectedUris.size) {
                            // Called with the current LazyItemScope and the item index.
                            ContactUsQueryItemContent(selectedUris, context, selectedUris)(this, it)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
                // Submit needs a category, plus either a chosen sub-category or a category with
                // no sub-categories, and no ticket or upload in flight.
                // This blocks double submission.
                val enableButton =
                    (contactUsSelectedQuery != null && (contactUsSelectedCategoryQuery != null || contactUsSelectedQuery.categoryTitle.isNullOrEmpty())) && postImageState !is Result.Loading && raiseTicketState !is Result.Loading
                // The caption follows only the ticket state: Error offers retry, Loading shows
                // progress, and null or Success shows the submit caption.
                val text = when (raiseTicketState) {
                    is Result.Error -> R.string.retry
                    is Result.Loading -> R.string.progressing
                    else -> R.string.submit_ticket
                }
                // The spinner tracks only the ticket call. An image upload in progress disables
                // the button through enableButton but does not show the loader.
                val loading = raiseTicketState is Result.Loading
                // The click handler is built from the same view model, entry, URI list and
                // navigation objects that onSubmitQuery takes.
                ButtonWithLoader(
                    modifier = Modifier.fillMaxWidth(),
                    caption = text,
                    enabled = enableButton,
                    isLoading = loading,
                    onClick = ContactUsQueryAction(
                        viewModel,
                        currentBackStackEntry,
                        selectedUris,
                        context,
                        appNavigationViewModel,
                        navController
                    )
                )
            }
        }
    }
}

/**
 * Raises the ticket with the booking or membership kept in the entry's saved state, then uploads
 * the picked images to it and opens the confirmation.
 */
internal fun onSubmitQuery(
    viewModel: ContactUsQueryViewModel,
    entry: NavBackStackEntry?,
    list: SnapshotStateList<Uri>,
    context: Context,
    appNavigationViewModel: AppNavigationViewModel,
    navController: NavController
) {
    // A null entry leaves all three values null, so the ticket is raised with no booking,
    // membership or space context.
    val savedStateHandle = entry?.savedStateHandle
    val spaceName = savedStateHandle?.get<String?>("space_name")
    val type = savedStateHandle?.get<String?>("type")
    val bookingId = savedStateHandle?.get<String?>("bookingId")
    // The trailing lambda receives the raised query. Its id becomes the queryId for the upload
    // and, through the upload callback, part of the confirmation route.
    viewModel.raiseTicket(
        spaceName,
        type,
        bookingId
    ) {
        // Each picked URI becomes an ImageRequest holding its display name and its full byte
        // content.
        val queryImageRequest = QueryImageRequest(
            queryId = it.id!!,
            images = list.map { uri ->
                val cursor = context.contentResolver.query(
                    uri,
                    null,
                    null,
                    null,
                    null
                )
                // The name is taken from the OpenableColumns.DISPLAY_NAME column of the first row.
                // When the resolver returns no cursor, the name is an empty string.
                val imageName =
                    if (cursor != null) {
                        cursor.use { openedCursor ->
                            val columnIndex = openedCursor.getColumnIndex(
                                OpenableColumns.DISPLAY_NAME
                            )
                            openedCursor.moveToFirst()
                            openedCursor.getString(columnIndex)
                        }
                    } else {
                        ""
                    }
                val inputStream =
                    context.contentResolver.openInputStream(uri)
                ImageRequest(
                    imageName = imageName,
                    image = inputStream?.use { stream -> stream.readBytes() }!!
                )
            }
        )
        // The size check is repeated here, against the same 2,097,152-byte limit. One oversized
        // image, such as a 2,100,000-byte one, stops the whole upload and shows a toast, and the
        // ticket has already been raised by then. An empty list passes the check, so an upload
        // with no images is still posted.
        if (queryImageRequest.images.firstOrNull {
                it.image.size > 2 * 1024 * 1024
            } == null) {
            viewModel.postQueryImage(
                queryImageRequest
            )
            {
                // The top bar is rewritten for the confirmation screen before navigating, so it is
                // already set when that destination appears.
                appNavigationViewModel.writeTopBarData(
                    "Need Help",
                    false,
                    false,
                    false,
                    "RaisedQueryConfirmationScreen"
                )
                // The route carries the queryId of the raised ticket.
                navController.navigate("RaisedQueryConfirmationScreen/${it.queryId}")
            }
        } else {
            Helper.showToast("Image Size bigger then 2MB we Can't proceed!")
        }
    }
}
