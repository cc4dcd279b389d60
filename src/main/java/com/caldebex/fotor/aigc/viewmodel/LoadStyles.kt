package com.caldebex.fotor.aigc.viewmodel
