/*
 * Plain immutable value holding an employee's ID, three name parts, mobile number and email, all
 * required non-null strings.
 */
package com.solnerio.android.ui.utils.data_classes

data class EmployeeCardInfo(
    val employeeId : String,
    val firstName : String,
    val middleName : String,
    val lastName : String,
    val mobile : String,
    val email : String
)
