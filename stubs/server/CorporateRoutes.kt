/*
 * Replacement backend: corporate accounts - the memberships a company assigns to its employees, their
 * visits (walk-in, multi-location, meeting rooms billed to the company), check-in/out/cancel, the
 * manager's team and team visits, employee details and rosters.
 */
package stubs.server

import com.google.gson.JsonObject
import java.time.LocalDate

val VISIT_STATUS = listOf("REQUESTED", "UPCOMING", "RESCHEDULED", "CHECKED_IN", "PAYMENT_PENDING", "COMPLETED", "CANCELLED", "SPACE_CANCELLED", "AUTO_CANCELLED", "PENDING")

fun StubServer.corporateRoutes() {
    fun corpMembership(emp: JsonObject, id: String) = db.memberships[id]?.takeIf { it.corporateId == emp.s("corporateId") && emp.id() in it.employees } ?: notFound("Membership")

    fun spaceName(m: Membership) = db.spaces[m.spaceId]?.s("name")
    fun categoryText(m: Membership) = if (m.lines.isEmpty()) m.seats.joinToString { db.seats[it.first]?.s("name").orEmpty() } else m.lines.joinToString { db.categoryName(it.key) ?: db.enterprises[it.key]?.s("name").orEmpty() }

    fun visitJson(v: Visit): JsonObject {
        val m = db.memberships[v.membershipId]
        val pass = db.spaces[v.spaceId]?.objs("passes")?.find { it.s("passId") == v.passId }
        val cost = (pass?.l("amount") ?: 0) * (db.hours(v) * 60).toLong() / 60
        return j("visitId" to v.id, "bookingId" to v.bookingId, "membershipId" to m?.id, "membershipName" to m?.name, "membershipType" to m?.type,
            "visitDate" to v.date, "visitTime" to v.time, "visitType" to if (v.type.endsWith("ROOM")) 1 else 0, "visitStatus" to VISIT_STATUS[v.status],
            "spaceDetails" to db.spaceBrief(db.space(v.spaceId)), "checkInDetails" to v.checkinTime?.let { j("checkinTime" to it) },
            "meetingRoomDetails" to db.roomTimes(v)?.let { (s, e) -> j("startTime" to s, "endTime" to e, "seatCount" to v.seats, "totalCost" to price(cost), "payableAmount" to price(0)) })
    }

    fun names(emp: JsonObject) = j("id" to emp.id(), "firstName" to emp.s("firstName"), "middleName" to emp.s("middleName"), "lastName" to emp.s("lastName"), "email" to emp.s("email"), "mobile" to emp.s("mobile"))

    route("GET", "v2/corporate-membership/{employeeId}") { r ->
        val emp = db.reachableEmployee(db.user(r), r.p("employeeId"))
        val status = r.qi("filterStatus")
        r.page(db.memberships.values.filter { it.corporateId != null && emp.id() in it.employees && (status == null || it.liveStatus() == status) }.map { m ->
            val sp = db.spaces[m.spaceId]
            j("id" to m.id, "membershipId" to m.id, "membershipName" to m.name, "membershipType" to m.type, "membershipStatus" to m.liveStatus(),
                "category" to categoryText(m), "categoryId" to (m.seats.firstOrNull()?.first ?: m.lines.firstOrNull()?.key), "duration" to m.durationDays,
                "nextVisit" to db.visits.values.filter { it.membershipId == m.id && it.employeeId == emp.id() && it.status == 1 }.minOfOrNull { it.date },
                "spaceName" to spaceName(m), "spaceAddress" to sp?.let { db.fullAddress(it) }, "spaceTimings" to sp?.let { db.timings(it) }, "spaceImages" to sp?.let { db.imageGroups(it) },
                "startDate" to dayTs(m.startDate), "spaceCategories" to m.lines.map { j("id" to it.key, "name" to db.categoryName(it.key)) },
                "totalVisits" to m.total, "remainingVisits" to m.remaining, "isAllAccess" to m.lines.isNotEmpty(), "purchaseType" to "CORPORATE")
        })
    }

    route("GET", "v2/corporate-membership/{membershipId}/detail") { r ->
        val me = db.reachableEmployee(db.user(r), null)
        val m = db.memberships[r.p("membershipId")]?.takeIf { it.corporateId == me.s("corporateId") } ?: notFound("Membership")
        val sp = db.spaces[m.spaceId]
        val done = { key: String? -> db.visits.values.count { it.membershipId == m.id && it.status == 5 && (key == null || it.lineKey == key) } }
        j("membershipId" to m.id, "membershipName" to m.name, "membershipType" to m.type, "membershipStatus" to m.liveStatus(), "category" to categoryText(m),
            "duration" to m.durationDays, "isAllAccess" to m.lines.isNotEmpty(), "startDate" to dayTs(m.startDate), "spaceName" to spaceName(m),
            "spaceAddress" to sp?.let { db.fullAddress(it) }, "spaceImages" to sp?.let { db.imageGroups(it) }, "spaceTimings" to sp?.let { db.timings(it) },
            "assignedEmployees" to m.employees.mapNotNull { db.employees[it] }.map { names(it) },
            "visitDetails" to if (m.lines.isEmpty()) listOf(j("category" to categoryText(m), "totalVisits" to m.totalVisits, "remainingVisits" to m.remaining, "concludedVisits" to done(null)))
            else m.lines.map { l -> j("category" to (db.categoryName(l.key) ?: db.enterprises[l.key]?.s("name")), "totalVisits" to l.visits, "remainingVisits" to l.visits - l.used, "concludedVisits" to done(l.key)) })
    }

    route("POST", "v2/corporate-membership/{membershipId}/walk-in-checkin/{employeeId}") { r ->
        val u = db.user(r); val emp = db.reachableEmployee(u, r.p("employeeId"))
        val m = corpMembership(emp, r.p("membershipId"))
        if (m.type != "FIXED") bad("Walk-in check-in is for fixed memberships")
        db.membershipVisit(u, m, db.space(m.spaceId), LocalDate.now(), nowHm(), true, emp.id())
        j()
    }

    route("POST", "v2/corporate-multilocation-membership/{membershipId}/visit/{employeeId}") { r ->
        val u = db.user(r); val emp = db.reachableEmployee(u, r.p("employeeId"))
        val m = corpMembership(emp, r.p("membershipId"))
        if (m.lines.isEmpty()) bad("This membership is for one space")
        val sp = db.space(r.json.need("spaceId"))
        val v = db.membershipVisit(u, m, sp, parseDate(r.json.s("slotDate")), r.json.s("openingTime") ?: db.hhmm(sp.i("openTime")), false, emp.id())
        j("id" to v.id, "membershipName" to m.name, "details" to j("spaceId" to sp.id(), "seatDetails" to listOf(j("seatId" to sp.objs("passes").firstOrNull()?.s("seatId"), "requiredSeats" to 1, "membershipAmount" to price(0)))))
    }

    fun corpVisit(r: Req): Visit {
        val v = db.visits[r.p("id")]?.takeIf { it.employeeId != null } ?: notFound("Visit")
        db.reachableEmployee(db.user(r), v.employeeId)
        return v
    }

    route("GET", "v2/corporate-visits/{employeeId}") { r ->
        val emp = db.reachableEmployee(db.user(r), r.p("employeeId"))
        val status = r.qi("filterStatus")
        r.page(db.visits.values.filter { it.employeeId == emp.id() && (status == null || it.status == status) }.sortedByDescending { it.createdAt }.map { visitJson(it) })
    }
    route("POST", "v2/corporate-visit/{id}/manual-checkin") { r -> db.checkIn(corpVisit(r), r.json.s("currentTime")); j() }
    route("POST", "v2/corporate-visit/{id}/check-out") { r -> db.checkOut(corpVisit(r)); j() }
    route("PATCH", "v2/corporate-visit/{id}/cancel") { r -> val v = corpVisit(r); db.cancel(v, null); v.cancelReason = r.json.s("cancellationReason"); j() }

    route("GET", "corporate-employee/{employeeId}") { r ->
        val emp = db.reachableEmployee(db.user(r), r.p("employeeId"))
        val manager = db.employees[emp.s("reportingManagerId")]
        val dep = db.departments[emp.s("departmentId")]; val des = db.designations[emp.s("designationId")]
        names(emp).apply {
            listOf("corporateId", "employeeId", "departmentId", "designationId", "dob", "doj", "roleId").forEach { add(it, jv(emp.s(it))) }
            add("department", j("id" to dep?.id(), "name" to dep?.s("name"), "corporateId" to dep?.s("corporateId")))
            add("designation", j("id" to des?.id(), "name" to des?.s("name"), "corporateId" to des?.s("corporateId")))
            add("reportingManager", manager?.let { names(it) })
            add("reportingManagerIds", jv(listOfNotNull(manager?.id())))
            add("isActivated", jv(db.userOfEmployee(emp) != null)); add("isAllowedBooking", jv(true)); add("isMailAllowed", jv(true)); add("status", jv(1))
            add("lastLoginAt", jv(ts())); add("createdAt", jv(ts(java.time.Instant.EPOCH))); add("updatedAt", jv(ts(java.time.Instant.EPOCH)))
        }
    }

    route("GET", "employees/{employeeId}/teams") { r ->
        val emp = db.reachableEmployee(db.user(r), r.p("employeeId"))
        r.page(db.employees.values.filter { it.s("reportingManagerId") == emp.id() }.map { e ->
            names(e).apply { add("designationId", jv(e.s("designationId"))); add("designation", jv(db.designations[e.s("designationId")]?.s("name"))) }
        })
    }

    route("GET", "visit/team/{reportingManagerId}") { r ->
        val manager = db.reachableEmployee(db.user(r), r.p("reportingManagerId"))
        val team = db.employees.values.filter { it.s("reportingManagerId") == manager.id() }.associateBy { it.id() }
        r.page(db.visits.values.filter { it.employeeId in team }.sortedByDescending { it.createdAt }.map { v ->
            val e = team.getValue(v.employeeId!!)
            visitJson(v).apply {
                add("employeeInfo", names(e).apply { add("designationId", jv(e.s("designationId"))); add("designationName", jv(db.designations[e.s("designationId")]?.s("name"))) })
            }
        })
    }

    // ---- meeting rooms booked with a corporate membership ----

    fun roomFor(emp: JsonObject, membershipId: String, b: JsonObject): Triple<Membership, JsonObject, JsonObject> {
        val m = corpMembership(emp, membershipId)
        if (m.liveStatus() != 1) bad("This membership is not active")
        val sp = db.space(b.need("spaceId"))
        if (m.spaceId != null && m.spaceId != sp.id() || m.lines.isNotEmpty() && m.lines.none { it.key == sp.s("categoryId") || it.key == sp.s("enterpriseId") })
            bad("${sp.s("name")} is not covered by this membership")
        val pass = db.pass(sp, b.need("passId")).takeIf { db.hourly(it) } ?: bad("That pass is not a room")
        return Triple(m, sp, pass)
    }

    route("POST", "corporate/booking/{membershipId}/mrcr/{employeeId}") { r ->
        val u = db.user(r); val emp = db.reachableEmployee(u, r.p("employeeId"))
        val (m, sp, pass) = roomFor(emp, r.p("membershipId"), r.json)
        val v = db.newVisit(u, sp, db.roomType(pass), parseDate(r.json.s("visitDate")), parseTime(r.json.s("visitTime")).toString(), 0)
        v.passId = pass.s("passId"); v.membershipId = m.id; v.employeeId = emp.id()
        j("id" to v.id)
    }

    route("PATCH", "corporate/booking/{id}/mrcr") { r ->
        val v = corpVisit(r)
        if (v.status != 0) bad("This booking can no longer be changed")
        val pass = db.pass(db.space(v.spaceId), v.passId)
        v.seats = r.json.i("seats")?.takeIf { it in 1..(pass.i("seatsInUnit") ?: 1) } ?: bad("This room seats up to ${pass.i("seatsInUnit") ?: 1}")
        v.duration = r.json.i("duration")?.takeIf { it >= 1 } ?: bad("Book at least one hour")
        j()
    }

    route("GET", "corporate/booking/{id}/mrcr") { r ->
        val v = corpVisit(r)
        val sp = db.space(v.spaceId); val pass = db.pass(sp, v.passId); val seat = db.seatOf(pass)
        val start = parseTime(v.time)
        j("id" to v.id, "membershipId" to v.membershipId, "visitDate" to v.date, "visitTime" to v.time, "spaceDetails" to j("id" to sp.id(), "name" to sp.s("name")),
            "details" to j("amount" to price(pass.l("amount")!!), "graceAmount" to price(0), "seatId" to seat.id(), "seat" to j("id" to seat.id(), "name" to seat.s("name"))),
            "meetingRoomDetails" to j("startTime" to start.toString(), "endTime" to start.plusHours(v.duration.toLong()).toString(), "seatCount" to v.seats))
    }

    route("POST", "corporate/booking/{membershipId}/book-mr-slot/{employeeId}") { r ->
        val u = db.user(r); val emp = db.reachableEmployee(u, r.p("employeeId"))
        val (m, sp, pass) = roomFor(emp, r.p("membershipId"), r.json)
        val date = parseDate(r.json.s("visitDate")); val start = parseTime(r.json.s("startTime")); val end = parseTime(r.json.s("endTime"))
        val minutes = (end.toSecondOfDay() - start.toSecondOfDay()) / 60
        if (minutes < (pass.i("minDuration") ?: 60)) bad("Book at least ${pass.i("minDuration") ?: 60} minutes")
        val wanted = db.roomSlots(sp, pass, date).filter { it.first >= start && it.second <= end }
        if (wanted.size * 15 != minutes || wanted.any { it.third != 0 }) fail(409, "SlotTaken", "Some of those slots are not available")
        val v = db.newVisit(u, sp, db.roomType(pass), date, start.toString(), 9)
        v.passId = pass.s("passId"); v.membershipId = m.id; v.employeeId = emp.id(); v.startTime = start.toString(); v.endTime = end.toString()
        val t = Txn(db.nextId("txn"), u.id, "CORP_MRCR", v.id, pass.l("amount")!! * minutes / 60)
        db.txns[t.id] = t; v.transactionId = t.id
        j("id" to v.id, "transactionId" to t.id)
    }

    route("GET", "corporate/transactions/{id}/summary") { r -> db.summaryJson(db.txn(db.user(r), r.p("id"))) }

    // Confirms a slot booking; the company is billed, so no payment is taken from the employee.
    route("POST", "corporate/booking/{transactionId}/mr-cr/update-status") { r ->
        val u = db.user(r)
        val t = db.txn(u, r.p("transactionId")).takeIf { it.kind == "CORP_MRCR" } ?: notFound("Transaction")
        val v = db.visits.getValue(t.refId)
        if (!t.paid) {
            if (v.status != 9) bad("This booking is no longer pending")
            t.paid = true; t.paymentId = "CORPORATE"; v.status = 1
            db.notify(u, "Room booked", "${db.space(v.spaceId).s("name")} is booked on ${v.date}, ${v.startTime}-${v.endTime}, billed to your company.", "booking")
        }
        j()
    }

    // ---- rosters ----

    fun roster(r: Req): Pair<JsonObject, JsonObject> {
        val me = db.reachableEmployee(db.user(r), null)
        return me to (db.rosters[r.p("id")]?.takeIf { it.s("corporateId") == me.s("corporateId") } ?: notFound("Roster"))
    }

    route("GET", "rosters/list") { r ->
        val emp = db.reachableEmployee(db.user(r), r.q("employeeId"))
        val team = db.employees.values.filter { it.s("reportingManagerId") == emp.id() }.map { it.id() } + emp.id()
        r.page(db.rosters.values.filter { ro -> ro.strs("employees").any { it in team } }.map { j("id" to it.id(), "rosterName" to it.s("name"), "createdAt" to ts(java.time.Instant.EPOCH)) })
    }

    route("GET", "rosters/{id}/details") { r ->
        val (_, ro) = roster(r)
        val sp = db.space(ro.s("spaceId"))
        val m = db.memberships[ro.s("membershipId")]
        val month = LocalDate.now().withDayOfMonth(1)
        val first = month.minusDays((month.dayOfWeek.value - 1).toLong())
        val weeks = (0 until 6).map { w -> (0 until 7).map { d -> first.plusDays((w * 7 + d).toLong()) } }.filter { wk -> wk.any { it.month == month.month } }
            .map { wk -> wk.map { day -> j("value" to day.dayOfMonth, "month" to day.monthValue, "year" to day.year, "active" to (day.month == month.month), "selected" to (day.month == month.month && day.dayOfWeek.value in ro.strs("weekdays").map { it.toInt() })) } }
        j("id" to ro.id(), "rosterName" to ro.s("name"), "membershipId" to m?.id, "membershipInfo" to m?.let { j("id" to it.id, "membershipName" to it.name) },
            "spaceId" to sp.id(), "spaceInfo" to j("id" to sp.id(), "name" to sp.s("name"), "images" to db.imageGroups(sp), "address" to db.address(sp), "spaceTiming" to db.timings(sp)),
            "assignedEmployees" to ro.strs("employees").map { j("employeeId" to it, "addedAt" to ts(java.time.Instant.EPOCH)) },
            "assignedEmployeesInfo" to ro.strs("employees").map { db.employee(it) }.map { j("id" to it.id(), "employeeId" to it.s("employeeId"), "firstName" to it.s("firstName"), "lastName" to it.s("lastName")) },
            "workDays" to j("day" to weeks, "${month.monthValue}-${month.year}" to weeks))
    }

    route("GET", "roster/{id}/employees") { r ->
        val (_, ro) = roster(r)
        j("id" to ro.id(), "rosterName" to ro.s("name"), "assignedEmployeesInfo" to ro.strs("employees").map { db.employee(it) }.map { e ->
            names(e).apply {
                add("employeeId", jv(e.s("employeeId")))
                add("department", jv(listOfNotNull(db.departments[e.s("departmentId")]).map { j("id" to it.id(), "name" to it.s("name")) }))
                add("designation", jv(listOfNotNull(db.designations[e.s("designationId")]).map { j("id" to it.id(), "name" to it.s("name")) }))
            }
        })
    }
}
