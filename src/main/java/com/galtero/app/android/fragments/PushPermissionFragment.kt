/*
 * Shows a one-button onboarding screen asking about push notifications. When the button is
 * clicked, the screen records that push was seen, turns on HMS Push Kit auto-initialization and
 * asks the hosting OnboardContainer to move to the next screen. The activity is held through a
 * weak reference that is set in onStart and cleared in onDestroy.
 */
package com.galtero.app.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.ButtonListBinding
import com.huawei.hms.push.HmsMessaging
import com.galtero.app.android.activities.OnboardContainer
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.UserFlag
import com.galtero.app.preview.R
import java.lang.ref.WeakReference

class PushPermissionFragment : Fragment(), View.OnClickListener {

    private lateinit var onboardContainerWeakRef: WeakReference<OnboardContainer>
    private var values: HashMap<*, *>? = null

    /**
     * The fragment itself is the button's click listener, and only the binding's root view is
     * returned.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?) = DataBindingUtil.inflate<ButtonListBinding>(inflater, R.layout.push_request, group, false).also {
        it.actionButton.setOnClickListener(this)
    }.root

    override fun onStart() {
        super.onStart()
        // Set again on every start, and the cast assumes the host activity is an OnboardContainer.
        onboardContainerWeakRef = WeakReference<OnboardContainer>(activity as OnboardContainer)
    }

    fun clearValues() {
        values?.clear()
    }

    override fun onClick(view: View?) {
        // skip and continue logic
        onboardContainerWeakRef.get()?.let {

            AppPreferences.setBooleanPref(it, UserFlag.HAS_SEEN_PUSH, true)
            var hmsMessaging = HmsMessaging.getInstance(it.applicationContext)
            // Enabling auto-init lets HMS Push obtain its push token without an explicit request.
            hmsMessaging.setAutoInitEnabled(true)

            it.routeToNextScreen()
        }
    }

    override fun onDestroy() {
        onboardContainerWeakRef.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearValues()
    }
}
