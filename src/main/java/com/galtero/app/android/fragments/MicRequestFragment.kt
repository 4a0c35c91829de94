/*
 * Shows a microphone disclaimer whose button records that it was seen. It then advances the
 * container if audio recording is already granted, or otherwise has the container request that
 * permission. The container is the hosting activity, held through a weak reference from onStart
 * until onDestroy, so taps after it is released do nothing.
 */
package com.galtero.app.android.fragments

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.binding.ItemBinding
import com.galtero.app.android.activities.OnboardContainer
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.UserFlag
import com.galtero.app.android.utilities.hasPermission
import com.galtero.app.android.utilities.requestPermission
import com.galtero.app.preview.R
import java.lang.ref.WeakReference

class MicRequestFragment: Fragment(), View.OnClickListener {

    private lateinit var onboardContainerWeakRef: WeakReference<OnboardContainer>

    override fun onClick(v: View?) {
        onboardContainerWeakRef.get()?.let { container ->
            AppPreferences.setBooleanPref(container, UserFlag.HAS_SEEN_MIC_DISCLAIMER, true)
            // The disclaimer flag holds on both branches; only an already granted permission moves
            // straight to the next screen.
            if (container.hasPermission(Manifest.permission.RECORD_AUDIO)) {
                container.routeToNextScreen()
            } else {
                // This branch does not route on by itself.
                container.requestPermission(Manifest.permission.RECORD_AUDIO)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.mic_request, container, false)
        (binding as ItemBinding).let {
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
