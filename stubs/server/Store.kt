/*
 * The replacement backend's state: the seed catalogue (stubs/server/seed.json) plus everything the app
 * creates (users, tokens, OTPs, visits, transactions, memberships, wallet ledger, tickets, ...), and the
 * views of a space that several endpoints share.
 */
package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.Instant
import java.time.LocalDate
import kotlin.math.roundToLong

class User(val id: String, var mobile: String, var countryCode: String, var referralCode: String) {
    var firstName = ""; var middleName = ""; var lastName = ""; var email = ""
    var coachMarkSeen = 0; var kycStatus = 1; var wallet = 0L
    var dob = ""; var docId = ""; var docName = ""; var docType = ""
    var docFront: String? = null; var docBack: String? = null
    var image: String? = null; var fcmToken: String? = null
    val name get() = listOf(firstName, middleName, lastName).filter { it.isNotBlank() }.joinToString(" ")
}

class WalletEntry(
    val id: String, val userId: String, val amount: Long, val isCredit: Boolean, val type: Int,
    var status: Int, var note: String, val orderId: String? = null, val createdAt: Instant = Instant.now()
)

class Gst(val id: String, val userId: String, var number: String, var company: String, var address: String, var isPrimary: Boolean)

/** A booking: personal (employeeId null) or corporate. Status is a VisitStatusType ordinal. */
class Visit(val id: String, val bookingId: String, val userId: String, val spaceId: String, var type: String, var date: String, var time: String, var status: Int) {
    var passId: String? = null; var passes = 1; var startTime: String? = null; var endTime: String? = null
    var duration = 1; var seats = 1; var membershipId: String? = null; var employeeId: String? = null
    var checkinTime: String? = null; var cancelReason: String? = null; var transactionId: String? = null
    var lineKey: String? = null
    val createdAt: Instant = Instant.now()
}

/** Visits a multi-location membership holds for one brand (enterpriseId) or space category. */
class Line(val key: String, val visits: Int, val amount: Long, var used: Int = 0)

/** Status is a MembershipStatus ordinal; 0..2 are recomputed from the dates. */
class Membership(val id: String, val userId: String?, val type: String, var name: String) {
    var status = 7; var draft = false; var corporateId: String? = null; val employees = mutableListOf<String>()
    var spaceId: String? = null; var seats = listOf<Triple<String, Int, Long>>()
    var durationDays = 30; var startDate: String? = null; var endDate: String? = null
    var additionalRequirements: String? = null; var billingCycle: Int? = null; var lockIn: Int? = null; var note: String? = null
    var corporateAdopted: Boolean? = null
    var totalVisits = 0; var usedVisits = 0
    val lines = mutableListOf<Line>()
    var typeId: String? = null; var transactionId: String? = null; var validityDays = 0L
    val createdAt: Instant = Instant.now()
    val remaining get() = if (lines.isEmpty()) totalVisits - usedVisits else lines.sumOf { it.visits - it.used }
    val total get() = if (lines.isEmpty()) totalVisits else lines.sumOf { it.visits }

    fun liveStatus(): Int {
        if (status !in 0..2) return status
        val today = LocalDate.now().toString()
        return when {
            startDate != null && startDate!! > today -> 0
            endDate != null && endDate!! <= today -> 2
            else -> 1
        }
    }
}

/** A checkout: one day pass, meeting room or membership purchase, with its coupon and GST. */
class Txn(val id: String, val userId: String, val kind: String, val refId: String, val amount: Long) {
    var coupon: JsonObject? = null; var gst: Gst? = null; var paid = false; var paymentId: String? = null
}

class Ticket(val id: String, val queryId: String, val userId: String, val category: String, val title: String?, val description: String?, val spaceName: String?, val booking: JsonObject?) {
    var status = "Open"; val images = mutableListOf<String>(); val createdAt: Instant = Instant.now()
}

class Note(val id: String, val userId: String, val title: String, val body: String, val typeId: String, val at: Instant = Instant.now())

class Tour(val id: String, val uniqueId: String, val userId: String, val spaceId: String, val data: JsonObject) {
    var tourStatus = 0; val createdAt: Instant = Instant.now()
}

class Store(seedFile: File, val baseUrl: String) {
    val seed: JsonObject = JsonParser.parseString(seedFile.readText()).asJsonObject
    val tax = seed.i("taxPercent") ?: 18
    fun list(k: String) = seed.objs(k)
    private fun index(k: String) = list(k).associateBy { it.id() }
    val cities = index("cities"); val areas = index("areas"); val categories = index("categories")
    val enterprises = index("enterprises"); val seats = index("seats"); val listTypes = index("listTypes")
    val amenities = index("amenities"); val safety = index("safety"); val spaces = index("spaces")
    val brands = index("brands"); val bundles = index("bundles"); val coupons = index("coupons")
    val employees = index("employees"); val corporates = index("corporates"); val rosters = index("rosters")
    val departments = index("departments"); val designations = index("designations")

    val users = linkedMapOf<String, User>()
    val tokens = mutableMapOf<String, String>()
    val otps = mutableMapOf<String, String>()
    val lastOtp = mutableMapOf<String, String>()
    val visits = linkedMapOf<String, Visit>()
    val memberships = linkedMapOf<String, Membership>()
    val txns = linkedMapOf<String, Txn>()
    val ledger = mutableListOf<WalletEntry>()
    val gsts = mutableListOf<Gst>()
    val tickets = mutableListOf<Ticket>()
    val notes = mutableListOf<Note>()
    val tours = mutableListOf<Tour>()
    val enquiries = mutableListOf<JsonObject>()
    val leads = mutableListOf<JsonObject>()
    val referrals = mutableListOf<Pair<String, String>>()
    val files = mutableMapOf<String, ByteArray>()
    val flexSpace = mutableMapOf<String, String>()
    private var seq = 0

    fun nextId(prefix: String) = "$prefix-${++seq}"
    fun code(prefix: String) = prefix + (100000 + ++seq)

    init {
        for (u in list("users")) {
            val user = createUser(u.s("mobile")!!, u.s("countryCode") ?: "91", u.s("firstName").orEmpty(), u.s("middleName").orEmpty(), u.s("lastName").orEmpty(), u.s("email").orEmpty())
            u.l("wallet")?.takeIf { it > 0 }?.let { credit(user, it, 1, "Opening balance") }
            for (m in u.objs("memberships")) seedMembership(m, user.id, null)
        }
        for (m in list("corporateMemberships")) seedMembership(m, null, m.id())
    }

    private fun seedMembership(m: JsonObject, userId: String?, id: String?) {
        val ms = Membership(id ?: nextId("mem"), userId, m.s("type")!!, m.s("name")!!)
        ms.corporateId = m.s("corporateId"); ms.employees += m.strs("employees")
        ms.spaceId = m.s("spaceId"); ms.durationDays = m.i("durationDays") ?: 30
        ms.startDate = LocalDate.now().plusDays((m.i("startInDays") ?: 0).toLong()).toString()
        ms.endDate = LocalDate.parse(ms.startDate).plusDays(ms.durationDays.toLong()).toString()
        m.s("seatId")?.let { seat -> ms.seats = listOf(Triple(seat, m.i("requiredSeats") ?: 1, membershipOffer(space(ms.spaceId), seat)?.l("amount") ?: 0)) }
        ms.totalVisits = m.i("totalVisits") ?: 0
        m.objs("lines").forEach { ms.lines += Line(it.s("categoryId") ?: it.s("enterpriseId")!!, it.i("visits")!!, 0) }
        ms.status = 1
        memberships[ms.id] = ms
    }

    // ---- users, OTPs, tokens ----

    fun userByMobile(mobile: String) = users.values.find { it.mobile == mobile }

    fun createUser(mobile: String, countryCode: String, first: String, middle: String, last: String, email: String): User {
        val u = User(nextId("usr"), mobile, countryCode, "SW" + (first.filter { it.isLetter() }.take(4).uppercase()) + (1000 + seq))
        u.firstName = first; u.middleName = middle; u.lastName = last; u.email = email
        users[u.id] = u
        return u
    }

    fun issueOtp(purpose: String, mobile: String): String {
        val otp = (1000..9999).random().toString()
        otps["$purpose:$mobile"] = otp
        lastOtp[mobile] = otp
        println("OTP for $mobile: $otp")
        return otp
    }

    fun checkOtp(purpose: String, mobile: String, otp: String?) {
        if (otp == null || otps["$purpose:$mobile"] != otp.trim()) fail(400, "InvalidOTP", "The OTP is incorrect or has expired")
        otps.remove("$purpose:$mobile")
    }

    fun user(r: Req): User = tokens[r.token]?.let { users[it] } ?: fail(401, "Unauthorized", "Please Login first!")
    fun userOrNull(r: Req): User? = tokens[r.token]?.let { users[it] }

    fun notify(u: User, title: String, body: String, typeId: String) {
        notes += Note(nextId("ntf"), u.id, title, body, typeId)
    }

    // ---- wallet and checkouts ----

    fun credit(u: User, amount: Long, type: Int, note: String) = entry(u, amount, true, type, note)

    fun entry(u: User, amount: Long, isCredit: Boolean, type: Int, note: String, status: Int = 1, orderId: String? = null): WalletEntry {
        val e = WalletEntry(nextId("wtx"), u.id, amount, isCredit, type, status, note, orderId)
        ledger += e
        if (status == 1) u.wallet += if (isCredit) amount else -amount
        return e
    }

    fun discount(t: Txn): Long = t.coupon?.let { c ->
        val v = c.l("discountValue") ?: 0
        val d = if (c.b("isPercentDiscount") == true) t.amount * v / 100 else v
        minOf(d, c.l("maxAmount") ?: d, t.amount)
    } ?: 0

    fun taxable(t: Txn) = t.amount - discount(t)
    fun total(t: Txn) = taxable(t) + (taxable(t) * tax / 100.0).roundToLong()

    fun txn(u: User, id: String) = txns[id]?.takeIf { it.userId == u.id } ?: notFound("Transaction")

    // ---- corporate ----

    fun employeeOf(u: User) = employees.values.find { it.s("mobile") == u.mobile }
    fun employee(id: String?) = employees[id] ?: notFound("Employee")
    fun userOfEmployee(emp: JsonObject) = userByMobile(emp.s("mobile")!!)

    /** The caller's own employee record, or one who reports to them. */
    fun reachableEmployee(u: User, id: String?): JsonObject {
        val me = employeeOf(u) ?: fail(403, "Forbidden", "You are not part of a corporate account")
        if (id.isNullOrEmpty() || id == me.id()) return me
        val other = employee(id)
        if (other.s("reportingManagerId") != me.id()) fail(403, "Forbidden", "This employee is not in your team")
        return other
    }

    fun employeeInfo(emp: JsonObject): JsonObject {
        val corp = corporates[emp.s("corporateId")]
        return j(
            "id" to emp.id(), "corporateId" to emp.s("corporateId"), "firstName" to emp.s("firstName"), "middleName" to emp.s("middleName"),
            "lastName" to emp.s("lastName"), "email" to emp.s("email"), "mobile" to emp.s("mobile"),
            "corporateData" to corp?.let { j("id" to it.id(), "companyName" to it.s("companyName"), "email" to it.s("email"), "firstName" to it.s("firstName"), "middleName" to it.s("middleName"), "lastName" to it.s("lastName"), "mobile" to it.s("mobile")) }
        )
    }

    fun loginResponse(u: User, token: String): JsonObject {
        val emp = employeeOf(u)
        return j(
            "coachMarkSeen" to u.coachMarkSeen, "personalAuthToken" to token,
            "userInfo" to j(
                "id" to u.id, "name" to u.name, "firstName" to u.firstName, "middleName" to u.middleName, "lastName" to u.lastName,
                "email" to u.email, "mobile" to u.mobile, "referralCode" to u.referralCode, "image" to u.image?.let { j("Location" to it) },
                "walletBalance" to price(u.wallet), "hasCorporateAccount" to (emp != null), "corporateAuthToken" to null,
                "isMembershipActive" to memberships.values.any { it.userId == u.id && it.liveStatus() == 1 }
            ),
            "corporateEmployeeInfo" to emp?.let { employeeInfo(it) }
        )
    }

    // ---- spaces and their views ----

    fun space(id: String?) = spaces[id] ?: notFound("Space")
    fun seatOf(p: JsonObject) = seats.getValue(p.s("seatId")!!)
    fun hourly(p: JsonObject) = seatOf(p).b("hourly") == true
    fun pass(sp: JsonObject, passId: String?) = sp.objs("passes").find { it.s("passId") == passId } ?: notFound("Pass")
    fun membershipOffer(sp: JsonObject, seatId: String) = sp.objs("memberships").find { it.s("seatId") == seatId }
    fun city(sp: JsonObject) = cities.getValue(sp.s("cityId")!!)
    fun categoryName(id: String?) = categories[id]?.s("name")
    fun category(sp: JsonObject) = j("id" to sp.s("categoryId"), "name" to categoryName(sp.s("categoryId")))
    fun imageUrls(sp: JsonObject) = sp.strs("images").ifEmpty { (1..3).map { "https://images.example/spaces/${sp.id()}-$it.jpg" } }
    fun imageGroups(sp: JsonObject) = listOf(j("seatId" to null, "images" to imageUrls(sp).map { j("Location" to it) }))
    fun location(sp: JsonObject) = j("lat" to sp.d("lat"), "lng" to sp.d("lng"))
    fun timings(sp: JsonObject) = j("openingDay" to sp.i("openDay"), "closingDay" to sp.i("closeDay"), "openingTime" to sp.i("openTime"), "closingTime" to sp.i("closeTime"), "type" to "weekly")
    fun fullAddress(sp: JsonObject) = "${sp.s("l1")}, ${sp.s("l2")}, ${city(sp).s("name")} ${sp.s("pincode")}"
    fun address(sp: JsonObject) = j(
        "l1" to sp.s("l1"), "l2" to sp.s("l2"), "landMark" to sp.s("landMark"), "city" to city(sp).s("name"),
        "state" to list("states").find { it.id() == city(sp).s("stateId") }?.s("name"), "pincode" to sp.s("pincode"), "fullAddress" to fullAddress(sp)
    )
    fun slug(name: String) = name.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

    /** A list type (day_pass, mr_cr, membership: the app's day_pass_key, mr_cr_key, membership_key) names the seats it sells. */
    fun seatIdsOf(listTypeId: String?) = listTypes[listTypeId]?.strs("seatIds")
    fun offersSeat(sp: JsonObject, seatIds: List<String>?) = seatIds == null ||
        sp.objs("passes").any { it.s("seatId") in seatIds } || sp.objs("memberships").any { it.s("seatId") in seatIds }

    /** Seats whose name or group matches the text the app sends ("Day Pass", "Meeting Room"). */
    fun seatIdsNamed(text: String?) = text?.let { t -> seats.values.filter { it.s("name").equals(t, true) || it.s("categoryName").equals(t, true) }.map { it.id() } }

    fun seatJson(seat: JsonObject) = j(
        "id" to seat.id(), "name" to seat.s("name"), "description" to seat.s("description"), "icon" to seat.s("icon"), "blackIcon" to seat.s("icon"),
        "categoryName" to seat.s("categoryName"), "isAllowedAddonHrs" to (seat.b("hourly") == true), "isMultiSeater" to (seat.b("multiSeater") == true),
        "status" to 1, "createdAt" to ts(Instant.EPOCH), "updatedAt" to ts(Instant.EPOCH)
    )

    /** One pass in the superset of every pass model the app decodes. */
    fun passJson(p: JsonObject): JsonObject {
        val hourly = hourly(p)
        return j(
            "passId" to p.s("passId"), "seatId" to p.s("seatId"), "passAmount" to price(p.l("amount")!!), "graceAmount" to price(0),
            "isMultiSeater" to (seatOf(p).b("multiSeater") == true), "seatsInUnit" to (p.i("seatsInUnit") ?: 1), "isAllowedAddonHrs" to hourly,
            "isPaymentAccepted" to (p.b("paymentAccepted") ?: true), "status" to 1,
            "minDuration" to (if (hourly) p.i("minDuration") ?: 60 else null), "extension" to (if (hourly) p.i("extension") ?: 60 else null),
            "isExtensionAllowed" to (hourly && p.i("extension") != null), "seatDetails" to seatJson(seatOf(p))
        )
    }

    fun membershipJson(m: JsonObject): JsonObject {
        val seat = seats.getValue(m.s("seatId")!!)
        return j(
            "membershipId" to m.s("membershipId"), "seatId" to seat.id(), "duration" to "month", "membershipAmount" to price(m.l("amount")!!),
            "graceAmount" to price(0), "isMultiSeater" to (seat.b("multiSeater") == true), "seatsInUnit" to (m.i("seatsInUnit") ?: 1),
            "isAllowedAddonHrs" to false, "status" to 1,
            "seatInfo" to j("id" to seat.id(), "name" to seat.s("name"), "blackIcon" to seat.s("icon"), "description" to seat.s("description"))
        )
    }

    fun passesFor(sp: JsonObject, seatIds: List<String>?) = sp.objs("passes").filter { seatIds == null || it.s("seatId") in seatIds }.map { passJson(it) }
    fun membershipsFor(sp: JsonObject, seatIds: List<String>?) = sp.objs("memberships").filter { seatIds == null || it.s("seatId") in seatIds }.map { membershipJson(it) }

    /** The lowest price a space asks for what the list type sells. */
    fun priceFor(sp: JsonObject, seatIds: List<String>?) =
        (sp.objs("passes") + sp.objs("memberships")).filter { seatIds == null || it.s("seatId") in seatIds }.mapNotNull { it.l("amount") }.minOrNull()

    /** Space card shared by SpaceDataResponse, SimilarSpaceResponse and the membership/MR space details. */
    fun spaceCard(sp: JsonObject, seatIds: List<String>? = null) = j(
        "id" to sp.id(), "name" to sp.s("name"), "categoryId" to sp.s("categoryId"), "category" to category(sp), "categoryDetails" to category(sp),
        "address" to address(sp), "location" to location(sp), "images" to imageGroups(sp), "rating" to sp.d("rating"),
        "spaceTimings" to timings(sp), "status" to 1, "isRtiAvailable" to (sp.b("rti") == true), "isSWVerified" to true,
        "passes" to passesFor(sp, seatIds), "memberships" to membershipsFor(sp, seatIds),
        "inventory" to j("total" to sp.objs("passes").sumOf { it.i("capacity") ?: 0 }, "updatedAt" to ts())
    )

    /** The flat space summary of visit cards (personal, corporate and team visits). */
    fun spaceBrief(sp: JsonObject) = j(
        "spaceId" to sp.id(), "spaceName" to sp.s("name"), "image" to imageUrls(sp).first(), "address" to fullAddress(sp),
        "categoryId" to sp.s("categoryId"), "categoryName" to categoryName(sp.s("categoryId")), "lat" to sp.d("lat"), "lng" to sp.d("lng"),
        "openTime" to sp.i("openTime"), "closeTime" to sp.i("closeTime"), "openDay" to sp.i("openDay"), "closeDay" to sp.i("closeDay")
    )

    fun isOpen(sp: JsonObject, date: LocalDate) = date.dayOfWeek.value in (sp.i("openDay") ?: 1)..(sp.i("closeDay") ?: 7)
    fun hhmm(t: Int?) = t?.let { "%02d:%02d".format(it / 100, it % 100) } ?: "09:00"
}
