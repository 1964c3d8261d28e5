/*
 * Holds one slide's image, title and description as three Int values.
 */
package com.solnerio.data.pojo.ui_model

data class SliderData(
    val image: Int,
    val title: Int,
    val description: Int
)
