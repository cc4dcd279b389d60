/*
 * Declares a suspending query hook whose body does nothing.
 */
package com.caldebex.goart.aigenerator.viewmodel

internal suspend fun AiGeneratorToolViewModel.queryDetail() {

}
