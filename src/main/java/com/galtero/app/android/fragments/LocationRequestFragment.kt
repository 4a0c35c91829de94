/*
 * Shows a location disclaimer whose button records that it was seen. If coarse location is already
 * granted, it continues to the signed-in account check; otherwise it asks the container to request
 * fine location. The container is the hosting activity, held weakly from onStart until onDestroy,
 * and a tap does nothing once it is gone.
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
import app.ui.binding.BaseActionBinding
import com.galtero.app.android.activities.OnboardContainer
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.UserFlag
import com.galtero.app.android.utilities.hasPermission
import com.galtero.app.android.utilities.requestPermission
import com.galtero.app.preview.R
import java.lang.ref.WeakReference

class LocationRequestFragment: Fragment(), View.OnClickListener {

    private lateinit var onboardContainerWeakRef: WeakReference<OnboardContainer>

    override fun onClick(v: View?) {
        onboardContainerWeakRef.get()?.let { container ->
            AppPreferences.setBooleanPref(container, UserFlag.HAS_SEEN_LOC_DISCLAIMER, true)
            // The disclaimer flag is saved before the permission check, so it is set on both
            // branches.
            if (container.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                container.checkSignedInAccount()
            } else {
                // Navigation does not continue here; this branch only starts the permission
                // request.
                container.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.location_request, container, false)
        (binding as BaseActionBinding).let {
            it.button.setOnClickListener(this)
            return it.root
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
