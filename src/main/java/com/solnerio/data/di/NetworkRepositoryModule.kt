/*
 * Builds a Koin module that registers the networking stack as singletons: an HttpClient, an API
 * interface implementation, and one repository per feature, each bound to its interface type. Each
 * definition is lazy, so nothing is built until something asks Koin for that type. Every
 * constructor argument comes from get(), which Koin resolves by the parameter's declared type.
 * Build order therefore follows the constructor chain rather than the order of the blocks, and an
 * unresolvable type fails only when it is first requested.
 */
package com.solnerio.data.di

import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.KtorApiInterfaceImpl
import com.solnerio.data.remote.KtorClient
import com.solnerio.data.repo.ContactUsRepository
import com.solnerio.data.repo.ContactUsRepositoryImpl
import com.solnerio.data.repo.CorporateEmployeeRepository
import com.solnerio.data.repo.CorporateEmployeeRepositoryImpl
import com.solnerio.data.repo.CorporateMrCrRepository
import com.solnerio.data.repo.CorporateMrCrRepositoryImpl
import com.solnerio.data.repo.CorporateVisitRepository
import com.solnerio.data.repo.CorporateVisitRepositoryImpl
import com.solnerio.data.repo.CouponRepository
import com.solnerio.data.repo.CouponRepositoryImpl
import com.solnerio.data.repo.DayPassRepository
import com.solnerio.data.repo.DayPassRepositoryImpl
import com.solnerio.data.repo.FixedMembershipPurchaseRepository
import com.solnerio.data.repo.FixedMembershipPurchaseRepositoryImpl
import com.solnerio.data.repo.FlexAIRepository
import com.solnerio.data.repo.FlexAIRepositoryImpl
import com.solnerio.data.repo.GSTRepository
import com.solnerio.data.repo.GSTRepositoryImpl
import com.solnerio.data.repo.LocationRepository
import com.solnerio.data.repo.LocationRepositoryImpl
import com.solnerio.data.repo.MrCrVisitRepository
import com.solnerio.data.repo.MrCrVisitRepositoryImpl
import com.solnerio.data.repo.NotificationRepository
import com.solnerio.data.repo.NotificationRepositoryImpl
import com.solnerio.data.repo.OnBoardingRepository
import com.solnerio.data.repo.OnBoardingRepositoryImpl
import com.solnerio.data.repo.ReferAndEarnRepository
import com.solnerio.data.repo.ReferAndEarnRepositoryImpl
import com.solnerio.data.repo.RosterRepository
import com.solnerio.data.repo.RosterRepositoryImpl
import com.solnerio.data.repo.SharedNetworkRepository
import com.solnerio.data.repo.SharedNetworkRepositoryImpl
import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.repo.SpaceRepositoryImpl
import com.solnerio.data.repo.UserProfileRepository
import com.solnerio.data.repo.UserProfileRepositoryImpl
import com.solnerio.data.repo.WalletRepository
import com.solnerio.data.repo.WalletRepositoryImpl
import com.solnerio.data.repo.corporate.CorporateSuiteRepository
import com.solnerio.data.repo.corporate.CorporateSuiteRepositoryImpl
import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.repo.membership.ml_membership.MembershipRepositoryImpl
import com.solnerio.data.repo.visits_bookings.EKycRepository
import com.solnerio.data.repo.visits_bookings.EKycRepositoryImpl
import com.solnerio.data.repo.visits_bookings.VisitsBookingsRepository
import com.solnerio.data.repo.visits_bookings.VisitsBookingsRepositoryImpl

import io.ktor.client.HttpClient

import org.koin.dsl.module

/**
 * Declaring this value registers nothing by itself; it must be loaded, for example through
 * startKoin or loadKoinModules, before any of these types can be injected.
 */
val networkRepositoryModule = module {

    // 1. CORE CLIENT SETUP

    single<HttpClient> {
        // The KtorClient instance is used only to produce the client and is not itself registered,
        // so only the returned HttpClient is kept and shared. Whatever types getHttpClient
        // declares for its two parameters must be resolvable from the loaded modules when the
        // client is first requested.
        KtorClient().getHttpClient(
            get(),
            get()
        )
    }

    // 2. INTERFACE collection

    single<KtorApiInterface> {
        // Binding to the interface type means callers request KtorApiInterface and never name the
        // Impl, and the one instance is shared by every consumer for the container's lifetime.
        KtorApiInterfaceImpl(get())
    }

    // 3. REPOSITORY collection

    single<SharedNetworkRepository> {
        // Each repository block repeats this pattern: one constructor argument resolved by type,
        // one shared instance, exposed only through its interface. Swapping an implementation
        // changes just the constructor call inside its block.
        SharedNetworkRepositoryImpl(get())
    }

    single<OnBoardingRepository> {
        OnBoardingRepositoryImpl(get())
    }

    single<LocationRepository> {
        LocationRepositoryImpl(get())
    }

    single<SpaceRepository> {
        SpaceRepositoryImpl(get())
    }

    single<RosterRepository> {
        RosterRepositoryImpl(get())
    }

    single<WalletRepository> {
        WalletRepositoryImpl(get())
    }

    single<UserProfileRepository> {
        UserProfileRepositoryImpl(get())
    }

    // Repositories imported from nested packages such as visits_bookings register the same way,
    // since Koin keys them by declared type, not package.
    single<VisitsBookingsRepository> {
        VisitsBookingsRepositoryImpl(get())
    }

    single<MembershipRepository> {
        MembershipRepositoryImpl(get())
    }

    single<FixedMembershipPurchaseRepository> {
        FixedMembershipPurchaseRepositoryImpl(get())
    }

    single<DayPassRepository> {
        DayPassRepositoryImpl(get())
    }

    single<CorporateEmployeeRepository> {
        CorporateEmployeeRepositoryImpl(get())
    }

    single<MrCrVisitRepository> {
        MrCrVisitRepositoryImpl(get())
    }

    single<CouponRepository> {
        CouponRepositoryImpl(get())
    }

    single<CorporateVisitRepository> {
        CorporateVisitRepositoryImpl(get())
    }

    single<NotificationRepository>{
        NotificationRepositoryImpl(get())
    }

    single<GSTRepository>{
        GSTRepositoryImpl(get())
    }

    single<CorporateSuiteRepository> {
        CorporateSuiteRepositoryImpl(get())
    }

    single<ContactUsRepository>{
        ContactUsRepositoryImpl(get())
    }
    
    single<CorporateMrCrRepository> {
        CorporateMrCrRepositoryImpl(get())
    }

    single<ReferAndEarnRepository>{
        ReferAndEarnRepositoryImpl(get())
    }

    single<EKycRepository>{
        EKycRepositoryImpl(get())
    }

    // No definition here uses a qualifier, so each interface type appears exactly once and a get()
    // for it matches a single definition.
    single<FlexAIRepository> {
        FlexAIRepositoryImpl(get())
    }

}
