/*
 * Shows a screen with one action button. A tap records, inside a JSON preference of recurring
 * checks, the moment the user passed the default-assistant step, then advances the onboarding
 * container. Failures while reading, parsing or writing that preference are reported to analytics
 * instead of blocking navigation.
 */
package com.galtero.app.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.binding.FooterCompactBinding
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galtero.app.android.activities.OnboardContainer
import com.galtero.app.android.utilities.AnalyticsFacade
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.PlatformServices
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.app.preview.R
import java.lang.ref.WeakReference
import java.time.Instant

class DefaultAssistantFragment: Fragment(), View.OnClickListener {

    private lateinit var onboardContainerWeakRef: WeakReference<OnboardContainer>

    /**
     * Stamps KAI_IS_ASSISTANT with the current time ({"epochSecond": n}, the form
     * AppPreferences.isAssistantCheckRecent reads) inside the KAI_RECURRING_CHECKS JSON
     * preference, then moves to the next screen.
     */
    override fun onClick(v: View?) {
        onboardContainerWeakRef.get()?.let { container ->
            try {
                val recurringChecksVal = PlatformServices.getStringPref(container.application, UserDataKey.KAI_RECURRING_CHECKS.name)
                // A value that parses to null falls back to an empty object, so the stamp is still
                // written; keys already present are kept and only KAI_IS_ASSISTANT is replaced.
                val recurringChecks = JSON.parseObject(recurringChecksVal) ?: JSONObject()
                val now = Instant.now()
                // Example: {"A":1} becomes {"A":1,"KAI_IS_ASSISTANT":{"epochSecond":n}}, with n
                // the current Unix time in seconds.
                recurringChecks.put(UserDataKey.KAI_IS_ASSISTANT.name, JSONObject().fluentPut("epochSecond", now.epochSecond))
                AppPreferences.setStringPref(container, UserDataKey.KAI_RECURRING_CHECKS, recurringChecks.toJSONString())
            } catch (ex: Exception) {
                // The event carries the exception class name and its message, or an empty string
                // when the message is null.
                val eventAttributes = HashMap<String, String>()
                eventAttributes["exception"] = ex.javaClass.name
                eventAttributes["message"] = ex.message ?: ""
                AnalyticsFacade.trackEvent("ERROR", eventAttributes)
            }
            // This sits outside the try, so the user moves on whether or not the stamp was saved.
            container.routeToNextScreen()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.default_assistant, container, false)
        (binding as FooterCompactBinding).let {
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
