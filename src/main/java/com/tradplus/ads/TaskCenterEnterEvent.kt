package com.tradplus.ads

/** EventBus event: the user opened the task center; the drawer refreshes its red dots. */
class TaskCenterEnterEvent
