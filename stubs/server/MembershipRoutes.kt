/*
 * Replacement backend: memberships - fixed-seat requests at one space (seats, duration, start date,
 * extra info, summary, submit), brand / bundle / custom multi-location purchases, the personal list and
 * detail, and the visits a membership books (walk-in, brand and bundle visits).
 */
package stubs.server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneOffset

/** A membership's day (kept as 2025-03-05) in the server's date-time form, which the app parses. */
fun dayTs(day: String?): String? = day?.let { ts(LocalDate.parse(it).atStartOfDay(ZoneOffset.UTC).toInstant()) }

/** Takes one visit from a membership (for a brand or category line when it has lines). */
fun Store.useVisit(m: Membership, sp: JsonObject): String? {
    if (m.liveStatus() != 1) bad("This membership is not active")
    if (m.lines.isEmpty()) {
        if (m.spaceId != null && m.spaceId != sp.id()) bad("This membership is for ${space(m.spaceId).s("name")}")
        if (m.remaining <= 0) bad("No visits left on this membership")
        m.usedVisits++
        return null
    }
    val key = if (m.type == "MULTILOCATION_BRAND") sp.s("enterpriseId") else sp.s("categoryId")
    val line = m.lines.find { it.key == key } ?: bad("${sp.s("name")} is not covered by this membership")
    if (line.used >= line.visits) bad("No visits left on this membership for ${sp.s("name")}")
    line.used++
    return line.key
}

/** A visit booked against a membership (walk-in when checked in now, else a day-pass style visit). */
fun Store.membershipVisit(u: User, m: Membership, sp: JsonObject, date: LocalDate, time: String, walkIn: Boolean, employeeId: String?): Visit {
    val dayPass = sp.objs("passes").firstOrNull { !hourly(it) }
    if (!walkIn && dayPass != null && dayPassLeft(sp, dayPass, date) < 1) fail(409, "SoldOut", "No seats left at ${sp.s("name")} on $date")
    val v = newVisit(u, sp, "MEMBERSHIP_VISIT", date, time, 1)
    v.membershipId = m.id; v.employeeId = employeeId; v.passId = if (walkIn) null else dayPass?.s("passId")
    v.lineKey = try { useVisit(m, sp) } catch (e: HttpError) { visits.remove(v.id); throw e }
    if (walkIn) checkIn(v, null)
    return v
}

/** The membership record in the superset of the purchased-list and detail models. */
fun Store.membershipJson(m: Membership): JsonObject {
    val sp = spaces[m.spaceId]
    return j(
        "id" to m.id, "membershipId" to m.id, "membershipName" to m.name, "userId" to m.userId, "typeId" to m.typeId,
        "status" to m.liveStatus(), "membershipStatus" to m.liveStatus(), "startDate" to dayTs(m.startDate), "endDate" to dayTs(m.endDate),
        "remainingVisits" to m.remaining, "typeInfo" to j("membershipType" to m.type, "typeId" to m.typeId),
        "details" to j(
            "spaceId" to m.spaceId, "spaceDetails" to sp?.let { spaceCard(it) }, "duration" to m.durationDays,
            "additionalInfo" to j("additionalRequirements" to m.additionalRequirements, "billingCycle" to m.billingCycle, "lockIn" to m.lockIn, "note" to m.note),
            "seatDetails" to m.seats.map { (seatId, n, amount) -> seats.getValue(seatId).let { j("seatId" to seatId, "requiredSeats" to n, "membershipAmount" to price(amount), "seat" to j("id" to seatId, "name" to it.s("name"), "isMultiSeater" to it.b("multiSeater"))) } },
            "enterpriseDetails" to m.lines.filter { m.type == "MULTILOCATION_BRAND" }.map { l -> enterprises.getValue(l.key).let { j("enterpriseId" to l.key, "requiredSeats" to l.visits, "membershipAmount" to price(l.amount), "enterprise" to j("id" to l.key, "name" to it.s("name"), "brandLogo" to it.s("brandLogo"))) } },
            "categoryDetails" to m.lines.filter { m.type != "MULTILOCATION_BRAND" }.map { l -> j("categoryId" to l.key, "category" to j("id" to l.key, "name" to categoryName(l.key)), "requiredSeats" to l.visits, "remainingVisits" to l.visits - l.used, "membershipAmount" to price(l.amount)) }
        )
    )
}

fun StubServer.membershipRoutes() {
    fun mine(r: Req, id: String = r.p("id")): Pair<User, Membership> {
        val u = db.user(r)
        return u to (db.memberships[id]?.takeIf { it.userId == u.id } ?: notFound("Membership"))
    }

    fun draft(r: Req): Membership = mine(r).second.takeIf { it.draft } ?: bad("This membership request is already submitted")

    route("GET", "v2/space/{id}/memberships") { r ->
        val sp = db.space(r.p("id"))
        listOf(j("id" to sp.id(), "name" to sp.s("name"), "memberships" to sp.objs("memberships").map { db.membershipJson(it) }))
    }

    route("POST", "purchase/membership/seats") { r ->
        val u = db.user(r); val b = r.json
        val d = b.o("details") ?: bad("details is required")
        val sp = db.space(d.need("spaceId"))
        val picked = d.objs("seatDetails").map { s ->
            val offer = db.membershipOffer(sp, s.need("seatId")) ?: bad("${sp.s("name")} has no such seat")
            val n = s.i("requiredSeats") ?: 0
            if (n < 1) bad("Pick at least one seat")
            Triple(offer.s("seatId")!!, n, offer.l("amount")!!)
        }.ifEmpty { bad("Pick at least one seat") }
        val m = Membership(db.nextId("mem"), u.id, "FIXED", b.need("membershipName"))
        m.spaceId = sp.id(); m.seats = picked; m.draft = true; m.typeId = picked.first().first
        db.memberships[m.id] = m
        j("id" to m.id, "membershipName" to m.name, "details" to j("spaceId" to sp.id(), "seatDetails" to picked.map { (s, n, a) ->
            j("seatId" to s, "requiredSeats" to n, "membershipAmount" to price(a), "seat" to j("id" to s, "name" to db.seats[s]?.s("name")))
        }))
    }

    route("PATCH", "purchase/membership/{id}/duration") { r ->
        val m = draft(r)
        m.durationDays = r.json.i("duration")?.takeIf { it >= 1 } ?: bad("Pick a duration of at least one day")
        m.startDate?.let { m.endDate = LocalDate.parse(it).plusDays(m.durationDays.toLong()).toString() }
        j()
    }

    route("PATCH", "purchase/membership/{id}/date") { r ->
        val m = draft(r)
        val start = parseDate(r.json.s("startDate"))
        if (start < LocalDate.now()) bad("The start date can't be in the past")
        m.startDate = start.toString(); m.endDate = start.plusDays(m.durationDays.toLong()).toString()
        j()
    }

    route("PATCH", "purchase/membership/{id}/info") { r ->
        val m = draft(r); val b = r.json
        m.additionalRequirements = b.s("additionalRequirements"); m.billingCycle = b.i("billingCycle"); m.lockIn = b.i("lockIn"); m.note = b.s("note")
        j()
    }

    route("GET", "purchase/membership/{id}/summary") { r ->
        val (u, m) = mine(r)
        val sp = db.space(m.spaceId)
        val monthly = m.seats.sumOf { it.second * it.third }
        j("id" to m.id, "membershipName" to m.name, "userId" to u.id, "typeId" to m.typeId, "status" to m.liveStatus(), "membershipStatus" to m.liveStatus(),
            "startDate" to dayTs(m.startDate), "endDate" to dayTs(m.endDate), "tax" to db.tax, "totalAmount" to price(monthly * m.durationDays / 30),
            "gstDetails" to db.gsts.filter { it.userId == u.id }.map { j("gstId" to it.id, "gstNumber" to it.number, "companyName" to it.company, "address" to it.address, "isPrimary" to it.isPrimary) },
            "details" to db.membershipJson(m).o("details")!!.apply { add("spaceDetails", db.spaceCard(sp)) })
    }

    route("PATCH", "purchase/membership/{id}/request") { r ->
        val (u, m) = mine(r)
        if (!m.draft) bad("This membership request is already submitted")
        if (m.startDate == null) bad("Pick a start date first")
        m.corporateAdopted = runCatching { r.json.b("isCorporateAdopted") }.getOrNull() ?: String(r.body).trim().toBooleanStrictOrNull()
        m.draft = false; m.status = 6
        m.totalVisits = m.durationDays
        db.notify(u, "Membership requested", "Your request for ${m.name} at ${db.space(m.spaceId).s("name")} is with the space team.", "membership")
        j()
    }

    route("GET", "purchase/memberships") { r ->
        val u = db.user(r)
        val status = r.qi("filterStatus")
        r.page(db.memberships.values.filter { it.userId == u.id && !it.draft && (status == null || it.liveStatus() == status) }
            .sortedByDescending { it.createdAt }.map { db.membershipJson(it) })
    }

    route("GET", "membership/{membershipId}/detail") { r -> db.membershipJson(mine(r, r.p("membershipId")).second) }

    // ---- brand, bundle and custom (all-India) memberships ----

    fun purchase(u: User, type: String, b: JsonObject, lines: List<Line>, typeId: String?, validityDays: Long): Any {
        val name = b.need("membershipName")
        if (lines.isEmpty() || lines.any { it.visits < 1 }) bad("Add at least one visit")
        val m = Membership(db.nextId("mem"), u.id, type, name)
        m.lines += lines; m.typeId = typeId; m.status = 7
        m.durationDays = validityDays.toInt(); m.validityDays = validityDays
        val t = Txn(db.nextId("txn"), u.id, "MEMBERSHIP", m.id, lines.sumOf { it.amount })
        m.transactionId = t.id
        db.memberships[m.id] = m; db.txns[t.id] = t
        return j("id" to m.id, "transactionId" to t.id)
    }

    route("POST", "v2/purchase/multilocation/membership/brand") { r ->
        val u = db.user(r)
        val e = r.json.o("details")?.objs("enterpriseDetails")?.firstOrNull() ?: bad("Pick a brand")
        val brand = db.brands.values.find { it.s("enterpriseId") == e.s("enterpriseId") } ?: notFound("Brand")
        val visits = e.i("requiredSeats") ?: brand.i("totalVisits")!!
        purchase(u, "MULTILOCATION_BRAND", r.json, listOf(Line(brand.s("enterpriseId")!!, visits, brand.l("amount")!! * visits / brand.i("totalVisits")!!)), brand.id(), brand.l("validityDays") ?: 90)
    }

    route("POST", "v2/purchase/multilocation/membership/bundle") { r ->
        val u = db.user(r)
        val type = r.q("type") ?: r.headers["type"] ?: "MULTILOCATION_BUNDLE"
        val asked = r.json.o("details")?.objs("categoryDetails").orEmpty()
        when (type) {
            "MULTILOCATION_CUSTOM" -> {
                val lines = asked.filter { (it.i("requiredSeats") ?: 0) > 0 }.map { c ->
                    val cat = db.categories[c.s("categoryId")] ?: notFound("Category")
                    Line(cat.id(), c.i("requiredSeats")!!, cat.l("visitAmount")!! * c.i("requiredSeats")!!)
                }
                purchase(u, type, r.json, lines, null, db.seed.l("customValidityDays") ?: 180)
            }
            "MULTILOCATION_BUNDLE" -> {
                val c = asked.firstOrNull() ?: bad("Pick a bundle")
                val bundle = db.bundles.values.find { it.s("categoryId") == c.s("categoryId") } ?: notFound("Bundle")
                val visits = c.i("requiredSeats") ?: bundle.i("totalVisits")!!
                purchase(u, type, r.json, listOf(Line(bundle.s("categoryId")!!, visits, bundle.l("amount")!! * visits / bundle.i("totalVisits")!!)), bundle.id(), bundle.l("validityDays") ?: 90)
            }
            else -> bad("Unknown membership type $type")
        }
    }

    // ---- visits a membership books ----

    route("POST", "v2/membership/{membershipId}/visit") { r ->
        val (u, m) = mine(r, r.p("membershipId"))
        if (m.type != "FIXED") bad("Walk-in check-in is for fixed memberships")
        db.membershipVisit(u, m, db.space(m.spaceId), LocalDate.now(), nowHm(), true, null)
        db.notify(u, "Checked in", "You checked in at ${db.space(m.spaceId).s("name")}.", "visit")
        j()
    }

    fun mlVisit(r: Req, type: Set<String>): Any {
        val (u, m) = mine(r, r.p("membershipId"))
        if (m.type !in type) bad("This membership can't book that visit")
        val b = r.json
        val sp = db.space(b.need("spaceId"))
        val v = db.membershipVisit(u, m, sp, parseDate(b.s("slotDate")), b.s("openingTime") ?: db.hhmm(sp.i("openTime")), false, null)
        db.notify(u, "Visit booked", "Your visit to ${sp.s("name")} on ${v.date} is booked with ${m.name}.", "visit")
        return j("id" to v.id, "bookingId" to v.bookingId, "isMembershipVisit" to true, "spaceId" to sp.id(), "status" to 1, "tax" to db.tax,
            "totalVisits" to m.remaining, "userId" to u.id, "visitDate" to v.date, "visitStatus" to v.status, "visitTime" to v.time,
            "details" to j("membershipDetails" to j("membershipId" to m.id, "typeId" to m.typeId, "graceAmount" to price(0))))
    }
    route("POST", "v2/membership/{membershipId}/brand/visit") { r -> mlVisit(r, setOf("MULTILOCATION_BRAND")) }
    route("POST", "v2/membership/{membershipId}/bundle/visit") { r -> mlVisit(r, setOf("MULTILOCATION_BUNDLE", "MULTILOCATION_CUSTOM")) }
}
