/*
 * Robolectric UI tests that start MainActivity, enter as a guest and check the home feed, offers,
 * popular areas, the explore map, the space list's filters, search, space detail and the 360° tour
 * against the stub backend. The helpers work on the text shown: waitFor polls a count of matching
 * nodes, and click presses the first node whose merged text contains the string. Every test begins
 * with guestHome, and openSpace builds on it to reach a space's detail screen.
 */
package com.solnerio.android.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.AppStartRule
import com.solnerio.android.ui.activity.MainActivity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Jobs 12-21: home feed, offers, popular areas, map, space list, search, space detail, Flex AI, 360° tour, visit enquiry. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h2000dp")
class HomeJobsTest {
    /**
     * Order 0 makes AppStartRule's before run ahead of the compose rule's activity launch, so Koin
     * and the startup providers exist when MainActivity is created.
     */
    @get:Rule(order = 0) val start = AppStartRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Counts over the unmerged tree so text inside merged nodes is counted node by node; it is a
     * substring match, so waitFor("Koramangala") is also met by "Alpha Works Koramangala".
     */
    private fun count(text: String) = compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().size
    private fun waitFor(text: String, ms: Long = 20_000) = compose.waitUntil(ms) { count(text) > 0 }
    /**
     * Uses the merged tree and the first match in tree order; the scroll attempt's failure, for a
     * node outside a scrolling container, is swallowed so the click still happens.
     */
    private fun click(text: String) = compose.onAllNodes(hasText(text, substring = true)).onFirst().run { runCatching { performScrollTo() }; performClick() }

    /** Login screen -> "I will sign up later" -> the home feed as a guest. */
    private fun guestHome() {
        waitFor("I will sign up later")
        click("I will sign up later")
        waitFor("Offers for You")
    }

    /** Home -> Day Pass -> the space list -> one space's detail. */
    private fun openSpace(name: String) {
        waitFor("Day Pass"); click("Day Pass")
        waitFor(name); click(name)
        waitFor("Ask Flex AI")
    }

    private fun bottomTab(i: Int) {
        val tab = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top > 1900 }.sortedBy { it.boundsInRoot.left }[i]
        // The node found above is matched again by its semantics id, to get an interaction that
        // can be clicked.
        compose.onAllNodes(hasClickAction()).filter(SemanticsMatcher("tab $i") { it.id == tab.id }).onFirst().performClick()
    }

    /** Play services' map module is absent under Robolectric: its factories get what a device's module gives them. */
    private fun mapsFactories() {
        // Each pair names a factory class and the delegate type it takes; the proxy answers
        // asBinder with null and any other call with a wrapped new object, and is handed to the
        // factory's static zza method.
        for ((owner, delegate) in listOf(
            "com.google.android.gms.maps.CameraUpdateFactory" to "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate",
            "com.google.android.gms.maps.model.BitmapDescriptorFactory" to "com.google.android.gms.internal.maps.zzi"
        )) {
            val type = Class.forName(delegate)
            val proxy = java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
                if (m.name == "asBinder") null else com.google.android.gms.dynamic.ObjectWrapper.wrap(Any())
            }
            Class.forName(owner).getMethod("zza", type).invoke(null, proxy)
        }
    }

    @Test fun homeFeedShowsEachSectionAndOpensACard() {
        guestHome()
        listOf("Work from any space for a day", "Alpha Works Indiranagar", "10 day visits at any Alpha Works space",
            "Premium", "Koramangala", "10 visits at any Standard space in the country").forEach { waitFor(it) }
        compose.onAllNodes(hasText("Beta Hub BKC")).onFirst().performClick()
        waitFor("G Block, BKC, Bandra East, Mumbai 400051")
        waitFor("Ask Flex AI")
    }

    @Test fun offersByCategory() {
        guestHome()
        compose.onAllNodesWithText("View all").onFirst().performClick()
        waitFor("Refer and Earn")
        // Banners are counted as nodes that have a Role and an empty content description; the test
        // expects 3 of them before the Memberships filter and 1 after.
        val banners = { compose.onAllNodes(hasContentDescription("") and SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.Role)).fetchSemanticsNodes().size }
        compose.waitUntil(10_000) { banners() == 3 }
        click("Memberships")
        compose.waitUntil(10_000) { banners() == 1 }
        assert(count("No data found") == 0)
    }

    @Test fun popularAreaOpensItsSpaces() {
        guestHome()
        waitFor("Koramangala")
        // Picks the fifth "View all" on the home feed, scrolled into view before the click.
        compose.onAllNodesWithText("View all")[4].performScrollTo().performClick()
        waitFor("Search for popular locations")
        waitFor("Kharadi")
        click("Koramangala")
        waitFor("Showing 1 results")
        waitFor("Alpha Works Koramangala")
    }

    @Test fun exploreMapListsAndFiltersSpaces() {
        mapsFactories()
        guestHome()
        bottomTab(1)
        waitFor("List view")
        waitFor("Alpha Works Indiranagar")
        click("Categories")
        waitFor("Luxury")
        compose.onAllNodes(hasText("Premium")).onLast().performClick()
        click("Show results")
        compose.waitUntil(10_000) { count("Alpha Works Indiranagar") == 0 }
        waitFor("Beta Hub BKC")
        click("List view"); waitFor("Map view")
        click("Beta Hub BKC")
        waitFor("Ask Flex AI")
    }

    @Test fun spaceListFiltersByCategory() {
        guestHome()
        waitFor("Day Pass"); click("Day Pass")
        // Expected counts from the stub data: 10 spaces in all, 9 under Popular, 3 under Premium,
        // and 1 once the budget is cut to 500.
        waitFor("Showing 10 results")
        click("Popular"); waitFor("Showing 9 results")
        click("Categories")
        waitFor("Luxury")
        compose.onAllNodes(hasText("Premium")).onLast().performClick()
        click("Show results")
        waitFor("Showing 3 results")
        waitFor("Beta Hub Kharadi")
        click("Budget"); waitFor("Max ₹1500")
        // Sets the last slider on the sheet straight to 500 through its SetProgress action, with
        // no drag.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).onLast().performSemanticsAction(SemanticsActions.SetProgress) { it(500f) }
        click("Show results"); waitFor("Showing 1 results")
        // After a further second only one "Showing 1 results" node remains, so no slower response
        // from an earlier filter has replaced the final list.
        Thread.sleep(1_000); compose.waitForIdle(); assertEquals(1, count("Showing 1 results")) // no stale fetch lands last
    }

    /**
     * Runs the text node's GetTextLayoutResult action, which fills the list, and reads the colour
     * of the style in the first layout.
     */
    private fun textColor(text: String) = mutableListOf<TextLayoutResult>().also { compose.onAllNodes(hasText(text), useUnmergedTree = true)
        .onFirst().fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(it) }[0].layoutInput.style.color

    @Test fun budgetChipStaysIdleForTheFullPriceRange() {
        guestHome()
        waitFor("Day Pass"); click("Day Pass"); waitFor("Showing 10 results")
        click("Budget"); waitFor("Max ₹1500"); click("Show results")
        // The sheet is closed once its "Max ₹1500" label is gone; the Budget chip, left at the
        // full range, must be coloured like the untouched Categories chip.
        compose.waitUntil(10_000) { count("Max ₹1500") == 0 }
        assertEquals(textColor("Categories"), textColor("Budget"))
    }

    @Test fun searchByKeyword() {
        guestHome()
        waitFor("Day Pass"); click("Day Pass")
        waitFor("Search for workspaces"); click("Search for workspaces")
        waitFor("Space Search")
        compose.onNode(hasSetTextAction()).performTextInput("Kharadi")
        waitFor("Showing 3 results")
        click("Beta Hub Kharadi")
        waitFor("Ask Flex AI")
        waitFor("EON Free Zone Road, Kharadi, Pune 411014")
        // Three back presses step from the detail through the search screen and the list to home,
        // where the viewed space shows as recently viewed.
        repeat(3) { Espresso.pressBack() }; waitFor("Recently viewed workspaces") // the home feed's recent section
    }

    @Test fun spaceDetailSectionsAndGuestBuy() {
        guestHome()
        openSpace("Alpha Works Koramangala")
        listOf("A hot desk for the whole day", "High-speed Wi-Fi", "Forum Mall", "Daily sanitisation",
            "Similar workspaces", "Gamma Desk Whitefield").forEach { waitFor(it) }
        // "Buy now" matches more than one node, and the last is pressed; as a guest this brings up
        // the login prompt instead of a booking.
        compose.onAllNodes(hasText("Buy now")).onLast().performClick()
        waitFor("Please Login first!")
    }

    @Test fun virtualTourOpensTheSpacesLink() {
        guestHome()
        openSpace("Beta Hub Indiranagar")
        waitFor("Mon - Fri  (8:30 - 19:30)") // open 0830 to 1930
        val (hours, tour) = listOf("Mon - Fri", "View 360").map { compose.onAllNodes(hasText(it, substring = true)).onFirst().fetchSemanticsNode().boundsInRoot }
        // The opening-hours text must end at or before the left edge of the 360 button, so the two
        // do not overlap.
        assertTrue(hours.right <= tour.left) // the opening hours clear of the 360 button
        click("View 360")
        compose.waitUntil(10_000) { count("Ask Flex AI") == 0 }
        // Depth-first search of the view tree for the first WebView; the tour screen is expected
        // to have loaded the space's link in it.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        assertEquals("https://tour.example/beta-hub-indiranagar", shadowOf(find(compose.activity.window.decorView)!!).lastLoadedUrl)
    }
}
