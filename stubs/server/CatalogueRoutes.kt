/*
 * Replacement backend: the catalogue the app browses - cities and areas, offerings, spaces (lists,
 * filters, search, detail, similar), categories, brands and bundles, add-ons, offers and banners,
 * status filters, sign-up lookups, app version - and Flex AI answers built from a space's own data.
 */
package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlin.math.cos
import kotlin.math.sqrt

fun StubServer.catalogueRoutes() {
    val epoch = ts(java.time.Instant.EPOCH)

    /** The city a request means: an explicit id, else the city of the area with that postal code. */
    fun cityOf(cityId: String?, postalCode: String?, cityName: String? = null): String? =
        cityId ?: cityName?.let { n -> db.cities.values.find { it.s("name").equals(n.trim(), true) }?.id() ?: "?" }
        ?: postalCode?.let { pc -> db.areas.values.find { it.s("postalCode") == pc }?.s("cityId") ?: db.spaces.values.find { it.s("pincode") == pc }?.s("cityId") ?: "?" }

    fun inCity(sp: JsonObject, city: String?) = city == null || sp.s("cityId") == city

    route("GET", "spaces/cities") { _ ->
        db.cities.values.map { c ->
            val state = db.list("states").find { it.id() == c.s("stateId") }
            val tier = db.list("tiers").find { it.id() == c.s("tierId") }
            j("id" to c.id(), "name" to c.s("name"), "stateId" to c.s("stateId"), "state" to state, "tierId" to c.s("tierId"), "tier" to tier)
        }
    }

    route("GET", "popular-area") { r ->
        val city = cityOf(r.q("cityId"), r.q("postalCode"))
        r.page(db.areas.values.filter { city == null || it.s("cityId") == city }.sortedByDescending { it.b("isPopular") }.map { a ->
            j("id" to a.id(), "name" to a.s("name"), "cityId" to a.s("cityId"), "slug" to db.slug(a.s("name")!!), "isPopular" to (a.b("isPopular") == true),
                "status" to 1, "createdAt" to epoch, "updatedAt" to epoch, "location" to j("lat" to a.d("lat"), "lng" to a.d("lng")),
                "image" to fileRecord("https://images.example/areas/${a.id()}.jpg"))
        })
    }

    route("GET", "space-list-types") { r ->
        db.listTypes.values.filter { t -> r.q("category")?.let { it in t.strs("category") } ?: true }.map { t ->
            val from = db.spaces.values.mapNotNull { db.priceFor(it, t.strs("seatIds")) }.minOrNull()
            j("id" to t.id(), "name" to t.s("name"), "offeringName" to t.s("name"), "description" to t.s("description"), "offeringImage" to t.s("image"),
                "redirectionLink" to t.s("redirectionLink"), "seatId" to t.strs("seatIds").first(), "category" to t.strs("category"),
                "startingFrom" to (from?.let { rupees(it).removePrefix("₹") } ?: ""), "status" to 1)
        }
    }

    /** Trendy and popular cards: spaces selling the named offering in the city. */
    fun homeCards(r: Req, order: Comparator<JsonObject>): Any {
        val seatIds = db.seatIdsNamed(r.q("offering"))
        val city = cityOf(r.q("cityId"), r.q("postalCode"))
        return r.page(db.spaces.values.filter { inCity(it, city) && db.offersSeat(it, seatIds) }.sortedWith(order).map { sp ->
            j("id" to sp.id(), "name" to sp.s("name"), "address" to db.fullAddress(sp), "images" to db.imageUrls(sp), "isFss" to false,
                "location" to db.location(sp), "spaceTimings" to db.timings(sp), "passes" to db.passesFor(sp, seatIds), "memberships" to db.membershipsFor(sp, null),
                "amenitiesdetails" to sp.strs("amenities").map { a -> db.amenities.getValue(a).let { j("id" to a, "name" to it.s("name"), "icon" to "https://images.example/icons/$a.png", "type" to it.i("type")) } })
        })
    }
    route("GET", "v2/trendy-spaces") { r -> homeCards(r, compareByDescending { it.d("rating") }) }
    // Popular: the spaces booked most, then the best rated.
    route("GET", "v2/popular-spaces") { r -> homeCards(r, compareByDescending<JsonObject> { sp -> db.visits.values.count { it.spaceId == sp.id() } }.thenByDescending { it.d("rating") }) }

    route("GET", "v2/space/filters") { r ->
        val seatIds = db.seatIdsOf(r.q("listTypeId"))
        val city = cityOf(r.q("cityId"), r.q("postalCode"))
        val found = db.spaces.values.filter { inCity(it, city) && db.offersSeat(it, seatIds) }
        j(
            "areaInfo" to found.groupBy { it.s("areaId") }.map { (areaId, l) -> j("areaId" to areaId, "count" to l.size, "area" to j("id" to areaId, "name" to db.areas[areaId]?.s("name"))) },
            "category" to found.groupBy { it.s("categoryId")!! }.map { (catId, l) ->
                val prices = l.mapNotNull { db.priceFor(it, seatIds) }
                j("categoryId" to catId, "count" to l.size, "categoryInfo" to j("id" to catId, "categoryId" to catId, "category" to j("id" to catId, "name" to db.categoryName(catId)),
                    "minRange" to price(prices.minOrNull() ?: 0), "maxRange" to price(prices.maxOrNull() ?: 0)))
            },
            "seatsData" to found.flatMap { sp -> (sp.objs("passes") + sp.objs("memberships")).mapNotNull { it.s("seatId") } }.distinct()
                .filter { seatIds == null || it in seatIds }.map { j("id" to it, "name" to db.seats[it]?.s("name")) }
        )
    }

    route("GET", "v3/spaces-using-filters") { r ->
        val seatIds = db.seatIdsOf(r.q("listTypeId"))
        val f = r.q("filter")?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() } ?: JsonObject()
        val cities = f.strs("cities").ifEmpty { null }
        val city = if (cities != null) null else cityOf(null, r.q("postalCode"), r.q("cityName"))
        val range = f.o("priceRange")
        val lat = r.q("lat")?.toDoubleOrNull(); val lng = r.q("long")?.toDoubleOrNull()
        val rating = r.q("rating")?.toDoubleOrNull() ?: 0.0 // popular spaces: rated at least this
        val found = db.spaces.values.filter { sp ->
            inCity(sp, city) && (cities == null || sp.s("cityId") in cities) && db.offersSeat(sp, seatIds) && (sp.d("rating") ?: 0.0) >= rating &&
                f.strs("areaId").let { it.isEmpty() || sp.s("areaId") in it } &&
                f.strs("spaceTypes").let { it.isEmpty() || sp.s("categoryId") in it } &&
                f.strs("spaceEnterpriseId").let { it.isEmpty() || sp.s("enterpriseId") in it } &&
                sp.strs("amenities").containsAll(f.strs("amenitiesAvailable")) &&
                (range == null || db.priceFor(sp, seatIds)?.let { p -> p >= (range.l("minimum") ?: 0) && p <= (range.l("maximum") ?: Long.MAX_VALUE) } == true)
        }.let { l ->
            if (lat == null || lng == null) l.sortedByDescending { it.d("rating") }
            else l.sortedBy { sp -> val dy = sp.d("lat")!! - lat; val dx = (sp.d("lng")!! - lng) * cos(Math.toRadians(lat)); sqrt(dx * dx + dy * dy) }
        }
        r.page(found.map { db.spaceCard(it, seatIds) })
    }

    route("GET", "v2/space-city-search") { r ->
        val seatIds = db.seatIdsOf(r.q("listTypeId"))
        val city = cityOf(r.q("cityId"), r.q("postalCode"))
        val token = r.q("searchToken")?.trim()?.lowercase()
        val cats = r.qs("categoryId")
        r.page(db.spaces.values.filter { sp ->
            inCity(sp, city) && db.offersSeat(sp, seatIds) && (cats.isEmpty() || sp.s("categoryId") in cats) &&
                (token.isNullOrEmpty() || listOf(sp.s("name"), db.areas[sp.s("areaId")]?.s("name"), db.city(sp).s("name"), db.fullAddress(sp)).any { it?.lowercase()?.contains(token) == true })
        }.map { sp -> j("id" to sp.id(), "name" to sp.s("name"), "image" to db.imageUrls(sp).first(), "type" to 0, "details" to j("address" to db.fullAddress(sp), "city" to null)) } +
            // An area whose name matches: the app opens the space list of that area (details.city), a space its detail (details.address).
            db.areas.values.filter { a -> (city == null || a.s("cityId") == city) && !token.isNullOrEmpty() && a.s("name")!!.lowercase().contains(token) }
                .map { a -> j("id" to a.id(), "name" to a.s("name"), "image" to "https://images.example/areas/${a.id()}.jpg", "type" to 1, "details" to j("address" to null, "city" to db.cities[a.s("cityId")]?.s("name"))) })
    }

    route("GET", "v3/space/{id}/detail") { r ->
        val sp = db.space(r.p("id"))
        db.spaceCard(sp).apply {
            add("about", jv(sp.s("about"))); add("spaceCategory", jv(db.categoryName(sp.s("categoryId")))); add("virtualTourLink", jv(sp.s("virtualTourLink")))
            add("isBestSafety", jv(sp.strs("safety").size >= 3))
            add("amenities", jv(sp.strs("amenities").map { a -> db.amenities.getValue(a).let { j("id" to a, "name" to it.s("name"), "icon" to "https://images.example/icons/$a.png", "isBasicAmenity" to it.b("basic"), "IsBasicAmenity" to it.b("basic")) } }))
            add("nearby", jv(sp.objs("nearby").map { j("name" to it.s("name"), "approxDistance" to it.s("approxDistance"), "icon" to "https://images.example/icons/nearby.png") }))
            add("spaceSafety", jv(sp.strs("safety").map { s -> db.safety.getValue(s).let { j("id" to s, "heading" to it.s("heading"), "description" to it.s("description"), "blackIcon" to "https://images.example/icons/$s.png", "isBasicSafetyStd" to (it.b("basic") == true)) } }))
        }
    }

    route("GET", "similar-spaces/{spaceId}") { r ->
        val sp = db.space(r.p("spaceId"))
        r.page(db.spaces.values.filter { it.s("cityId") == sp.s("cityId") && it.id() != sp.id() }
            .sortedWith(compareByDescending<JsonObject> { it.s("categoryId") == sp.s("categoryId") }.thenByDescending { it.d("rating") })
            .map { o ->
                db.spaceCard(o).apply {
                    add("about", jv(o.s("about"))); add("areaId", jv(o.s("areaId"))); add("cityId", jv(o.s("cityId"))); add("slug", jv(db.slug(o.s("name")!!)))
                    add("spaceEnterpriseId", jv(o.s("enterpriseId"))); add("isAcceptPayment", jv(o.b("rti"))); add("isNew", jv(false)); add("isSoldOut", jv(false))
                    add("amenities", jv(o.strs("amenities").map { db.amenities.getValue(it).s("name") }))
                    add("spaceSafety", jv(j("images" to emptyList<String>(), "safetyDescription" to o.strs("safety").joinToString(", ") { db.safety.getValue(it).s("heading")!! }, "safetyStandardIds" to o.strs("safety"))))
                    add("paymentTerms", jv(j("cycle" to 1, "term" to "monthly")))
                }
            })
    }

    route("GET", "space-categories") { _ ->
        j("spaceCategories" to db.categories.values.map { c ->
            val prices = db.spaces.values.filter { it.s("categoryId") == c.id() }.flatMap { it.objs("passes") }.filter { !db.hourly(it) }.mapNotNull { it.l("amount") }
            j("id" to c.id(), "categoryId" to c.id(), "category" to j("id" to c.id(), "name" to c.s("name")), "visitAmount" to price(c.l("visitAmount")!!),
                "minRange" to price(prices.minOrNull() ?: 0), "maxRange" to price(prices.maxOrNull() ?: 0), "status" to 1, "createdAt" to epoch, "updatedAt" to epoch)
        })
    }

    route("GET", "v2/space-categories") { _ ->
        db.categories.values.map { c -> j("id" to c.id(), "name" to c.s("name"), "count" to db.spaces.values.count { it.s("categoryId") == c.id() }) }
    }

    route("POST", "space/visit/query") { r ->
        val u = db.user(r); val b = r.json
        db.space(b.need("spaceId")); b.need("visitDate")
        val q = j("id" to db.nextId("enq"), "userId" to u.id, "status" to 0, "createdAt" to ts(), "updatedAt" to ts(),
            "name" to (b.s("name") ?: u.name), "email" to (b.s("email") ?: u.email), "mobileNo" to (b.s("mobileNo") ?: u.mobile), "requirements" to b.s("requirements"),
            "spaceId" to b.s("spaceId"), "visitDate" to b.s("visitDate"), "visitStartTime" to b.s("visitStartTime"), "visitEndTime" to b.s("visitEndTime"))
        db.enquiries += q
        q
    }

    route("GET", "addons") { _ -> db.list("addons").map { j("id" to it.id(), "name" to it.s("name"), "description" to it.s("description"), "status" to 1, "createdAt" to epoch, "updatedAt" to epoch) } }

    // The brand card shows membershipAmount's amount and actualAmount as they are, side by side: both in rupees (precision 0).
    fun brandBundle(it: JsonObject, typeId: Int) = j(
        "id" to it.id(), "description" to it.s("description"), "tnc" to it.s("tnc"), "membershipAmount" to j("amount" to it.l("amount")!! / 100, "currency" to "INR", "precision" to 0), "graceAmount" to price(0),
        "totalVisits" to it.i("totalVisits"), "typeId" to typeId, "tax" to db.tax, "status" to 1,
        "details" to j("enterpriseId" to it.s("enterpriseId"), "enterpriseDetail" to it.s("enterpriseId")?.let { e -> j("id" to e, "name" to db.enterprises[e]?.s("name")) },
            "categoryId" to it.s("categoryId"), "categoryDetails" to it.s("categoryId")?.let { c -> j("id" to c, "name" to db.categoryName(c)) },
            "icon" to (db.enterprises[it.s("enterpriseId")]?.s("brandLogo") ?: "https://images.example/icons/${it.s("categoryId")}.png"))
    )
    route("GET", "multilocation/brands") { _ -> db.brands.values.map { brandBundle(it, 1) } }
    route("GET", "multilocation/bundles") { _ -> db.bundles.values.map { brandBundle(it, 2) } }

    route("GET", "v3/country-codes") { r -> db.user(r); val l = db.list("countryCodes"); j("count" to l.size, "countryCodes" to l.map { it.deepCopy().apply { addProperty("status", 1) } }) }
    route("GET", "v3/industry-type") { r -> db.user(r); val l = db.list("industryTypes"); j("count" to l.size, "industryTypes" to l.map { j("id" to it.id(), "name" to it.s("name"), "status" to 1, "createdAt" to epoch, "updatedAt" to epoch) }) }

    route("POST", "v3/adopt/corporate-suite") { r ->
        val u = db.user(r); val b = r.json
        listOf("companyName", "email", "mobile", "totalEmployees", "industryTypeId", "countryId").forEach { b.need(it) }
        if (db.list("industryTypes").none { it.id() == b.s("industryTypeId") }) bad("Unknown industry type")
        // The app sends the dial code without its '+' ("91") as the country.
        if (db.list("countryCodes").none { it.id() == b.s("countryId") || it.s("dialCode") == "+" + b.s("countryId") }) bad("Unknown country")
        db.leads += b.deepCopy().apply { addProperty("userId", u.id); addProperty("createdAt", ts()) }
        j()
    }

    route("GET", "v3/offers") { r ->
        db.list("offers").filter { o -> r.q("userFrontId")?.let { it in o.strs("categoryId") } ?: true }.map { o ->
            j("id" to o.id(), "title" to o.s("title"), "description" to o.s("description"), "categoryId" to o.strs("categoryId"), "couponId" to o.s("couponId"),
                "listTypeId" to o.s("listTypeId"), "redirectionLink" to o.s("redirectionLink"), "animationType" to o.s("animationType"), "tnc" to o.s("tnc"),
                "banner" to fileRecord(o.s("banner")), "bannerAltTags" to o.s("title"), "status" to 1, "userFrontsId" to o.s("userFrontsId"), "createdAt" to epoch, "updatedAt" to epoch)
        }
    }
    route("GET", "offers-categories") { _ -> db.list("offerCategories").map { j("id" to it.id(), "categoryName" to it.s("categoryName"), "status" to 1, "createdAt" to epoch, "updatedAt" to epoch) } }
    route("GET", "v3/flexboard-banner") { _ -> j("banner" to db.seed.s("flexboardBanner")) }
    route("GET", "v2/apps/version/user/android") { _ -> db.seed.o("appVersion") }

    route("GET", "v3/visit/filters") { r -> db.user(r); db.list("visitFilters") }
    route("GET", "membership/filters") { r -> db.user(r); db.list("membershipFilters") }
    route("GET", "visit/tour/filters") { r -> db.user(r); db.list("tourFilters") }
    route("GET", "visits/preferred-timings") { r -> db.user(r); db.list("tourTimings") }
    route("GET", "contact-query-types") { _ -> db.list("queryTypes") }

    // ---- Flex AI: prompts about one space, answered from that space's own record ----

    route("GET", "v4/space-description/{id}/keywords") { r ->
        val u = db.user(r); val sp = db.space(r.p("id"))
        db.flexSpace[u.id] = sp.id()
        val name = sp.s("name")
        listOf("Amenities" to "What amenities does $name offer?", "Pricing" to "How much does it cost to work at $name?",
            "Timings" to "What are the opening hours of $name?", "Location" to "Where is $name and what is nearby?", "About" to "Tell me about $name")
            .map { (t, p) -> j("title" to t, "prompt" to p) }
    }

    route("POST", "v4/generate-text") { r ->
        val u = db.user(r)
        val prompt = r.json.need("prompt")
        val p = prompt.lowercase()
        val sp = db.spaces.values.find { p.contains(it.s("name")!!.lowercase()) } ?: db.spaces[db.flexSpace[u.id]]
            ?: bad("Open Flex AI from a space so I know which space you mean")
        db.flexSpace[u.id] = sp.id()
        val name = sp.s("name")
        val days = { d: Int? -> listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")[((d ?: 1) - 1).coerceIn(0, 6)] }
        val answers = listOfNotNull(
            if (listOf("amenit", "facilit", "wifi", "offer").any { it in p }) "$name offers ${sp.strs("amenities").joinToString(", ") { db.amenities.getValue(it).s("name")!!.lowercase() }}." else null,
            if (listOf("cost", "price", "pric", "rate", "pay", "cheap").any { it in p }) "At $name: " + (sp.objs("passes") + sp.objs("memberships")).joinToString("; ") {
                val seat = db.seats.getValue(it.s("seatId")!!)
                "${seat.s("name")} ${rupees(it.l("amount")!!)}" + when { seat.b("hourly") == true -> " per hour"; it.has("membershipId") -> " per month"; else -> " per day" }
            } + " (plus ${db.tax}% GST)." else null,
            if (listOf("hour", "timing", "open", "close", "when").any { it in p }) "$name is open ${days(sp.i("openDay"))} to ${days(sp.i("closeDay"))}, ${db.hhmm(sp.i("openTime"))} to ${db.hhmm(sp.i("closeTime"))}." else null,
            if (listOf("where", "locat", "address", "nearby", "reach").any { it in p }) "$name is at ${db.fullAddress(sp)} (${sp.s("landMark")}). Nearby: ${sp.objs("nearby").joinToString(", ") { "${it.s("name")} (${it.s("approxDistance")})" }}." else null,
        ).ifEmpty { listOf("${sp.s("about")} It is a ${db.categoryName(sp.s("categoryId"))?.lowercase()} space in ${db.areas[sp.s("areaId")]?.s("name")}, rated ${sp.d("rating")}.") }
        Text(answers.joinToString(" "))
    }
}
