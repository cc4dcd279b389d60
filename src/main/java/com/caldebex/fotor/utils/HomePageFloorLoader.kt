/*
 * Loads one page of home-page floors from the credits service into the SplashLoader for one of
 * four page values: 0 is the home floor list, 1 all AI tools, 2 photo tools and 3 video tools.
 * Each page value has its own list and a floor-load state that serves as the next server page
 * number. A successful refresh also caches its list as JSON in SPUtils. Results go out through
 * refreshHomeFloorFor or refreshAiToolsFloorFor, and the page is removed from loadingTypes on
 * every exit.
 */
package com.caldebex.fotor.utils

import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotorsdk.paid.GsonProvider
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

/**
 * loadMoreSuccess is only ever set to false here, never to true, so the caller must initialise it;
 * its value is forwarded to the refresh callbacks and read back by the caller.
 */
internal suspend fun loadHomePageFloor(
    loader: SplashLoader,
    refresh: Boolean,
    page: Int,
    loadMoreSuccess: Ref.BooleanRef
) {
    val context = App.instance
    // Page 0 sends no type and pages 1 to 3 send "aitools", narrowed by stitemCode: "aiPhoto" for
    // page 2, "aiVideo" for page 3, and none for pages 0 and 1.
    var type = if (page == 0) null else "aitools"
    var stitemCode: String? = null
    // AI图片
    // AI视频
    if (page != 2) {
        if (page == 3) {
            stitemCode = "aiVideo"
        }
    } else {
        stitemCode = "aiPhoto"
    }
    try {
        // On refresh, config data is requested for all four pages, and every list the loader
        // currently holds is handed to the refresh callbacks before the network request, whichever
        // page was asked for.
        if (refresh) {
            loader.getHomePageFloorConfigDataFor(context, 0)
            loader.getHomePageFloorConfigDataFor(context, 1)
            loader.getHomePageFloorConfigDataFor(context, 2)
            loader.getHomePageFloorConfigDataFor(context, 3)
            loader.refreshHomeFloorFor(loader.getHomeFloorList(), refresh)
            loader.refreshAiToolsFloorFor(1, loader.getAiToolsAllFloors(), refresh)
            loader.refreshAiToolsFloorFor(2, loader.getAiToolsPhotoFloors(), refresh)
            loader.refreshAiToolsFloorFor(3, loader.getAiToolsVideoFloors(), refresh)
        }

        // pageIndex is the page number sent to the server. A refresh resets the state to 1, and a
        // load-more bumps it only while it is still 1. Example: a refresh requests 1 and success
        // makes the state 2; the next load-more requests 2 and success makes it 3. If the refresh
        // failed, the state stays 1 and the load-more bumps it to 2 itself.
        val pageIndex = when (page) {
            0 -> {
                if (refresh) {
                    loader.setFloorLoadState0(1)
                } else if (loader.getFloorLoadState0() == 1) {
                    loader.setFloorLoadState0(loader.getFloorLoadState0() + 1)
                }
                loader.getFloorLoadState0()
            }

            1 -> {
                if (refresh) {
                    loader.setFloorLoadState1(1)
                } else if (loader.getFloorLoadState1() == 1) {
                    loader.setFloorLoadState1(loader.getFloorLoadState1() + 1)
                }
                loader.getFloorLoadState1()
            }

            2 -> {
                if (refresh) {
                    loader.setFloorLoadState2(1)
                } else if (loader.getFloorLoadState2() == 1) {
                    loader.setFloorLoadState2(loader.getFloorLoadState2() + 1)
                }
                loader.getFloorLoadState2()
            }

            3 -> {
                if (refresh) {
                    loader.setFloorLoadState3(1)
                } else if (loader.getFloorLoadState3() == 1) {
                    loader.setFloorLoadState3(loader.getFloorLoadState3() + 1)
                }
                loader.getFloorLoadState3()
            }

            else -> {
                // An unknown page value is logged and returns without a request; the finally block
                // still removes it from loadingTypes.
                Log.d(loader.TAG, "loadHomePageFloor: illegal type=$page")
                return
            }
        }
        // Requests 20 floors per page, filtered by type and stitemCode.
        val baseModel = ApiManager.getInstance().getCreditsService().getHomePageFloor(
            pageIndex, 20, type, stitemCode
        )
        when (page) {
            0 -> {
                if (baseModel.isSuccess) {
                    loader.setHomeFloorList(baseModel.data.list)
                    // Only a refresh that returned a non-empty list overwrites the cached JSON, so
                    // an empty result keeps the previous cache.
                    if (refresh && !loader.getHomeFloorList().isNullOrEmpty()) {

                        SPUtils.getInstance().put(
                            "cache_home_floor_v2",
                            GsonProvider.getGson().toJson(loader.getHomeFloorList())
                        )
                    }
                    // The state advances only on success, so a failed load-more asks for the same
                    // page number next time.
                    loader.setFloorLoadState0(loader.getFloorLoadState0() + 1)
                } else if (refresh) {
                    loader.setHomeFloorList(loader.getHomePageFloorConfigDataFor(context, page))
                } else {
                    // A failed load-more reports false both to the callback below and to the
                    // caller through the shared Ref.
                    loadMoreSuccess.element = false
                }
                loader.refreshHomeFloorFor(
                    loader.getHomeFloorList(),
                    refresh,
                    loadMoreSuccess.element
                )
            }

            1 -> {
                if (baseModel.isSuccess) {
                    loader.setAiToolsAllFloors(baseModel.data.list)
                    if (refresh && !loader.getAiToolsAllFloors().isNullOrEmpty()) {
                        SPUtils.getInstance().put(
                            "cache_home_ai_tools_all",
                            GsonProvider.getGson().toJson(loader.getAiToolsAllFloors())
                        )
                    }
                    loader.setFloorLoadState1(loader.getFloorLoadState1() + 1)
                } else if (!refresh) {
                    loadMoreSuccess.element = false
                }
                loader.refreshAiToolsFloorFor(
                    page,
                    loader.getAiToolsAllFloors(),
                    refresh,
                    loadMoreSuccess.element
                )
            }

            2 -> {
                if (baseModel.isSuccess) {
                    loader.setAiToolsPhotoFloors(baseModel.data.list)
                    if (refresh && !loader.getAiToolsPhotoFloors().isNullOrEmpty()) {

                        SPUtils.getInstance().put(
                            "cache_home_ai_tools_photo",
                            GsonProvider.getGson().toJson(loader.getAiToolsPhotoFloors())
                        )
                    }
                    loader.setFloorLoadState2(loader.getFloorLoadState2() + 1)
                } else if (!refresh) {
                    loadMoreSuccess.element = false
                }
                loader.refreshAiToolsFloorFor(
                    page,
                    loader.getAiToolsPhotoFloors(),
                    refresh,
                    loadMoreSuccess.element
                )
            }

            3 -> {
                if (baseModel.isSuccess) {
                    loader.setAiToolsVideoFloors(baseModel.data.list)
                    if (refresh && !loader.getAiToolsVideoFloors().isNullOrEmpty()) {

                        SPUtils.getInstance().put(
                            "cache_home_ai_tools_video",
                            GsonProvider.getGson().toJson(loader.getAiToolsVideoFloors())
                        )
                    }
                    loader.setFloorLoadState3(loader.getFloorLoadState3() + 1)
                } else if (!refresh) {
                    loadMoreSuccess.element = false
                }
                loader.refreshAiToolsFloorFor(
                    page,
                    loader.getAiToolsVideoFloors(),
                    refresh,
                    loadMoreSuccess.element
                )
            }
        }

    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of being handled as a load
        // failure.
        if (e is CancellationException) throw e
        Log.e(loader.TAG, "loadHomePageFloor: ", e)
        // On an exception, a refresh notifies with whatever list the loader holds, while a failed
        // load-more on page 0 notifies with a null list and false.
        if (page == 0) {
            if (refresh) {
                loader.getHomePageFloorConfigDataFor(context, page)
                loader.refreshHomeFloorFor(loader.getHomeFloorList(), refresh)
            } else {
                loader.refreshHomeFloorFor(null, false, false)
            }
        } else if (page == 1 || page == 2 || page == 3) {
            // For pages 1 to 3, config data is requested whether or not this was a refresh.
            loader.getHomePageFloorConfigDataFor(context, page)
            if (refresh) {
                //首页楼层数据加载失败，需要通知更新
                when (page) {
                    1 -> {
                        loader.refreshAiToolsFloorFor(
                            page,
                            loader.getAiToolsAllFloors(),
                            refresh
                        )
                    }

                    2 -> {
                        loader.refreshAiToolsFloorFor(
                            page,
                            loader.getAiToolsPhotoFloors(),
                            refresh
                        )
                    }

                    3 -> {
                        loader.refreshAiToolsFloorFor(
                            page,
                            loader.getAiToolsVideoFloors(),
                            refresh
                        )
                    }
                }
            } else {
                //加载更多失败时，进行回调通知
                loader.refreshAiToolsFloorFor(page, null, false, false)
            }
        }
    } finally {
        // Runs on every exit, including the early return and rethrown cancellation, so the page
        // never stays marked as loading.
        loader.loadingTypes.remove(page)
    }
}
