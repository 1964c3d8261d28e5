/*
 * Forwards each entered membership name to the view model's onMembershipNameChanged through
 * interface delegation.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

internal class MembershipNameChangedListener(
    private val viewModel: BrandBundleSpecificationViewModel
) : (String) -> Unit by viewModel::onMembershipNameChanged
