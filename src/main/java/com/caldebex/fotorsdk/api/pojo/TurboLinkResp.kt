package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/** Data of the turbo-link event answer; callers read only the envelope's code. */
class TurboLinkResp : INonProguard
