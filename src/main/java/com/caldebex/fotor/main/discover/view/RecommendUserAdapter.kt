/*
 * Renders recommended users as list rows, each with nickname, avatar, follower and works counts, a
 * follow button and up to three work thumbnails. The adapter's convert hands each non-null item to
 * VH.bindData, which fills the views and attaches click listeners. The listeners read the
 * adapter's loginRequired field when tapped, not when bound, so changing it takes effect on the
 * next tap without rebinding. Follow taps go to itemClickListener, while name, avatar and count
 * taps open the user's personal page through goPersonPage.
 */
package com.caldebex.fotor.main.discover.view

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.main.discover.WorksDetailActivity
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.api.pojo.RecommendUserResp
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.formatDiscoverNumber
import com.caldebex.fotorsdk.utils.getCommunityNickName
import com.caldebex.fotorsdk.utils.toastUserDeleted
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemRecommendUserBinding

/**
 * Starts with no data (null list); rows appear once data is set through the base adapter.
 */
class RecommendUserAdapter : BaseQuickAdapter<RecommendUserResp, RecommendUserAdapter.VH>(null) {
    /**
     * When true, taps on the follow button, name, avatar, counts and thumbnails launch sign-in
     * instead of acting, and a tap on the row background does nothing.
     */
    var loginRequired: Boolean = false
    var source: String = "feature_author"

    /**
     * Receives the bound item on a follow-button tap when login isn't required; left null, such
     * taps do nothing.
     */
    var itemClickListener: ((item: RecommendUserResp) -> Unit)? = null

    inner class VH(val binding: ItemRecommendUserBinding) : BaseViewHolder(binding.root) {

        fun bindData(item: RecommendUserResp) {
            // Listeners are reassigned on every bind so that a recycled holder's lambdas capture
            // the current item, not the one it showed before.
            binding.tvFollow.setOnClickListener {
                if (loginRequired) {
                    LoginHelper.launchSignIn(mContext as FragmentActivity)
                } else {
                    itemClickListener?.invoke(item)
                }
            }
            Log.d(TAG, "bindData() called with: item = $item")
            binding.tvName.text = getCommunityNickName(item.nick_name, item.user_num)
            binding.tvName.setOnClickListener {
                if (loginRequired) {
                    LoginHelper.launchSignIn(mContext as FragmentActivity)
                } else {
                    goPersonPage(item)
                }
            }
            binding.ivAvatar.setOnClickListener {
                if (loginRequired) {
                    LoginHelper.launchSignIn(mContext as FragmentActivity)
                } else {
                    goPersonPage(item)
                }
            }
            binding.tvWorks.setOnClickListener {
                if (loginRequired) {
                    LoginHelper.launchSignIn(mContext as FragmentActivity)
                } else {
                    goPersonPage(item)
                }
            }
            binding.tvFollows.setOnClickListener {
                if (loginRequired) {
                    LoginHelper.launchSignIn(mContext as FragmentActivity)
                } else {
                    goPersonPage(item)
                }
            }

            Glide.with(binding.root.context)
                .load(item.avatar)
                .placeholder(SkinGlideResUtils.getGlideAvatar(item.deleted))
                .into(binding.ivAvatar)
            binding.tvFollow.bind(item.follow, false, item.uid, item.deleted)
            // Builds the label as the follower title, the colon string and the formatted fans_num,
            // with no spaces added between them.
            binding.tvFollows.text = "${mContext.getString(R.string.personal_follower_num_title)}${
                mContext.getString(R.string.colon)
            }${formatDiscoverNumber(item.fans_num)}"
            binding.tvWorks.text = "${mContext.getString(R.string.discover_works)}${
                mContext.getString(R.string.colon)
            }${formatDiscoverNumber(item.works_num)}"

            // Unlike the other views, the row background ignores taps while login is required
            // rather than opening sign-in.
            binding.root.setOnClickListener {
                if (loginRequired) {
                    return@setOnClickListener
                } else {
                    goPersonPage(item)
                }
            }

            // 防止索引出错
            val work1 = try {
                // A works list shorter than the index throws, which is caught here as null, and a
                // null works list also gives null. With two works, work1 and work2 are set and
                // work3 is null.
                item.works?.get(0)
            } catch (e: Exception) {
                null
            }
            val work2 = try {
                item.works?.get(1)
            } catch (e: Exception) {
                null
            }
            val work3 = try {
                item.works?.get(2)
            } catch (e: Exception) {
                null
            }

            // The divider separates rows, so it is shown on every position except the last.
            if (position < itemCount - 1) {
                binding.divider.visibility = View.VISIBLE
            } else {
                binding.divider.visibility = View.GONE
            }

            try {
                // If the root's params are not MarginLayoutParams, the cast throws and the return
                // below skips all thumbnail binding, so a recycled row keeps its previous
                // thumbnails.
                val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                Log.d(TAG, "updateLayoutParams() called position=$position")
                // 最后一个item添加底部margin
                layoutParams.bottomMargin = if (position == itemCount - 1) 30f.dp() else 0
                // The params are reassigned so the view requests a new layout with the changed
                // margin.
                binding.root.layoutParams = layoutParams
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            try {
                // The three thumbnails are filled in order, and work2 and work3 are handled only
                // when work1 exists; with no first work the whole strip is hidden.
                if (work1 != null) {
                    // A video work loads its cover and shows the play icon. Otherwise the first
                    // image's thumbnail loads. An empty images list gives a null thumbnail URL.
                    val isAllVideo1 = work1.isAllVideoType()
                    // 适配视频，展示视频封面
                    Glide.with(mContext)
                        .load(if (isAllVideo1) {
                            work1.video_info?.cover
                        } else {
                            work1.images?.getOrNull(0)?.thumbnail_url
                        })
                        .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
                        .into(binding.image1)
                    binding.image1.visibility = View.VISIBLE
                    // The play icon marks a video work; it is set to GONE otherwise so a recycled
                    // holder doesn't keep a stale icon.
                    binding.playIconImage1.visibility = if (isAllVideo1) View.VISIBLE else View.GONE
                    // Opens the detail page for this thumbnail's own work, captured at bind time.
                    binding.image1.setOnClickListener {
                        if (loginRequired) {
                            LoginHelper.launchSignIn(mContext as FragmentActivity)
                        } else {
                            val context = mContext
                            // When the context is not a FragmentActivity, the tap does nothing.
                            if (context is FragmentActivity) {
                                WorksDetailActivity.launch(context, work1, pageLocation = "location_recommend_work")
                            }
                        }
                    }
                    // With a second work, its thumbnail is bound the same way as the first.
                    if (work2 != null) {
                        val isAllVideo2 = work2.isAllVideoType()
                        // 适配视频，展示视频封面
                        Glide.with(mContext)
                            .load(if (isAllVideo2) {
                                work2.video_info?.cover
                            } else {
                                work2.images?.getOrNull(0)?.thumbnail_url
                            })
                            .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
                            .into(binding.image2)
                        binding.image2.visibility = View.VISIBLE
                        binding.playIconImage2.visibility = if (isAllVideo2) View.VISIBLE else View.GONE
                        binding.image2.setOnClickListener {
                            if (loginRequired) {
                                LoginHelper.launchSignIn(mContext as FragmentActivity)
                            } else {
                                val context = mContext
                                if (context is FragmentActivity) {
                                    WorksDetailActivity.launch(context, work2, pageLocation = "location_recommend_work")
                                }
                            }
                        }
                    } else {
                        // With no second work, slots 2 and 3 are hidden as INVISIBLE, so they keep
                        // their place in the layout, unlike the GONE used when there are no works
                        // at all. The work3 branch below can still show slot 3 if the list holds a
                        // null at index 1 and a work at index 2.
                        binding.image2.visibility = View.INVISIBLE
                        binding.playIconImage2.visibility = View.INVISIBLE
                        binding.image3.visibility = View.INVISIBLE
                        binding.playIconImage3.visibility = View.INVISIBLE
                    }

                    if (work3 != null) {
                        val isAllVideo3 = work3.isAllVideoType()
                        // 适配视频，展示视频封面
                        Glide.with(mContext)
                            .load(if (isAllVideo3) {
                                work3.video_info?.cover
                            } else {
                                work3.images?.getOrNull(0)?.thumbnail_url
                            })
                            .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
                            .into(binding.image3)
                        binding.image3.visibility = View.VISIBLE
                        binding.playIconImage3.visibility = if (isAllVideo3) View.VISIBLE else View.GONE
                        binding.image3.setOnClickListener {
                            if (loginRequired) {
                                LoginHelper.launchSignIn(mContext as FragmentActivity)
                            } else {
                                val context = mContext
                                if (context is FragmentActivity) {
                                    WorksDetailActivity.launch(context, work3, pageLocation = "location_recommend_work")
                                }
                            }
                        }
                    } else {
                        // Only slot 3 is hidden here; slot 2 was already set by the work2 branch.
                        binding.image3.visibility = View.INVISIBLE
                        binding.playIconImage3.visibility = View.INVISIBLE
                    }
                } else {
                    binding.image1.visibility = View.GONE
                    binding.image2.visibility = View.GONE
                    binding.image3.visibility = View.GONE
                    binding.playIconImage1.visibility = View.GONE
                    binding.playIconImage2.visibility = View.GONE
                    binding.playIconImage3.visibility = View.GONE
                }
            } catch (e: Exception) {
                // Any exception while binding thumbnails is only printed, which can leave them
                // partly updated.
                e.printStackTrace()
            }
        }

        /**
         * Opens the user's personal page by uid, but only from a FragmentActivity context and only
         * when toastUserDeleted returns false for the user's deleted flag; otherwise it returns
         * without navigating.
         */
        private fun goPersonPage(resp: RecommendUserResp) {
            val context = mContext
            if (context is FragmentActivity) {
                if (toastUserDeleted(resp.deleted)) {
                    return
                }
                PersonalActivity.startActivity(context, resp.uid)
            }
        }
    }

    override fun convert(holder: VH, item: RecommendUserResp?) {
        // Null items are skipped, so the holder keeps whatever it showed before.
        item?.also { holder.bindData(it) }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): VH {
        // Inflates with attachToRoot false because RecyclerView adds the item view itself; the
        // parent is passed so the layout's root params are created.
        return VH(ItemRecommendUserBinding.inflate(LayoutInflater.from(parent?.context), parent, false))
    }

}
