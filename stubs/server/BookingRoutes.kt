/*
 * Replacement backend: personal visits - day passes (slots and booking), meeting and conference rooms
 * (paid slot bookings and booked-on-request rooms), the visit list, check-in, check-out and cancel -
 * and guided tours.
 */
package stubs.server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/** Statuses that hold a seat or a room: requested, upcoming, checked in, payment pending, completed, pending. */
val HOLDING = setOf(0, 1, 3, 4, 5, 9)

/** A day, alone or as the date part of the app's date-time form (2025-03-05T10:15:00.000Z). */
fun parseDate(s: String?): LocalDate = runCatching { LocalDate.parse(s!!.trim().substringBefore('T')) }.getOrNull() ?: bad("Dates must look like 2025-03-05")
fun parseTime(s: String?): LocalTime = runCatching { LocalTime.parse(s!!.trim()) }.getOrNull() ?: bad("Times must look like 09:30")
fun nowHm(): String = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))

fun Store.hours(v: Visit): Double =
    if (v.startTime != null && v.endTime != null) (parseTime(v.endTime).toSecondOfDay() - parseTime(v.startTime).toSecondOfDay()) / 3600.0 else v.duration.toDouble()

/** Start and end of a room visit: its booked slots, or its time plus the requested hours. */
fun Store.roomTimes(v: Visit): Pair<String, String>? = if (!v.type.endsWith("ROOM")) null
    else (v.startTime ?: v.time) to (v.endTime ?: parseTime(v.time).plusHours(v.duration.toLong()).toString())

/** MEETING_ROOM or CONFERENCE_ROOM, from the room's seat name. */
fun Store.roomType(pass: JsonObject) = seatOf(pass).s("name")!!.uppercase().replace(' ', '_')

/** Seats of a day pass still free on a date. */
fun Store.dayPassLeft(sp: JsonObject, pass: JsonObject, date: LocalDate): Int =
    if (!isOpen(sp, date)) 0 else (pass.i("capacity") ?: 1) - visits.values.filter { it.passId == pass.s("passId") && it.date == date.toString() && it.status in HOLDING }.sumOf { it.passes }

/** The visit card the app lists (UserVisitsBookingsResponse). */
fun Store.visitJson(v: Visit): JsonObject {
    val sp = space(v.spaceId)
    val m = memberships[v.membershipId]
    return j(
        "bookingId" to v.bookingId, "visitId" to v.id, "userId" to v.userId, "visitDate" to v.date, "visitTime" to v.time,
        "visitStatus" to v.status, "visitType" to v.type, "isMembershipVisit" to (m != null), "spaceDetails" to spaceBrief(sp), "categoryDetails" to category(sp),
        "membershipDetails" to m?.let { j("membershipId" to it.id, "membershipName" to it.name, "membershipType" to it.type, "membershipTypeId" to it.typeId) },
        "totalVisits" to (m?.total ?: v.passes), "requestedVisits" to v.passes, "remainingVisit" to m?.remaining,
        "meetingRoomInfo" to roomTimes(v)?.let { (s, e) -> j("startTime" to s, "endTime" to e, "interval" to hours(v)) },
        "checkInDetails" to v.checkinTime?.let { j("checkinTime" to it) }
    )
}

fun Store.newVisit(u: User, sp: JsonObject, type: String, date: LocalDate, time: String, status: Int): Visit {
    if (date < LocalDate.now()) bad("Pick today or a later date")
    if (!isOpen(sp, date)) bad("${sp.s("name")} is closed on that day")
    return Visit(nextId("vis"), code("BK"), u.id, sp.id(), type, date.toString(), time, status).also { visits[it.id] = it }
}

fun Store.checkIn(v: Visit, time: String?) {
    if (v.status != 1) bad("Only an upcoming visit can be checked in")
    if (v.date != LocalDate.now().toString()) bad("You can check in only on the day of the visit")
    v.status = 3
    v.checkinTime = time?.takeIf { Regex("\\d{1,2}:\\d{2}.*").matches(it) } ?: nowHm()
}

fun Store.checkOut(v: Visit) {
    if (v.status != 3) bad("Only a checked-in visit can be checked out")
    v.status = 5
}

/** Cancels a visit; a paid one is refunded to the wallet and a membership visit is given back. */
fun Store.cancel(v: Visit, u: User?) {
    if (v.status !in setOf(0, 1, 4, 9)) bad("This visit can no longer be cancelled")
    val paid = txns[v.transactionId]?.takeIf { it.paid && it.userId == v.userId }
    v.status = 6
    memberships[v.membershipId]?.let { m -> m.lines.find { it.key == v.lineKey }?.let { it.used-- } ?: m.usedVisits-- }
    if (paid != null && u != null && total(paid) > 0) {
        credit(u, total(paid), 3, "Refund for cancelled booking ${v.bookingId}")
        notify(u, "Booking cancelled", "Booking ${v.bookingId} is cancelled and ${rupees(total(paid))} is back in your wallet.", "booking")
    }
}

/** 15-minute slots of a room on a date: status 0 free, 1 booked or past. */
fun Store.roomSlots(sp: JsonObject, pass: JsonObject, date: LocalDate): List<Triple<LocalTime, LocalTime, Int>> {
    if (!isOpen(sp, date)) return emptyList()
    val busy = visits.values.filter { it.passId == pass.s("passId") && it.date == date.toString() && it.status in HOLDING && it.startTime != null }
        .map { parseTime(it.startTime) to parseTime(it.endTime) }
    val open = parseTime(hhmm(sp.i("openTime"))); val close = parseTime(hhmm(sp.i("closeTime")))
    return generateSequence(open) { it.plusMinutes(15) }.takeWhile { it.plusMinutes(15) <= close && it >= open }.map { s ->
        val e = s.plusMinutes(15)
        val taken = busy.any { (bs, be) -> s < be && e > bs } || (date == LocalDate.now() && s < LocalTime.now())
        Triple(s, e, if (taken) 1 else 0)
    }.toList()
}

fun StubServer.bookingRoutes() {
    fun myVisit(r: Req): Pair<User, Visit> {
        val u = db.user(r)
        return u to (db.visits[r.p("id")]?.takeIf { it.userId == u.id && it.employeeId == null } ?: notFound("Visit"))
    }

    route("GET", "user/visits") { r ->
        val u = db.user(r)
        val status = r.qi("filterStatus")
        r.page(db.visits.values.filter { it.userId == u.id && it.employeeId == null && it.status != 9 && (status == null || it.status == status) }
            .sortedByDescending { it.createdAt }.map { db.visitJson(it) })
    }

    route("POST", "v2/visit/{id}/check-in-request") { r -> val (_, v) = myVisit(r); db.checkIn(v, null); Text("Checked in at ${v.checkinTime}") }
    route("POST", "v2/visit/{id}/manual-checkin") { r -> val (_, v) = myVisit(r); db.checkIn(v, r.json.s("currentTime")); j() }
    route("POST", "v2/visit/{id}/check-out") { r -> val (_, v) = myVisit(r); db.checkOut(v); j() }
    route("PATCH", "v3/users-visits/{id}/cancel") { r -> val (u, v) = myVisit(r); db.cancel(v, u); j() }

    // ---- day pass ----

    route("GET", "v3/space/{id}/daypass/available-slots") { r ->
        db.user(r)
        val sp = db.space(r.p("id"))
        val pass = sp.objs("passes").firstOrNull { !db.hourly(it) } ?: notFound("Day pass")
        val start = maxOf(r.q("startDate")?.let { parseDate(it) } ?: LocalDate.now(), LocalDate.now())
        j("slots" to (0L until 14L).map { start.plusDays(it) }.filter { db.isOpen(sp, it) }.map { d ->
            j("date" to d.format(DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH)), "available" to db.dayPassLeft(sp, pass, d), "price" to price(pass.l("amount")!!))
        })
    }

    route("POST", "v3/create-visit/{spaceId}") { r ->
        val u = db.user(r); val b = r.json
        val sp = db.space(r.p("spaceId"))
        val pass = db.pass(sp, b.need("passId")).takeIf { !db.hourly(it) } ?: bad("That pass is not a day pass")
        val date = parseDate(b.s("visitDate"))
        val passes = b.i("passes") ?: 1
        if (passes < 1) bad("Book at least one pass")
        if (db.dayPassLeft(sp, pass, date) < passes) fail(409, "SoldOut", "Only ${maxOf(db.dayPassLeft(sp, pass, date), 0)} day passes are left on that date")
        val v = db.newVisit(u, sp, "DAY_PASS", date, b.s("visitTime") ?: db.hhmm(sp.i("openTime")), 4)
        v.passId = pass.s("passId"); v.passes = passes
        val t = Txn(db.nextId("txn"), u.id, "DAY_PASS", v.id, pass.l("amount")!! * passes)
        db.txns[t.id] = t; v.transactionId = t.id
        j("id" to v.id, "transactionId" to t.id)
    }

    // ---- meeting and conference rooms ----

    route("GET", "v3/space/{id}/passes") { r ->
        db.user(r)
        val seatIds = db.seatIdsNamed(r.q("seatType"))
        db.space(r.p("id")).objs("passes").filter { db.hourly(it) && (seatIds == null || it.s("seatId") in seatIds) }.map { db.passJson(it) }
    }

    route("GET", "v4/space/{id}/slots/{passId}/available-slots") { r ->
        db.user(r)
        val sp = db.space(r.p("id")); val pass = db.pass(sp, r.p("passId"))
        j("slots" to db.roomSlots(sp, pass, parseDate(r.q("startDate"))).map { (s, e, st) -> j("start" to s.toString(), "end" to e.toString(), "status" to st) })
    }

    route("POST", "v4/booking/{spaceId}/meeting-room") { r ->
        val u = db.user(r); val b = r.json
        val sp = db.space(r.p("spaceId"))
        val pass = db.pass(sp, b.need("passId")).takeIf { db.hourly(it) } ?: bad("That pass is not a room")
        if (pass.b("paymentAccepted") == false) bad("This room is booked on request")
        val date = parseDate(b.s("visitDate")); val start = parseTime(b.s("startTime")); val end = parseTime(b.s("endTime"))
        val minutes = (end.toSecondOfDay() - start.toSecondOfDay()) / 60
        if (minutes < (pass.i("minDuration") ?: 60)) bad("Book at least ${pass.i("minDuration") ?: 60} minutes")
        val wanted = db.roomSlots(sp, pass, date).filter { it.first >= start && it.second <= end }
        if (wanted.size * 15 != minutes || wanted.any { it.third != 0 }) fail(409, "SlotTaken", "Some of those slots are not available")
        val v = db.newVisit(u, sp, db.roomType(pass), date, start.toString(), 4)
        v.passId = pass.s("passId"); v.startTime = start.toString(); v.endTime = end.toString()
        val t = Txn(db.nextId("txn"), u.id, "MRCR", v.id, pass.l("amount")!! * minutes / 60)
        db.txns[t.id] = t; v.transactionId = t.id
        j("id" to v.id, "transactionId" to t.id)
    }

    // Booked on request: a draft visit, its duration and seats, then the request.
    route("POST", "booking/{spaceId}/mrcr") { r ->
        val u = db.user(r); val b = r.json
        val sp = db.space(r.p("spaceId"))
        val pass = db.pass(sp, b.need("passId")).takeIf { db.hourly(it) } ?: bad("That pass is not a room")
        val time = parseTime(b.s("visitTime"))
        val v = db.newVisit(u, sp, db.roomType(pass), parseDate(b.s("visitDate")), time.toString(), 9)
        v.passId = pass.s("passId")
        j("id" to v.id, "isMembershipVisit" to false, "spaceId" to sp.id(), "status" to 1, "userId" to u.id, "visitDate" to v.date, "visitStatus" to v.status, "visitTime" to v.time)
    }

    fun draft(r: Req): Visit {
        val u = db.user(r)
        return db.visits[r.p("id")]?.takeIf { it.userId == u.id && it.employeeId == null && it.passId != null } ?: notFound("Booking")
    }

    route("PATCH", "booking/{id}/mrcr") { r ->
        val v = draft(r)
        if (v.status != 9) bad("This request is already submitted")
        val pass = db.pass(db.space(v.spaceId), v.passId)
        val seats = r.json.i("seats") ?: bad("seats is required"); val duration = r.json.i("duration") ?: bad("duration is required")
        if (seats !in 1..(pass.i("seatsInUnit") ?: 1)) bad("This room seats up to ${pass.i("seatsInUnit") ?: 1}")
        if (duration < 1) bad("Book at least one hour")
        v.seats = seats; v.duration = duration
        j()
    }

    route("GET", "booking/{id}/mrcr") { r ->
        val v = draft(r)
        val sp = db.space(v.spaceId); val pass = db.pass(sp, v.passId); val seat = db.seatOf(pass)
        j("id" to v.id, "isMembershipVisit" to false, "spaceId" to sp.id(), "status" to 1, "userId" to v.userId, "visitDate" to v.date,
            "visitStatus" to v.status, "visitTime" to v.time, "spaceDetails" to db.spaceCard(sp),
            "details" to j("passDetails" to j("duration" to v.duration, "seats" to v.seats, "seatId" to seat.id(), "seat" to j("id" to seat.id(), "name" to seat.s("name")), "passAmount" to price(pass.l("amount")!!))))
    }

    route("PATCH", "booking/{id}/mrcr/request") { r ->
        val v = draft(r)
        if (v.status != 9) bad("This request is already submitted")
        v.status = 0
        db.users[v.userId]?.let { db.notify(it, "Room request sent", "Your request for ${db.space(v.spaceId).s("name")} on ${v.date} is with the space team.", "booking") }
        j()
    }

    // ---- guided tours ----

    fun tourJson(t: Tour): JsonObject {
        val sp = db.space(t.spaceId); val d = t.data
        return j("id" to t.id, "uniqueId" to t.uniqueId, "clientName" to d.s("clientName"), "email" to d.s("email"), "mobile" to d.s("mobile"),
            "requirements" to d.s("requirements"), "marketingCommunicationConsent" to d.b("marketingCommunicationConsent"), "status" to 1, "tourStatus" to t.tourStatus,
            "createdAt" to ts(t.createdAt), "updatedAt" to ts(t.createdAt),
            "details" to listOf(j("spaceId" to sp.id(), "time" to d.s("time"), "tourDate" to d.s("tourDate"), "visitorId" to t.userId,
                "space" to j("id" to sp.id(), "name" to sp.s("name"), "address" to db.address(sp), "category" to db.category(sp), "categoryId" to sp.s("categoryId"),
                    "images" to db.imageUrls(sp), "location" to db.location(sp), "spaceTimings" to db.timings(sp), "status" to 1))))
    }

    route("POST", "visits/request/{spaceId}/new-tour") { r ->
        val u = db.user(r); val b = r.json
        val sp = db.space(r.p("spaceId"))
        b.need("clientName"); b.need("mobile"); b.need("tourDate"); b.need("time")
        val t = Tour(db.nextId("tour"), db.code("TR"), u.id, sp.id(), b.deepCopy())
        db.tours += t
        db.notify(u, "Tour requested", "Your tour of ${sp.s("name")} on ${b.s("tourDate")} is requested.", "tour")
        tourJson(t)
    }

    route("GET", "visits/tour-list") { r ->
        val u = db.user(r)
        val status = r.qi("filterStatus"); val token = r.q("searchToken")?.lowercase()
        r.page(db.tours.filter { t ->
            t.userId == u.id && (status == null || t.tourStatus == status) &&
                (token == null || listOf(db.space(t.spaceId).s("name"), t.uniqueId, t.data.s("clientName")).any { it?.lowercase()?.contains(token) == true })
        }.reversed().map { tourJson(it) })
    }
}
