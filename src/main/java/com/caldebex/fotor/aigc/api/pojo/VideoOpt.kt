/*
 * Open option with display text, selected flag (default false) and enabled flag (default true).
 */
package com.caldebex.fotor.aigc.api.pojo

open class VideoOpt(open val text: String, var selected: Boolean = false, var enable: Boolean = true)
