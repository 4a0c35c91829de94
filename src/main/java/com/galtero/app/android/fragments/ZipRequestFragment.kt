/*
 * Collects a postal code during onboarding, checks it, sends it to the profile service off the
 * main thread and, if that succeeds, saves the code with its looked-up coordinates in preferences.
 * The fragment reaches its host activity through a weak reference set in onStart. It drives the
 * host's progress bar and listens to the host's progress stream, so that a FAIL state turns back
 * on the controls that a submit turned off. Subscriptions last from onStart until onStop clears
 * them. A submit can come from the button or from the Enter key in the input field.
 */
package com.galtero.app.android.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.galtero.app.android.activities.OnboardContainer
import app.ui.binding.BaseFormBinding
import com.galtero.app.android.oscar.OscarService
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.DeviceUtils
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.app.android.utilities.getLocationByZipCodeAsync
import com.galtero.app.android.utilities.isZipCode
import com.galtero.app.preview.R
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZipRequestFragment : Fragment(), View.OnClickListener {

    private lateinit var onboardContainerRef: WeakReference<OnboardContainer>
    private val disposables = CompositeDisposable()
    private val errorListener = ErrorListener()

    /**
     * Only the FAIL state is handled: it turns the submit button and settings link back on, which
     * lets the user retry after a failed request. If the host has already been collected, nothing
     * is subscribed.
     */
    private fun observeContainerState() {
        val disposable = onboardContainerRef.get()
            ?.progressState
            ?.subscribe { progressState: OnboardContainer.ProgressState ->
                when (progressState) {
                    OnboardContainer.ProgressState.FAIL -> {
                        requireView().findViewById<Button>(R.id.zipRequestSubmitButton).isEnabled =
                            true
                        requireView().findViewById<TextView>(R.id.zipRequestSettings).isEnabled =
                            true
                    }
                    else -> {}
                }
            }
        // The subscription is kept in disposables so that onStop ends it and the next onStart does
        // not add a second one.
        disposable?.run { disposables.add(this) }
    }

    override fun onClick(view: View?) {
        // Clicks are routed by view id, and any other id is ignored.
        when (view?.id) {
            R.id.zipRequestSubmitButton -> {
                val editText = requireView().findViewById<EditText>(R.id.zipRequestEditText)
                onZipCodeSubmit(editText)
            }
            R.id.zipRequestSettings -> {
                // If the host activity is gone, the click does nothing.
                val container = onboardContainerRef.get() ?: return
                DeviceUtils.openAppSettings(container, 2001)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<BaseFormBinding>(
            inflater, R.layout.zip_request, container, false
        )
        binding.submitButton.setOnClickListener(this)
        binding.hintText.setOnClickListener(this)

        binding.inputField.setOnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                onZipCodeSubmit(view as EditText)
            }
            // Returning false leaves the key event unconsumed, so the default handling still runs.
            return@setOnKeyListener false
        }

        return binding.root
    }

    override fun onDestroy() {
        onboardContainerRef.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // The reference is set again on every start, so it always points at the current host,
        // which must be an OnboardContainer.
        onboardContainerRef = WeakReference(activity as OnboardContainer)
        observeContainerState()
    }

    override fun onStop() {
        // clear disposes the subscriptions but keeps the composite usable, so onStart can add to
        // it again.
        disposables.clear()
        super.onStop()
    }

    /**
     * Passed to the error modal. It adds no behaviour of its own.
     */
    private class ErrorListener : ErrorModalFragment.ErrorModalListener

    private fun onZipCodeSubmit(editText: EditText) {
        val context = editText.context
        // Connectivity is checked before the input, so the user sees no format toast while
        // offline.
        if (!DeviceUtils.isNetworkConnected(context)) {
            ErrorModalFragment.show(
                childFragmentManager, context.getString(R.string.zip_code_internet_error),
                errorListener
            )
            return
        }

        val postalCode = editText.text.toString()
        if (postalCode.isNotEmpty() && postalCode.isZipCode()) {
            // Both controls are turned off before the request so repeated taps cannot start a
            // second one. They stay off until the host reports FAIL.
            DeviceUtils.toggleKeyboard(editText, false)

            val settings = requireView().findViewById<TextView>(R.id.zipRequestSettings)
            settings.isEnabled = false

            val submitButton = requireView().findViewById<Button>(R.id.zipRequestSubmitButton)
            submitButton.isEnabled = false

            onboardContainerRef.get()?.setProgressBarAnimationStatus(OnboardContainer.ProgressState.LOADING)

            // The network and geocoding work runs on the IO dispatcher. The UI updates below are
            // posted back through editText.post.
            CoroutineScope(Dispatchers.IO).launch {
                val statusCode = OscarService.updateProfile(zipCode = postalCode, context = context)

                // Only HTTP 200 counts as success, so any other code, such as 201, takes the
                // failure path.
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    // Geocoding runs only after the profile update has succeeded. The coordinates
                    // are stored as strings next to the code.
                    val address = context.getLocationByZipCodeAsync(postalCode).await()
                    AppPreferences.setStringPrefs(
                        context, mapOf(
                            UserDataKey.ZIP_CODE_LATITUDE to address.latitude.toString(),
                            UserDataKey.ZIP_CODE_LONGITUDE to address.longitude.toString(),
                            UserDataKey.ZIP_CODE to postalCode
                        )
                    )
                    editText.post {
                        onboardContainerRef.get()
                            ?.setProgressBarAnimationStatus(OnboardContainer.ProgressState.SUCCESS)
                    }
                } else {
                    editText.post {
                        DeviceUtils.showToast(context, "Please try again later.")
                        onboardContainerRef.get()
                            ?.setProgressBarAnimationStatus(OnboardContainer.ProgressState.FAIL)
                    }
                }
            }
        } else {
            DeviceUtils.showToast(context, "Zip code format incorrect")
        }
    }
}
