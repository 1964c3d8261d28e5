/*
 * Starts MainActivity in Robolectric against the test server and checks where the app lands and
 * what its screens show. StartTest begins with no stored token, while LoggedInStartTest puts a
 * LoginAs rule between server start and launch, so the activity starts already logged in.
 * Top-level extensions on the compose rule collect every text from every root, wait with the main
 * looper running, read the current navigation route and find bottom-bar tabs beside the selected
 * one. State that the server changes, such as the db and its seed, is read and changed inside
 * synchronized blocks on the db.
 */
package com.solnerio.android

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import com.solnerio.android.services.FirebaseService
import com.solnerio.android.ui.activity.MainActivity
import com.solnerio.android.ui.navigation.pojo.SpaceDetail
import com.solnerio.data.repo.DatastoreRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The seeded user's number; OnboardingJobsTest keeps the same value in its companion.
 */
private const val ASHA = "9000000001"

/** Every text on the screen, dialogs and popups included. */
private fun AndroidComposeTestRule<*, *>.texts(): List<String> {
    val lines = mutableListOf<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) lines += it.text }
        node.children.forEach(::walk)
    }
    // Walks every root, because dialogs and popups are composed in roots separate from the
    // activity's content.
    onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
    return lines
}

/**
 * On timeout the AssertionError names the current route and every visible text, and keeps the
 * timeout as its cause.
 */
private fun AndroidComposeTestRule<*, MainActivity>.waitFor(text: String, ms: Long = 10_000) = runCatching {
    until(ms) { texts().any { text in it } }
}.getOrElse { throw AssertionError("'$text' not on ${route()}: ${texts()}", it) }

/** Waits with the main looper running (the app's coroutines on Main go on meanwhile). */
private fun AndroidComposeTestRule<*, MainActivity>.until(ms: Long = 10_000, condition: () -> Boolean) =
    waitUntil(ms) { waitForIdle(); condition() }

/**
 * Null when the controller has no current destination.
 */
private fun AndroidComposeTestRule<*, MainActivity>.route() = activity.navController.currentDestination?.route

/** The bottom bar's five tabs, found beside the selected one (the only tab with a label; the bar comes last). */
private fun AndroidComposeTestRule<*, MainActivity>.tab(selected: String, index: Int) =
    onAllNodes(hasClickAction() and hasText(selected)).onLast().onParent().onChildren().filter(hasClickAction())[index]

/**
 * Reads the app's stored token; the expired-session test expects "" once it has been cleared.
 */
private fun token() = runBlocking { get<DatastoreRepository>(DatastoreRepository::class.java).readPersonalAuthToken.first() }

/** Jobs 1 and 3 from a fresh install (no stored token). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class StartTest {
    @get:Rule(order = 0)
    val start = AppStartRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsToLoginWithNoToken() {
        compose.waitFor("Enter mobile number")
        assertEquals("LoginScreen", compose.route())
        assertTrue(compose.texts().containsAll(listOf("Continue", "Continue with Google", "I will sign up later")))
    }

    /** After an OTP login the bottom bar's tour runs tab by tab; Done records it with the server and hides it. */
    @Test
    fun coachMarkTourAfterLogin() {
        val server = TestBackend.server.db
        // Snapshots the server's coach-mark count so the end of the test can require exactly one
        // more.
        val seen = synchronized(server) { server.userByMobile(ASHA)!!.coachMarkSeen }
        compose.waitFor("Enter mobile number")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(ASHA)
        compose.onNode(hasText("Continue")).performClick()
        compose.waitFor("Enter Passcode")
        // The OTP field is the second text field, after the phone field.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(TestBackend.server.lastOtp(ASHA)!!)
        compose.waitFor("Your home: offers")
        compose.onNode(hasText("Next")).performClick()
        compose.waitFor("Explore workspaces near you")
        compose.onNode(hasText("Previous")).performClick()
        compose.waitFor("Your home: offers")
        // The tour is on step 1 again after Previous, so four Next clicks reach step 5, the last
        // tab's "See your profile, wallet"; waitForIdle lets each step show before the next click.
        repeat(4) { compose.onNode(hasText("Next")).performClick(); compose.waitForIdle() }
        compose.waitFor("See your profile, wallet")
        compose.onNode(hasText("Done")).performClick()
        compose.until { compose.texts().none { "See your profile" in it } }
        // Done must raise the server's count by exactly one.
        compose.until { synchronized(server) { server.userByMobile(ASHA)!!.coachMarkSeen } == seen + 1 }
    }
}

/** Jobs 1, 2, 4, 5 and the navigation frame from a stored login (the seeded user). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class LoggedInStartTest {
    @get:Rule(order = 0) val start = AppStartRule()
    /**
     * Stores a login for the seeded user after the server starts and before the activity launches.
     */
    @get:Rule(order = 1) val login = LoginAs(ASHA)
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsToHomeWithStoredToken() {
        compose.waitFor("Trending workspaces")
        compose.waitFor("Alpha Works Indiranagar")
        assertEquals("HomeScreen", compose.route())
    }

    /** Explore (the map) is left to the Explore job's test, which stands in for the absent map module. */
    @Test
    fun bottomBarTabsOpenTheirScreens() {
        // Tab labels indexed by the bar's positions 0 to 4.
        val labels = listOf("Home", "Explore", "Bookings", "Memberships", "Account")
        // Each triple holds a tab index, the route it must open and a text on that screen; the
        // tour ends back on Home.
        val visits = listOf(Triple(2, "BookingScreen", "Personal"), Triple(3, "MembershipScreen", "Corporate"),
            Triple(4, "AccountScreen", "asha.rao@acme.example"), Triple(0, "HomeScreen", "Trending workspaces"))
        compose.waitFor("Trending workspaces")
        var selected = "Home"
        // The bar is found through the selected tab's label, so selected must follow each visit.
        for ((index, route, text) in visits) {
            compose.tab(selected, index).performClick()
            compose.until { compose.route() == route }
            compose.waitFor(text)
            selected = labels[index]
            // The tab just opened must now be the one showing its label.
            compose.tab(selected, index).assert(hasText(selected))
        }
    }

    /** A sample of the graph: each destination shows its screen (with server data) and holds its own ViewModel. */
    @Test
    fun routesOpenTheirScreensWithTheirViewModels() {
        compose.waitFor("Trending workspaces")
        // Routes are typed Any because one entry is a SpaceDetail object rather than a string.
        val sample: List<Triple<Any, String, String>> = listOf(
            Triple("OffersScreen", "OffersViewModel", "Offers for You"),
            Triple("PopularLocationsScreen", "PopularLocationsViewModel", "Koramangala"),
            Triple("ReferAndEarnScreen", "ReferAndEarnViewModel", "Refer a friend"),
            Triple("RosterScreen", "RosterViewModel", "Koramangala week A"),
            Triple("TicketsScreen", "TicketViewModel", "Tickets"),
            Triple("SettingScreen", "SettingViewModel", "Log out"),
            Triple("CorporateSignUpScreen", "CorporateSignUpViewModel", "Company name"),
            Triple("EmployeeDetailScreen/emp-ravi", "EmployeeDetailViewModel", "Employee Details"),
            Triple(SpaceDetail("sp-blr-1"), "SpaceDetailViewModel", "Alpha Works Koramangala"),
        )
        for ((route, viewModel, text) in sample) {
            // Both branches call navigate, but the smart cast picks the String overload in one and
            // the route-object overload in the other; navigation runs on the UI thread.
            compose.runOnUiThread { if (route is String) compose.activity.navController.navigate(route) else compose.activity.navController.navigate(route) }
            compose.waitFor(text)
            val keys = compose.activity.navController.currentBackStackEntry!!.viewModelStore.keys()
            // The back-stack entry's ViewModel store must hold a key ending in ".<ViewModel class
            // name>", showing that the destination made its own ViewModel.
            assertTrue("$route: $keys", keys.any { it.endsWith(".$viewModel") })
        }
    }

    @Test
    fun newerAppVersionShowsUpdateSheet() {
        // The seed object that the server answers from, so changing it changes later version
        // answers.
        val version = TestBackend.server.db.seed.getAsJsonObject("appVersion")
        compose.waitFor("Trending workspaces")
        assertTrue(compose.texts().none { "A newer version" in it })
        // Sets the server's version to "4.9.0"; the finally block sets it back to "4.8.6" for the
        // tests that follow.
        synchronized(TestBackend.server.db) { version.addProperty("version", "4.9.0") }
        try {
            // Recreating the activity makes it check the version again.
            compose.activityRule.scenario.recreate()
            compose.waitFor("A newer version of the app is available")
            compose.waitFor("Update")
        } finally {
            synchronized(TestBackend.server.db) { version.addProperty("version", "4.8.6") }
        }
    }

    /** The server forgets the session: the next call's 401 clears the stored login and asks to log in again. */
    @Test
    fun expiredSessionShowsLoginDialogAndClearsToken() {
        compose.waitFor("Trending workspaces")
        // Removes the token that LoginAs stored from the server's table, so the server no longer
        // accepts it.
        synchronized(TestBackend.server.db) { TestBackend.server.db.tokens.remove(login.login.personalAuthToken) }
        // Position 4 is the Account tab, whose screen makes the next server call.
        compose.tab("Home", 4).performClick()
        compose.waitFor("Please Login first!")
        // The stored token is already "" before the dialog is answered.
        assertEquals("", token())
        compose.onNode(hasText("Yes")).performClick()
        compose.waitFor("Enter mobile number")
        assertEquals("LoginScreen", compose.route())
    }

    /** A new FCM token reaches the server; a push shows a system notification and raises the bell's count. */
    @Test
    fun pushNotificationAndFcmToken() {
        compose.waitFor("Trending workspaces")
        // No bell count is shown before any push arrives.
        assertTrue("1" !in compose.texts())
        val service = Robolectric.setupService(FirebaseService::class.java)
        service.onNewToken("fcm-token-$ASHA")
        // Each new FCM token must reach the server; the second replaces the first.
        compose.until { synchronized(TestBackend.server.db) { TestBackend.server.db.userByMobile(ASHA)!!.fcmToken } == "fcm-token-$ASHA" }
        service.onNewToken("fcm-token-2")
        compose.until { synchronized(TestBackend.server.db) { TestBackend.server.db.userByMobile(ASHA)!!.fcmToken } == "fcm-token-2" }
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Booking confirmed"); putString("body", "See you tomorrow") }))
        val posted = shadowOf(compose.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Exactly one notification is posted so far, and its title extra carries the push's title.
        assertEquals("Booking confirmed", posted.single().extras.getString("android.title"))
        compose.until { "1" in compose.texts() }
        // A second push; tapping one notification and then the other opens the app both times.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Visit reminder"); putString("body", "Check in today") }))
        // Sends the content intent of each posted notification in turn.
        shadowOf(compose.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.forEach { it.contentIntent.send() }
    }
}
