/*
 * The main screen activity. onCreate wires the binding, the view model, the text input and the
 * buttons, and starts the location service. The home pager fragment is added only on a first
 * start. Between onStart and onStop it is registered on the default EventBus, and its main-thread
 * subscribers handle posted events. The single popupWindow is shared state: each Muse pivot
 * replaces it, ClosePopupEvent dismisses it and onDestroy dismisses and drops it.
 */
package com.galtero.app.android.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.core.ui.shared.listeners.OnBackButtonListener
import app.databinding.ViewIds
import app.ui.binding.MainContainerBinding
import com.galtero.app.android.fragments.HomePagerFragment
import com.galtero.app.android.utilities.DeviceUtils
import com.galtero.app.android.utilities.LocationAndroidUtil
import com.galtero.app.android.viewmodels.FragmentTypeViewModel
import com.galtero.app.android.viewmodels.KaiButtonListener
import com.galtero.app.android.viewmodels.MainContainerVM
import com.galtero.app.android.weex.MusePivotEvent
import com.galtero.app.android.weex.OscarReadyEvent
import com.galtero.app.preview.R
import com.google.android.gms.common.api.ResolvableApiException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: the home pager (feed and settings pages) above the text input and the Kai
 * button, and the receiver of the events posted on the bus for the screen.
 */
class MainContainer : AppCompatActivity(), KaiButtonListener {
    /**
     * Holds at most one popup; a new pivot dismisses the old one first.
     */
    var popupWindow: WeexPopupWindow? = null
    /**
     * Set in onCreate. Bus handlers only run after onStart registers, by which time it is set.
     */
    private lateinit var binding: MainContainerBinding
    private lateinit var viewModel: MainContainerVM

    override fun onCreate(savedInstanceState: Bundle?) {
        // MainContainerVM's companion reads the screen metrics when it is first touched.
        DeviceUtils.initScreenMetrics(this)
        super.onCreate(savedInstanceState)
        // Inflates main_container and returns the MainContainerBinding made through
        // DataBinderMapperImpl.
        binding = DataBindingUtil.setContentView(this, R.layout.main_container)
        // The provider hands back the same view model after a configuration change. The lifecycle
        // observer lets it follow this activity's lifecycle.
        viewModel = ViewModelProvider(this).get(MainContainerVM::class.java)
        lifecycle.addObserver(viewModel)
        binding.setViewModel(viewModel)
        // Lets the view model call back onKaiButtonClicked.
        viewModel.kaiListener = this

        val editText = findViewById<EditText>(R.id.mainContainerEditText)
        findViewById<View>(R.id.mainContainerMessageSendButton).setOnClickListener { sendText(editText) }
        // The event is null for plain IME actions, hence the safe call. Returning true consumes
        // the send or Enter so the editor does not act on it too.
        editText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                sendText(editText)
                true
            } else false
        }
        // The click goes to the view model, which holds this activity as kaiListener.
        findViewById<View>(R.id.mainContainerKaiButton).setOnClickListener { viewModel.onKaiButtonClick(it) }
        // Runs on every onCreate, including after a rotation.
        startService(Intent(this, LocationAndroidUtil::class.java))

        // After recreation the fragment manager restores the pager itself, so replacing it again
        // would build a second one. stateTag is what openSettings looks it up by.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.mainContainerFragmentFrame, HomePagerFragment(), HomePagerFragment.stateTag)
                .commit()
        }
    }

    private fun sendText(editText: EditText) {
        // The text is sent as it stands, even when empty, and the field is cleared afterwards.
        viewModel.sendText(editText.text.toString())
        editText.text.clear()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber registers twice, so registering is paired with
        // the unregister in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        // Dismissed before the window's activity is torn down, so the popup does not outlive it.
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroy()
    }

    override fun onKaiButtonClicked(view: View) {
        Log.d(TAG, "Kai button: listening " + com.galtero.app.android.media.MkSpeechRecognizer.isListening)
    }

    /**
     * The fragment on top is asked first; it consumes Back when it can step back itself.
     */
    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(R.id.mainContainerFragmentFrame)
        if (current is OnBackButtonListener && current.onBackPressed()) return
        super.onBackPressed()
    }

    /**
     * Closes what is shown over the feed: the home pager goes back to its first page.
     */
    fun closeFragment() {
        // Returns when no pager with that id is in the view tree. For example, at page 2 it
        // smooth-scrolls to page 0, and at page 0 it does nothing.
        val pager = findViewById<ViewPager2?>(ViewIds.homePagerRoot) ?: return
        if (pager.currentItem != 0) pager.setCurrentItem(0, true)
    }

    /**
     * Shows the settings page (the home pager's HELP page), adding it to the pager first if it is
     * not held yet.
     */
    private fun openSettings() {
        // Returns quietly while the pager fragment is not added or has no view yet.
        val homePager = supportFragmentManager.findFragmentByTag(HomePagerFragment.stateTag) ?: return
        val pager = homePager.view?.findViewById<ViewPager2>(ViewIds.homePagerRoot) ?: return
        // The list comes from the pager fragment's view model scope, and HELP is added to it at
        // most once. For example, a list of 2 becomes 3, and position 2 is reported as inserted.
        val types = ViewModelProvider(homePager).get(FragmentTypeViewModel::class.java).fragmentTypes
        if (!types.contains(HomePagerFragment.FragmentType.HELP)) {
            types.add(HomePagerFragment.FragmentType.HELP)
            pager.adapter?.notifyItemInserted(types.size - 1)
        }
        pager.setCurrentItem(types.indexOf(HomePagerFragment.FragmentType.HELP), true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityEvent(event: ActivityEvent) {
        val data = event.data
        when (event.type) {
            ActivityEvent.EventType.OPEN_FRAGMENT -> {
                // Anything other than SETTINGS under "FT", or no data at all, is ignored.
                if (data?.getParcelable<FragmentType>("FT") == FragmentType.SETTINGS) openSettings()
            }
            ActivityEvent.EventType.BOTTOM_BAR_TRANSITION_WHITE ->
                findViewById<View>(R.id.mainContainerBottomNav).setBackgroundColor(Color.WHITE)
            ActivityEvent.EventType.BOTTOM_BAR_TRANSITION_TRANSPARENT ->
                findViewById<View>(R.id.mainContainerBottomNav).setBackgroundColor(Color.TRANSPARENT)
            ActivityEvent.EventType.ACTIVITY_FOR_RESULT -> {
                // Nothing happens when data is missing or "resolvable" is not a
                // ResolvableApiException. The result returns with LOCATION_RESOLUTION_REQUEST.
                if (data?.getString("type") == "resolveLocationException") {
                    (data.getSerializable("resolvable") as? ResolvableApiException)
                        ?.startResolutionForResult(this, LOCATION_RESOLUTION_REQUEST)
                }
            }
            // Each provider's sign-out posts ONBOARD: only the first starts onboarding.
            ActivityEvent.EventType.ONBOARD -> if (!isFinishing) {
                // finish() below makes isFinishing true, which is what drops the later ONBOARD
                // events.
                startActivity(Intent(this, OnboardContainer::class.java))
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * A push message: the key is its title, the value its body.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushMessage(message: KeyValue) {
        // Each message opens its own dialog, so several messages stack dialogs.
        AlertDialog.Builder(this)
            .setTitle(message.key)
            .setMessage(message.value)
            .setPositiveButton(android.R.string.ok, CancelDialogListener.INSTANCE)
            .show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusePivot(event: MusePivotEvent) {
        popupWindow?.dismiss()
        val options = HashMap<String, Any>()
        // Only keys the event actually has go into the options; null values are left out.
        event.pivotKey?.let { options["pivotKey"] = it }
        event.domain?.let { options["domain"] = it }
        popupWindow = WeexPopupWindow(this, binding.root, options, null, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClosePopup(event: ClosePopupEvent) {
        // The reference stays set; onDestroy dismisses it again.
        popupWindow?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToggleKeyboard(event: ToggleKeyboardEvent) {
        val editText = findViewById<EditText>(R.id.mainContainerEditText)
        // Toggles on focus: a focused field loses focus and the keyboard hides; otherwise the
        // field takes focus and the keyboard shows.
        val show = !editText.hasFocus()
        if (show) editText.requestFocus() else editText.clearFocus()
        DeviceUtils.toggleKeyboard(editText, show)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOscarReady(event: OscarReadyEvent) {
        Log.d(TAG, "feed ready")
    }

    /**
     * Pages MainContainer can open; sent under the key "FT" of an OPEN_FRAGMENT event.
     */
    enum class FragmentType : Parcelable {
        SETTINGS;

        override fun describeContents(): Int = 0

        /**
         * Only the constant name goes into the parcel; createFromParcel maps it back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        /**
         * Naming the companion CREATOR gives the enum the static CREATOR field that Parcelable
         * requires.
         */
        companion object CREATOR : Parcelable.Creator<FragmentType> {
            /**
             * An unknown name makes valueOf throw IllegalArgumentException, and a null string
             * fails the !! check.
             */
            override fun createFromParcel(source: Parcel): FragmentType = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<FragmentType?> = arrayOfNulls(size)
        }
    }

    private companion object {
        const val TAG = "MainContainer"
        /**
         * Request code for the location-settings resolution started from ACTIVITY_FOR_RESULT.
         */
        const val LOCATION_RESOLUTION_REQUEST = 1005
    }
}
