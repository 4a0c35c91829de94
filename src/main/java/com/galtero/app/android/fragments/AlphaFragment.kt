/*
 * Shows a two-step onboarding image: the first tap on the image swaps in a second drawable, and
 * the next tap records that the screen was seen and asks the hosting container to advance. The
 * container is reached through a weak reference that onStart sets from the hosting activity and
 * onDestroy clears, so taps do nothing once it is gone.
 */
package com.galtero.app.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.binding.ThumbnailBinding
import com.galtero.app.android.activities.OnboardContainer
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.UserFlag
import com.galtero.app.preview.R
import java.lang.ref.WeakReference

class AlphaFragment: Fragment(), View.OnClickListener {

    private lateinit var onboardContainerWeakRef: WeakReference<OnboardContainer>
    /**
     * Counts the taps already handled; 0 means the first image is still shown.
     */
    private var clickCount = 0
    private lateinit var imageView: ImageView

    override fun onClick(v: View?) {
        onboardContainerWeakRef.get()?.let { container ->
            if (clickCount < 1) {
                imageView.setImageDrawable(resources.getDrawable(R.drawable.alpha2, null))
                clickCount++
            } else {
                AppPreferences.setBooleanPref(container, UserFlag.HAS_SEEN_ALPHA, true)
                container.routeToNextScreen()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.alpha, container, false)
        (binding as ThumbnailBinding).let {
            it.image.setOnClickListener(this)
            imageView = it.image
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
