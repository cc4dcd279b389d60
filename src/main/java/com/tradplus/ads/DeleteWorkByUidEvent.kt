package com.tradplus.ads

/** Posted when the works of the user [uid] go away (e.g. the user was blocked), so lists drop them. */
class DeleteWorkByUidEvent(val uid: String?)
