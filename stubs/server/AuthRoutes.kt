/*
 * Replacement backend: sign-up, OTP login, Google login, logout, profile, e-KYC, notifications,
 * FCM token, refer and earn, and the uploaded files those screens show.
 */
package stubs.server

import java.util.Base64
import java.util.UUID

fun StubServer.authRoutes() {
    fun login(u: User): Any {
        val token = UUID.randomUUID().toString().replace("-", "")
        db.tokens[token] = u.id
        return db.loginResponse(u, token)
    }

    route("GET", "v2/request-otp/registration/{mobile}") { r ->
        val mobile = r.p("mobile")
        if (db.userByMobile(mobile) != null) fail(409, "AlreadyRegistered", "This number is already registered. Please log in.")
        db.issueOtp("registration", mobile); j()
    }

    route("POST", "v3/user/register") { r ->
        val b = r.json
        val mobile = b.need("mobile")
        if (db.userByMobile(mobile) != null) fail(409, "AlreadyRegistered", "This number is already registered. Please log in.")
        db.checkOtp("registration", mobile, b.s("otp"))
        val parts = b.s("name")?.trim()?.split(Regex("\\s+")).orEmpty()
        val first = b.s("firstName")?.takeIf { it.isNotBlank() } ?: parts.firstOrNull() ?: ""
        val last = b.s("lastName")?.takeIf { it.isNotBlank() } ?: parts.drop(1).lastOrNull() ?: ""
        val middle = b.s("middleName")?.takeIf { it.isNotBlank() } ?: parts.drop(1).dropLast(1).joinToString(" ")
        val u = db.createUser(mobile, b.s("countryCode") ?: "91", first, middle, last, b.s("email").orEmpty())
        db.notify(u, "Welcome to Solnerio", "Hi ${u.firstName}, your account is ready. Book your first day pass today.", "welcome")
        b.s("referralCode")?.trim()?.takeIf { it.isNotEmpty() }?.let { code ->
            // The app shares the mobile number as the referral code (ReferAndEarnViewModel); both are taken.
            val referrer = db.users.values.find { (it.referralCode.equals(code, true) || it.mobile == code) && it.id != u.id } ?: return@let
            db.referrals += referrer.id to u.id
            val bonus = { type: Int -> (db.list("referPrograms").find { it.i("referralType") == type }?.l("bonusAmount") ?: 0) * 100 }
            db.credit(referrer, bonus(1), 7, "Referral reward: ${u.name} joined with your code")
            db.credit(u, bonus(2), 7, "Welcome reward for joining with a referral code")
            db.notify(referrer, "Referral reward", "${u.name} joined with your code. ${rupees(bonus(1))} is in your wallet.", "referral")
        }
        login(u)
    }

    route("GET", "v2/request-otp/login/{mobile}") { r ->
        val mobile = r.p("mobile")
        db.userByMobile(mobile) ?: fail(417, "NotRegistered", "This number is not registered. Please sign up.")
        db.issueOtp("login", mobile); j()
    }

    route("POST", "v2/user/otp-login") { r ->
        val mobile = r.json.need("mobile")
        val u = db.userByMobile(mobile) ?: fail(417, "NotRegistered", "This number is not registered. Please sign up.")
        db.checkOtp("login", mobile, r.json.s("otp"))
        login(u)
    }

    route("POST", "v2/user/social-login") { r ->
        // The Google id token can't be verified here (no network); its payload names the account.
        val claims = runCatching {
            val payload = r.json.need("idToken").split(".")[1]
            com.google.gson.JsonParser.parseString(String(Base64.getUrlDecoder().decode(payload))).asJsonObject
        }.getOrNull()
        val email = claims?.s("email") ?: r.json.need("email")
        val u = db.users.values.find { it.email.equals(email, true) }
            ?: fail(417, claims?.s("name") ?: email.substringBefore("@"), email)
        login(u)
    }

    route("DELETE", "v2/user/logout") { r ->
        db.tokens.remove(r.token) ?: fail(417, "SessionExpired", "Your session has already ended")
        true
    }

    fun profile(u: User): Any {
        val emp = db.employeeOf(u)
        return j(
            "id" to u.id, "firstName" to u.firstName, "middleName" to u.middleName, "lastName" to u.lastName, "email" to u.email,
            "mobile" to u.mobile, "kycStatus" to u.kycStatus, "image" to u.image?.let { fileRecord(it) },
            "gstDetails" to db.gsts.filter { it.userId == u.id }.map { j("companyName" to it.company, "gstId" to it.id, "gstNo" to it.number) },
            "corporateDetails" to listOfNotNull(emp?.let { j("corporateId" to it.s("corporateId"), "employeeId" to it.id(), "status" to 1) }),
            "corporateEmployeeInfo" to (emp?.let { db.employeeInfo(it) } ?: j())
        )
    }

    route("GET", "v3/user/profile") { r -> profile(db.user(r)) }

    route("PATCH", "v2/user/profile") { r ->
        val u = db.user(r); val b = r.json
        fun set(k: String, apply: (String) -> Unit) = b.s(k)?.trim()?.takeIf { it.isNotEmpty() }?.let(apply)
        set("mobile") { m -> if (m != u.mobile && db.userByMobile(m) != null) fail(409, "MobileTaken", "This number belongs to another account"); u.mobile = m }
        set("email") { u.email = it }
        set("firstName") { u.firstName = it }
        b.s("middleName")?.let { u.middleName = it.trim() }
        set("lastName") { u.lastName = it }
        if (b.s("firstName").isNullOrBlank()) set("name") { n ->
            val parts = n.split(Regex("\\s+")); u.firstName = parts.first(); u.lastName = parts.drop(1).lastOrNull() ?: u.lastName
        }
        set("dob") { u.dob = it }; set("docId") { u.docId = it }; set("docName") { u.docName = it }
        j()
    }

    route("POST", "user/upload-image") { r ->
        val u = db.user(r)
        val (_, file, bytes) = r.multipart().find { it.first == "image" && it.second != null } ?: bad("image is required")
        val name = "${u.id}-${db.nextId("img")}-${file!!.substringAfterLast('/')}"
        db.files[name] = bytes
        u.image = db.baseUrl + "files/" + name
        j()
    }

    route("GET", "files/{name}") { r -> db.files[r.p("name")] ?: notFound("File") }

    route("DELETE", "user/delete") { r ->
        val u = db.user(r)
        db.users.remove(u.id)
        db.tokens.values.removeAll { it == u.id }
        j()
    }

    route("PATCH", "v3/coachmark-seen") { r ->
        db.user(r).coachMarkSeen = r.json.i("coachMarkSeen") ?: bad("coachMarkSeen is required"); j()
    }

    // ---- e-KYC ----

    route("GET", "user/kyc-docs-list") { r -> db.user(r); db.list("kycDocs").map { j("name" to it.s("name"), "value" to it.i("value"), "status" to 1) } }

    route("GET", "v2/request-otp/kyc_update/{mobile}") { r -> db.issueOtp("kyc_update", r.p("mobile")); j() }

    route("PATCH", "user/ekyc/verification") { r ->
        val u = db.user(r)
        val mobile = r.json.need("mobile")
        db.checkOtp("kyc_update", mobile, r.json.s("otp"))
        if (mobile != u.mobile && db.userByMobile(mobile) != null) fail(409, "MobileTaken", "This number belongs to another account")
        u.mobile = mobile
        r.json.s("countryCode")?.let { u.countryCode = it }
        // A document on file plus a verified number completes the check.
        if (u.docFront != null && u.kycStatus == 2) {
            u.kycStatus = 3
            db.notify(u, "e-KYC verified", "Your identity is verified. Your access card is ready.", "kyc")
        }
        j()
    }

    route("POST", "user/kyc-doc") { r ->
        val u = db.user(r)
        val parts = r.multipart()
        fun text(k: String) = parts.find { it.first == k && it.second == null }?.third?.toString(Charsets.UTF_8)?.trim()
        fun file(k: String) = parts.find { it.first == k && it.second != null }?.let { (_, f, bytes) ->
            val name = "${u.id}-${db.nextId("doc")}-${f!!.substringAfterLast('/')}"
            db.files[name] = bytes; db.baseUrl + "files/" + name
        }
        u.docFront = file("docFrontUrl") ?: bad("docFrontUrl is required")
        u.docBack = file("docBackUrl")
        text("docId")?.let { u.docId = it }; text("docName")?.let { u.docName = it }
        text("docType")?.let { u.docType = it }; text("dob")?.let { u.dob = it }
        u.kycStatus = 2
        j()
    }

    route("GET", "kyc/details") { r ->
        val u = db.user(r)
        j(
            "id" to u.id, "firstName" to u.firstName, "middleName" to u.middleName, "lastName" to u.lastName, "email" to u.email,
            "kycStatus" to u.kycStatus, "kycRejectionDetails" to null,
            "pancard" to u.docFront?.let { j("dob" to u.dob, "docId" to u.docId, "name" to u.docName, "docFrontUrl" to fileRecord(it), "docBackUrl" to fileRecord(u.docBack)) }
        )
    }

    // ---- notifications, FCM, refer and earn ----

    route("GET", "notifications") { r ->
        val u = db.user(r)
        db.notes.filter { it.userId == u.id }.reversed().map {
            j("id" to it.id, "title" to it.title, "body" to it.body, "isCta" to false, "isRead" to false, "notificationDate" to ts(it.at),
                "notificationTypeId" to it.typeId, "payload" to j("userId" to u.id), "status" to 1, "targetAudience" to 1)
        }
    }

    route("PATCH", "notification/fcm-token") { r -> db.user(r).fcmToken = r.json.s("fcmToken"); j() }

    route("GET", "refer-earn-programs") { r ->
        db.user(r)
        db.list("referPrograms").filter { p -> r.q("referralType")?.let { p.s("referralType") == it } ?: true }
    }

    route("GET", "referral-history") { r ->
        val u = db.user(r)
        val referrer = r.q("referralCode")?.let { c -> db.users.values.find { it.referralCode.equals(c, true) } } ?: u
        val bonus = (db.list("referPrograms").find { it.i("referralType") == 1 }?.l("bonusAmount") ?: 0) * 100
        val joined = db.referrals.filter { it.first == referrer.id }.mapNotNull { db.users[it.second] }
        j("data" to joined.map { j("referralAmount" to bonus, "referralMsg" to "${it.name} joined with your code") },
            "message" to if (joined.isEmpty()) "No referrals yet" else "You earned ${rupees(bonus * joined.size)} from ${joined.size} referral(s)")
    }
}
