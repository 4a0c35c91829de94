/*
 * Displays the check_auth layout as a static onboarding screen with no click handling.
 */
package com.galtero.app.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.binding.LabelBinding
import com.galtero.app.android.activities.OnboardContainer
import com.galtero.app.preview.R
import java.lang.ref.WeakReference

class CheckAuthFragment: Fragment() {

    /**
     * Set in onStart from the hosting activity, which must be an OnboardContainer or the cast
     * throws, and cleared in onDestroy.
     */
    private lateinit var onboardContainerWeakRef: WeakReference<OnboardContainer>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.check_auth, container, false)
        // The inflated binding must be a LabelBinding; any other type fails the cast.
        return (binding as LabelBinding).root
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
