/*
 * Request pairing an id with a coupon id, both as strings.
 */
package com.solnerio.data.pojo.request_model

data class CouponRequest(val id:String,val couponId:String)
