/*
 * Avatar parameters holding only a gender, empty by default, and Serializable.
 */
package com.caldebex.fotor.aigc.api.pojo

class AvatarParams(
    val gender: String = ""
) : java.io.Serializable
