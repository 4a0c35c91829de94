/*
 * Shows a privacy notice whose action button records that it was seen, turns on automatic
 * initialization of HMS push messaging, and advances the onboarding container. The container is
 * taken from the hosting activity in onStart and dropped in onDestroy, so a tap with no container
 * left changes nothing.
 */
package com.galtero.app.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.huawei.hms.push.HmsMessaging
import app.ui.binding.FooterBinding
import com.galtero.app.android.activities.OnboardContainer
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.UserFlag
import com.galtero.app.preview.R
import java.lang.ref.WeakReference

class PrivacyFragment: Fragment(), View.OnClickListener {

    private lateinit var onboardContainerWeakRef: WeakReference<OnboardContainer>

    override fun onClick(v: View?) {
        onboardContainerWeakRef.get()?.let { container ->
            AppPreferences.setBooleanPref(container, UserFlag.HAS_SEEN_PRIVACY, true)
            // Push auto-init is enabled only from this tap, after the privacy flag is saved and
            // before routing on.
            val pushInstance = HmsMessaging.getInstance(container.applicationContext)
            pushInstance.isAutoInitEnabled = true
            container.routeToNextScreen()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.privacy_request, container, false)
        (binding as FooterBinding).let {
            it.actionButton.setOnClickListener(this)
            return binding.root
        }
    }

    override fun onDestroy() {
        onboardContainerWeakRef.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        onboardContainerWeakRef = WeakReference(activity as OnboardContainer)
    }
}
