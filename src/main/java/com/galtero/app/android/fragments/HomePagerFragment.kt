/*
 * Hosts a ViewPager2 whose pages come from the FragmentType list held in a FragmentTypeViewModel,
 * which onCreate seeds with FEED when it is empty. HomePagerAdapter turns each list entry into an
 * OscarFragment and uses the entry's intRep as both item id and view type. Swiping is turned off,
 * so the pager moves only through setCurrentItem from back presses, the assistant-button event or
 * PagerLayoutListener. When the pager returns to page 0 while later pages remain, shouldResetPager
 * is raised and the extra entries are trimmed once scrolling goes idle or on the next onResume.
 * The fragment is registered on the EventBus only between onResume and onPause.
 */
package com.galtero.app.android.fragments

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ViewIds
import app.ui.binding.ViewPagerBinding
import app.core.ui.shared.listeners.OnBackButtonListener
import com.galtero.app.android.activities.ActivityEvent
import com.galtero.app.android.activities.ActivityEvent.EventType.BOTTOM_NAV_CHECKED_STATE
import com.galtero.app.android.application.MkApplication
import com.galtero.app.android.media.MkSpeechRecognizer
import com.galtero.app.android.utilities.AnalyticsFacade
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.PageTransformers
import com.galtero.app.android.utilities.PlatformServices
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.app.android.utilities.tagFor
import com.galtero.app.android.viewmodels.AssistantButtonClickedEvent
import com.galtero.app.android.viewmodels.FragmentTypeViewModel
import com.galtero.app.preview.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * This [Fragment] hosts the home pager, whose pages are given by [FragmentType].
 *
 * @see androidx.viewpager2.widget.ViewPager2
 */
class HomePagerFragment : Fragment(), OnBackButtonListener {
    /**
     * Set when the pager is back on its first page while further pages are
     * still held; those extra pages are removed once the pager becomes idle
     * or the fragment resumes.
     */
    private var shouldResetPager = false

    /**
     * Raises the reset flag on arrival at page 0 but waits for the scroll to settle before
     * trimming, so pages are not removed while the slide animation still shows them.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                if (shouldResetPager) {
                    val vp2p = view?.findViewById<ViewPager2>(ViewIds.homePagerRoot)
                    // Posting moves the trim out of this callback; removeExtraPages posts once
                    // more before it touches the list.
                    vp2p?.post(::removeExtraPages)
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // With a single FEED entry there is nothing to remove, so the flag stays down.
            if (position == 0 && homePagerViewModel.fragmentTypes.size > 1) shouldResetPager = true
        }
    }

    private lateinit var homePagerViewModel: FragmentTypeViewModel

    /**
     * The list must shrink before the adapter is notified, because getItemCount reads the same
     * list. If the view is already gone, the posted block never runs and the flag stays set, so
     * onResume tries again.
     */
    private fun removeExtraPages() {
        view?.findViewById<ViewPager2>(ViewIds.homePagerRoot)?.post {
            shouldResetPager = false
            val firstIndex = 0
            // lastIndex equals the number of entries after index 0, so it serves as the removal
            // count. For example, with [FEED, HELP, X] the size is 3: subList(1, 3) is cleared,
            // leaving [FEED], and notifyItemRangeRemoved(1, 2) drops two items starting at
            // position 1.
            val lastIndex = homePagerViewModel.fragmentTypes.size - 1

            //step 1 of 2 in removing Fragments from the adapter
            homePagerViewModel.fragmentTypes.subList(1, homePagerViewModel.fragmentTypes.size).clear()

            //step 2 of 2 in removing Fragments from the adapter
            view?.findViewById<ViewPager2>(ViewIds.homePagerRoot)?.adapter?.notifyItemRangeRemoved(firstIndex + 1, lastIndex)
        }
    }

    /**
     * Steps back one page and consumes the press. On page 0, or when there is no view, it returns
     * false so the caller handles back itself.
     */
    override fun onBackPressed(): Boolean {
        val vp2 = view?.findViewById<ViewPager2>(ViewIds.homePagerRoot)
        vp2?.apply {
            if (currentItem > 0) {
                setCurrentItem(currentItem - 1)

                return true
            }
        }

        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Because the ViewModel is scoped to this fragment, fragmentTypes outlives configuration
        // changes, and the isEmpty check keeps FEED from being added a second time.
        homePagerViewModel = ViewModelProviders.of(this).get(FragmentTypeViewModel::class.java)
        if (homePagerViewModel.fragmentTypes.isEmpty()) homePagerViewModel.fragmentTypes.add(FragmentType.FEED) //the HomePagerAdapter's default Fragment (aka oscar Fragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ViewPagerBinding>(inflater, R.layout.home_pager, container, false)
        val vp2 = binding.viewPager

        vp2.adapter = HomePagerAdapter()
        vp2.setPageTransformer(PageTransformers.getSlideTransformer()) //used to apply animation to each page
        vp2.isNestedScrollingEnabled = true
        // User swipes are disabled; page changes come only from setCurrentItem calls.
        vp2.isUserInputEnabled = false
        (vp2.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER //we disable overScroll for home pager
        vp2.registerOnPageChangeCallback(pageChangeCallback)

        // The listener removes itself on the first layout that has children, then jumps to page 0
        // if the arguments' "OFK" flag is true.
        vp2.viewTreeObserver.addOnGlobalLayoutListener(PagerLayoutListener(vp2, this)) //register a global layout listener
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached and the callback unregistered before the view goes, so neither
        // keeps reading this view afterwards.
        requireView().findViewById<ViewPager2>(ViewIds.homePagerRoot).adapter = null
        requireView().findViewById<ViewPager2>(ViewIds.homePagerRoot)?.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKaiButtonClickedEvent(kaiButtonClickedEvent: AssistantButtonClickedEvent) {
        // The assistant button pulls the pager back to the feed page only while speech recognition
        // is listening; otherwise the event is ignored.
        if (MkSpeechRecognizer.isListening) {
            val vp2 = requireView().findViewById<ViewPager2>(ViewIds.homePagerRoot)
            if (vp2.currentItem != 0) vp2.setCurrentItem(0)
        }
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the register call in onResume, so events reach this fragment only while
        // it is resumed.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Finishes any trim still pending from the page callback.
        if (shouldResetPager) removeExtraPages()
        EventBus.getDefault().register(this)

        //update the NavigationBarView
        ActivityEvent.post(BOTTOM_NAV_CHECKED_STATE, Bundle().apply { putInt("NIP", 0) })
    }

    /**
     * The pages the home pager can show; [intRep] serves as each page's item id.
     */
    enum class FragmentType(val intRep: Long) : Parcelable {
        /**
         * intRep values must stay distinct, because the adapter's item ids, view types and
         * containsItem all key on them.
         */
        FEED(0), HELP(1);

        override fun describeContents(): Int = 0

        /**
         * Only the constant's name is written, so createFromParcel can rebuild it with valueOf.
         * Renaming a constant makes previously written parcels unreadable.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        class FragmentTypeCreator : Parcelable.Creator<FragmentType> {
            override fun createFromParcel(source: Parcel): FragmentType {
                // valueOf throws IllegalArgumentException for an unknown name, and !! throws on a
                // null string.
                return valueOf(source.readString()!!)
            }
            override fun newArray(size: Int): Array<FragmentType?> = arrayOfNulls(size)
        }

        /**
         * The companion is named CREATOR and delegates to FragmentTypeCreator, which gives the
         * enum the static CREATOR field that Parcelable lookup expects.
         */
        companion object CREATOR : Parcelable.Creator<FragmentType> by FragmentTypeCreator()
    }

    /**
     * The [FragmentStateAdapter] that we use to provide [Fragment]
     * content for this [ViewPager2].
     */
    @SuppressWarnings("WeakerAccess")
    private inner class HomePagerAdapter : FragmentStateAdapter(this@HomePagerFragment) {
        /** @see androidx.viewpager2.adapter.FragmentStateAdapter.createFragment */
        override fun createFragment(position: Int): Fragment {
            return when (homePagerViewModel.fragmentTypes[position]) {
                // The feed page gets no injections; only the settings page below receives user
                // data.
                FragmentType.FEED -> OscarFragment(
                    urlString = "https://m.assistant.example/ui/master/oscar/Oscar.js",
                    name = "Oscar Feed",
                    injectionsMap = null
                )
                FragmentType.HELP -> {
                    val injectionsMap = HashMap<String, Any>() //injections sent to Fragment

                    // Throws when the fragment is not attached to a context.
                    val ctx = context?.applicationContext
                        ?: throw IllegalArgumentException("Attempting to start unsupported Fragment in HomePager")

                    val hmsUser = MkApplication.huaweiUser
                    // The username comes from the huaweiUser display name, then from firebaseUser's displayName,
                    // then falls back to an empty string.
                    injectionsMap["username"] =
                        hmsUser?.displayName ?: MkApplication.firebaseUser?.displayName ?: ""

                    // The huaweiUser email and avatar are added only when they are non-null, so
                    // either key may be absent.
                    hmsUser?.let {
                        if (it.email != null) injectionsMap["email"] =
                            it.email

                        if (hmsUser.avatarUriString != null) injectionsMap["user_avatar_url"] =
                            hmsUser.avatarUriString
                    }

                    // When firebaseUser is set and not anonymous, its avatar and email overwrite the
                    // values taken from huaweiUser, because they are written later.
                    MkApplication.firebaseUser?.let {
                        if (!it.isAnonymous) {
                            if (MkApplication.firebaseUser?.photoUrl != null) injectionsMap["user_avatar_url"] =
                                MkApplication.firebaseUser?.photoUrl!!
                                    .toString()

                            // Unlike the huaweiUser branch, email is always written here, as an
                            // empty string when it is missing.
                            injectionsMap["email"] = MkApplication.firebaseUser?.email ?: ""
                        }
                    }

                    // A null or empty zip code leaves the key out of the map instead of storing an
                    // empty value.
                    val zipCode = AppPreferences.getStringPref(ctx, UserDataKey.ZIP_CODE)
                    if (zipCode.isNullOrEmpty()) {
                        //does not have anything set yet
                    } else {
                        injectionsMap["zip_code"] = zipCode
                    }

                    //add user's language
                    injectionsMap[UserDataKey.USER_LANGUAGE.name] = PlatformServices.getStringPref(
                        (ctx.applicationContext as Application),
                        UserDataKey.USER_LANGUAGE.name
                    ) ?: "en"

                    //add kai's voice
                    injectionsMap[UserDataKey.KAI_VOICE.name] = PlatformServices.getStringPref(
                        (ctx.applicationContext as Application),
                        UserDataKey.KAI_VOICE.name
                    ) ?: "English"

                    //log it all to see full data
                    Log.d(tagFor(this), injectionsMap.toString())

                    //Track analytics event.
                    AnalyticsFacade.trackEvent("SETTINGS")

                    // The settings page is built fresh on each createFragment call, so the
                    // injections reflect the user data at that moment.
                    return OscarFragment(
                        urlString = "https://m.assistant.example/ui/master/profile/Profile.js",
                        name = "Settings",
                        injectionsMap = injectionsMap
                    )
                }
                else -> throw IllegalArgumentException("Attempting to start unsupported Fragment in HomePager")
            }
        }

        /** @see androidx.viewpager2.adapter.FragmentStateAdapter.getItemViewType */
        override fun getItemViewType(position: Int): Int {
            // Since the view type equals the item id, FEED and HELP pages never share a recycled
            // holder.
            return getItemId(position).toInt()
        }

        /** @see androidx.viewpager2.adapter.FragmentStateAdapter.getItemCount */
        override fun getItemCount(): Int = homePagerViewModel.fragmentTypes.size

        /** @see androidx.viewpager2.adapter.FragmentStateAdapter.getItemId */
        override fun getItemId(position: Int): Long {
            // Ids come from the page type rather than the position, so after a trim the adapter
            // can still match surviving fragments by id.
            return homePagerViewModel.fragmentTypes[position].intRep
        }

        /** @see androidx.viewpager2.adapter.FragmentStateAdapter.containsItem */
        override fun containsItem(itemId: Long): Boolean {
            // FragmentStateAdapter asks this whether a kept fragment still has a page; an id that
            // is no longer in the list lets its fragment be removed.
            homePagerViewModel.fragmentTypes.forEach {
                if (it.intRep == itemId) return true
            }

            return false
        }
    }

    companion object {
        val stateTag: String = "SET"
    }
}
