/*
 * Event object holding an optional list of task id strings, null by default.
 */
package com.caldebex.fotor.aigc.event

class SaveCloudSuccessEvent(val taskIds: List<String>? = null)
