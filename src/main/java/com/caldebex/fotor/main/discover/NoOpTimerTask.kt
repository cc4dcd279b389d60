/*
 * A TimerTask whose run does nothing; startCountdown schedules it every second.
 */
package com.caldebex.fotor.main.discover

import java.util.TimerTask

class NoOpTimerTask : TimerTask() {
    override fun run() {}
}
