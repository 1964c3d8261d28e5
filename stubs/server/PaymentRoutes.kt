/*
 * Replacement backend: money - checkout summaries (amount, coupon, GST number, tax), coupons, saved GST
 * numbers, the wallet (balance, ledger, gateway top-ups) and the purchase-status call that pays a
 * checkout from the wallet. Nothing is paid unless the wallet covers it.
 */
package stubs.server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.UUID

/**
 * The checkout summary: the superset of DayPassSummaryDTO and BundleSummaryDTO; a visit's date is a day, a membership's
 * a date-time (as their screens parse them). Its taxableAmount is the tax, as the summaries show it; the corporate
 * meeting-room summary alone reads it as the price before tax.
 */
fun Store.summaryJson(t: Txn): JsonObject {
    val v = visits[t.refId]; val m = memberships[t.refId]
    val sp = v?.let { space(it.spaceId) }
    val pass = v?.passId?.let { p -> sp!!.objs("passes").find { it.s("passId") == p } }
    return j(
        "id" to t.id, "bookingId" to (v?.bookingId ?: m?.id), "date" to (v?.date ?: dayTs(m?.startDate ?: LocalDate.now().toString())),
        "seatType" to (pass?.let { seatOf(it).s("name") } ?: m?.type),
        "spaceDetails" to sp?.let {
            j("id" to it.id(), "name" to it.s("name"), "address" to fullAddress(it), "image" to imageUrls(it).first(), "categoryId" to it.s("categoryId"),
                "categoryName" to categoryName(it.s("categoryId")), "rating" to it.d("rating"), "startDay" to it.i("openDay"), "endDay" to it.i("closeDay"),
                "startTime" to it.i("openTime"), "endTime" to it.i("closeTime"))
        },
        "amount" to price(t.amount), "tax" to tax, "taxableAmount" to price(if (t.kind == "CORP_MRCR") taxable(t) else total(t) - taxable(t)), "totalAmount" to price(total(t)),
        "couponDetails" to t.coupon?.let { j("id" to it.id(), "code" to it.s("couponCode"), "amount" to price(discount(t)), "details" to it.s("description")) },
        "gstDetails" to t.gst?.let { j("companyName" to it.company, "gstId" to it.id, "gstNo" to it.number) },
        "meetingRoomInfo" to v?.startTime?.let { j("startTime" to it, "endTime" to v.endTime, "interval" to hours(v), "perHourAmount" to price(pass?.l("amount") ?: 0)) },
        "membershipDetails" to m?.let { ms ->
            j("name" to ms.name,
                "brandInfo" to ms.lines.filter { ms.type == "MULTILOCATION_BRAND" }.map { l -> enterprises.getValue(l.key).let { e -> j("brandName" to e.s("name"), "enterpriseId" to l.key, "image" to e.s("brandLogo"), "price" to price(l.amount), "visits" to l.visits) } },
                "categoryInfo" to ms.lines.filter { ms.type != "MULTILOCATION_BRAND" }.map { l -> j("categoryId" to l.key, "categoryName" to categoryName(l.key), "price" to price(l.amount), "visits" to l.visits) })
        }
    )
}

fun StubServer.paymentRoutes() {
    val couponTypeOf = mapOf("DAY_PASS" to 0, "MRCR" to 3, "MEMBERSHIP" to 2)

    fun couponFits(c: JsonObject, type: Int?, spaceIds: Set<String>, enterpriseIds: Set<String>, categoryIds: Set<String>): Boolean {
        val today = LocalDate.now().toString()
        fun scope(k: String, have: Set<String>) = c.strs(k).let { it.isEmpty() || it.any { x -> x in have } }
        return c.i("couponType") == type && (c.s("dateFrom") ?: today) <= today && today <= (c.s("dateTo") ?: today) &&
            scope("spaceIds", spaceIds) && scope("enterpriseIds", enterpriseIds) && scope("categoryIds", categoryIds)
    }

    /** Scope of a coupon query: the space named, its brand and category, plus any given directly. */
    fun scopeOf(r: Req): Triple<Set<String>, Set<String>, Set<String>> {
        val sp = r.q("spaceId")?.let { db.spaces[it] }
        return Triple(setOfNotNull(r.q("spaceId")), setOfNotNull(r.q("enterpriseId"), sp?.s("enterpriseId")), (r.qs("categoryId") + listOfNotNull(sp?.s("categoryId"))).toSet())
    }

    fun couponJson(c: JsonObject) = j(
        "id" to c.id(), "couponCode" to c.s("couponCode"), "couponType" to c.i("couponType"), "description" to c.s("description"), "tagline" to c.s("tagline"),
        "tnc" to c.strs("tnc"), "discountValue" to c.i("discountValue"), "isPercentDiscount" to c.b("isPercentDiscount"), "maxAmount" to price(c.l("maxAmount") ?: 0),
        "maximumUsage" to c.i("maximumUsage"), "dateFrom" to c.s("dateFrom"), "dateTo" to c.s("dateTo"), "isAppliedByDate" to false, "isCashback" to false,
        "showToUsers" to true, "spaceInfo" to null, "status" to 1, "createdAt" to ts(java.time.Instant.EPOCH), "updatedAt" to ts(java.time.Instant.EPOCH)
    )

    route("GET", "v3/coupons") { r ->
        db.user(r)
        val (s, e, c) = scopeOf(r)
        db.coupons.values.filter { couponFits(it, r.qi("couponType"), s, e, c) }.map { couponJson(it) }
    }

    route("GET", "v3/coupons/search/{couponCode}") { r ->
        db.user(r)
        val c = db.coupons.values.find { it.s("couponCode").equals(r.p("couponCode").trim(), true) } ?: fail(404, "InvalidCoupon", "Invalid coupon code")
        val (s, e, cat) = scopeOf(r)
        if (!couponFits(c, r.qi("couponType"), s, e, cat)) bad("This coupon can't be used here")
        couponJson(c)
    }

    fun openTxn(r: Req): Pair<User, Txn> {
        val u = db.user(r)
        val t = db.txn(u, r.p("id"))
        if (t.paid) bad("This purchase is already paid")
        return u to t
    }

    route("PATCH", "v2/coupon/{id}/{couponId}/apply") { r ->
        val (u, t) = openTxn(r)
        val c = db.coupons[r.p("couponId")] ?: fail(404, "InvalidCoupon", "Invalid coupon")
        val v = db.visits[t.refId]; val m = db.memberships[t.refId]; val sp = v?.let { db.space(it.spaceId) }
        val enterprises = setOfNotNull(sp?.s("enterpriseId")) + m?.lines?.map { it.key }.orEmpty()
        val cats = setOfNotNull(sp?.s("categoryId")) + m?.lines?.map { it.key }.orEmpty()
        if (!couponFits(c, couponTypeOf[t.kind], setOfNotNull(sp?.id()), enterprises, cats)) bad("This coupon can't be used on this purchase")
        val used = db.txns.values.count { it.userId == u.id && it.paid && it.coupon?.id() == c.id() }
        if (used >= (c.i("maximumUsage") ?: Int.MAX_VALUE)) bad("You have already used ${c.s("couponCode")}")
        t.coupon = c
        j()
    }

    route("PATCH", "v2/coupon/{id}/{couponId}/remove") { r ->
        val (_, t) = openTxn(r)
        if (t.coupon?.id() != r.p("couponId")) bad("That coupon is not applied")
        t.coupon = null
        j()
    }

    // ---- GST numbers ----

    route("GET", "v2/gst-details") { r ->
        val u = db.user(r)
        db.gsts.filter { it.userId == u.id }.map { j("gstId" to it.id, "gstNumber" to it.number, "companyName" to it.company, "address" to it.address, "isPrimary" to it.isPrimary) }
    }

    route("PATCH", "v3/gst/update") { r ->
        val u = db.user(r); val b = r.json
        val number = b.need("gstNumber").uppercase()
        if (!Regex("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]$").matches(number)) bad("$number is not a valid GST number")
        val g = db.gsts.find { it.userId == u.id && it.number == number }
            ?: Gst(db.nextId("gst"), u.id, number, "", "", db.gsts.none { it.userId == u.id }).also { db.gsts += it }
        g.company = b.need("companyName"); g.address = b.need("address")
        j()
    }

    fun gstOf(u: User, key: String) = db.gsts.find { it.userId == u.id && (it.id == key || it.number.equals(key, true)) } ?: notFound("GST details")

    route("PATCH", "v2/gst/{id}/{gstId}/apply") { r -> val (u, t) = openTxn(r); t.gst = gstOf(u, r.p("gstId")); j() }
    route("PATCH", "v2/gst/{id}/{gstId}/remove") { r ->
        val (u, t) = openTxn(r)
        if (t.gst != gstOf(u, r.p("gstId"))) bad("That GST number is not applied")
        t.gst = null; j()
    }

    route("GET", "v3/transactions/{id}/summary") { r -> db.summaryJson(db.txn(db.user(r), r.p("id"))) }

    // ---- wallet ----

    route("GET", "v2/wallet/balance") { r -> price(db.user(r).wallet) }

    route("GET", "v3/wallet/transactions") { r ->
        val u = db.user(r)
        r.page(db.ledger.filter { it.userId == u.id }.reversed().map {
            j("id" to it.id, "createdAt" to ts(it.createdAt), "isCredit" to it.isCredit, "transactionAmount" to price(it.amount),
                "transactionStatus" to it.status, "transactionType" to it.type, "transactionNote" to it.note)
        })
    }

    // A gateway top-up: a pending credit and an order id for Checkout; it counts only after update-status.
    route("POST", "v3/wallet/add-credit/{amount}") { r ->
        val u = db.user(r)
        val amount = r.p("amount").toLongOrNull()?.takeIf { it > 0 } ?: bad("The amount must be more than zero")
        val type = r.json.i("transactionType") ?: 1
        val note = when (type) { 0 -> "Top-up for a booking"; 5 -> "Top-up for a membership"; else -> "Wallet recharge" }
        val e = db.entry(u, amount, true, type, note, status = 0, orderId = "order_" + UUID.randomUUID().toString().replace("-", "").take(14))
        j("transactionId" to e.id, "order_id" to e.orderId)
    }

    route("POST", "v3/wallet/transaction/update-status") { r ->
        val u = db.user(r); val b = r.json
        val e = db.ledger.find { it.id == b.s("transactionId") && it.userId == u.id } ?: notFound("Wallet transaction")
        val status = b.i("status")?.takeIf { it == 1 || it == 2 } ?: bad("status must be 1 (success) or 2 (failed)")
        b.s("razorpay_order_id")?.let { if (it != e.orderId) bad("The order id does not match this transaction") }
        if (e.status == status) return@route j()
        if (e.status != 0) bad("This transaction is already settled")
        e.status = status
        if (status == 1) {
            u.wallet += e.amount
            e.note += b.s("paymentId")?.let { " ($it)" }.orEmpty()
            db.notify(u, "Wallet credited", "${rupees(e.amount)} was added to your wallet. Balance: ${rupees(u.wallet)}.", "wallet")
        }
        j()
    }

    // Pays a checkout from the wallet: the balance must cover the total (after any gateway top-up).
    route("POST", "v3/purchase/status/update") { r ->
        val u = db.user(r); val b = r.json
        val kind = when (b.i("statusUpdateType")) { 0 -> "DAY_PASS"; 1 -> "MRCR"; 2 -> "MEMBERSHIP"; else -> bad("statusUpdateType must be 0, 1 or 2") }
        val t = b.s("transactionId")?.let { db.txns[it] } ?: db.txns.values.find { it.refId == b.s("id") && it.userId == u.id } ?: notFound("Purchase")
        if (t.userId != u.id || t.kind != kind) notFound("Purchase")
        if (t.paid) return@route j()
        val v = db.visits[t.refId]; val m = db.memberships[t.refId]
        if (v != null && v.status != 4) bad("This booking is no longer awaiting payment")
        val amount = db.total(t)
        if (u.wallet < amount) fail(400, "InsufficientBalance", "Your wallet balance ${rupees(u.wallet)} does not cover ${rupees(amount)}")
        val what = v?.let { "${it.type.lowercase().replace('_', ' ')} at ${db.space(it.spaceId).s("name")} on ${it.date}" } ?: "membership ${m?.name}"
        if (amount > 0) db.entry(u, amount, false, if (m != null) 5 else 0, "Payment for $what")
        t.paid = true; t.paymentId = b.s("paymentId")
        v?.status = 1
        m?.let { it.status = 1; it.startDate = LocalDate.now().toString(); it.endDate = LocalDate.now().plusDays(it.validityDays).toString() }
        db.notify(u, "Payment successful", "${rupees(amount)} paid for $what.", if (m != null) "membership" else "booking")
        j()
    }
}
