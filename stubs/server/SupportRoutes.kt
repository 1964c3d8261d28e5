/*
 * Replacement backend: help and support tickets - raise a query, attach photos, list my tickets.
 */
package stubs.server

fun StubServer.supportRoutes() {
    fun ticketJson(t: Ticket) = j(
        "id" to t.id, "queryId" to t.queryId, "queryCategory" to t.category, "queryTitle" to t.title, "description" to t.description,
        "queryStatus" to t.status, "createdAt" to ts(t.createdAt), "spaceName" to t.spaceName, "images" to t.images
    )

    route("POST", "raise-query") { r ->
        val u = db.user(r); val b = r.json
        val type = b.s("queryTypeId")?.let { id -> db.list("queryTypes").find { it.id() == id } ?: notFound("Query type") }
        val category = b.s("queryCategory")?.takeIf { it.isNotBlank() } ?: type?.s("categoryName") ?: bad("queryCategory is required")
        val booking = b.o("booking")?.takeIf { it.s("id") != null }
        booking?.s("id")?.let { id -> if (db.visits[id]?.userId != u.id && db.memberships[id]?.userId != u.id && db.visits.values.none { it.bookingId == id && it.userId == u.id }) notFound("Booking") }
        val t = Ticket(db.nextId("tkt"), db.code("Q"), u.id, category, b.s("queryTitle"), b.need("description"), b.s("spaceName"), booking)
        db.tickets += t
        db.notify(u, "Ticket raised", "We received your query ${t.queryId} about ${category.lowercase()}.", "ticket")
        ticketJson(t)
    }

    route("POST", "query/{queryId}/upload-image") { r ->
        val u = db.user(r)
        val t = db.tickets.find { (it.id == r.p("queryId") || it.queryId == r.p("queryId")) && it.userId == u.id } ?: notFound("Query")
        val files = r.multipart().filter { it.first == "image" && it.second != null }
        files.find { it.third.size > 2 * 1024 * 1024 }?.let { bad("${it.second} is larger than 2 MB") }
        files.forEach { (_, name, bytes) ->
            val key = "${t.id}-${db.nextId("img")}-${name!!.substringAfterLast('/')}"
            db.files[key] = bytes; t.images += db.baseUrl + "files/" + key
        }
        j()
    }

    route("GET", "queries") { r ->
        val u = db.user(r)
        db.tickets.filter { t -> t.userId == u.id && r.q("queryStatus").let { it == null || it == t.status } && r.q("queryCategory").let { it == null || it == t.category } }
            .reversed().map { ticketJson(it) }
    }
}
