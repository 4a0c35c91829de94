/*
 * Lets the user pick which platform account to use, saving "gms" or "hms" through PlatformServices
 * and then asking the hosting OnboardContainer to check the signed-in account. Two paths lead
 * there: the dialog built in onCreateDialog offers a two-item list, and the action button in the
 * inflated layout opens a second AlertDialog whose buttons call applyAccount. Both reach the host
 * through a WeakReference that onStart sets from the activity and onDestroy clears, so a choice
 * made after the host is gone does nothing.
 */
package com.galtero.app.android.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.binding.CardHeaderBinding
import com.galtero.app.android.activities.OnboardContainer
import com.galtero.app.android.utilities.PlatformServices
import com.galtero.app.preview.R
import java.lang.ref.WeakReference

/**
 * This [DialogFragment] is used to handle onboarding the user for where
 * they would like to source their authentication from (e.g. Google
 * or Huawei, etc.).
 */
class AccountChoiceFragment : DialogFragment(), View.OnClickListener {
    /**
     * Every handler below reads the host through get() and skips its work when that returns null.
     */
    private lateinit var onboardContainerWeakRef: WeakReference<OnboardContainer>

    override fun onClick(v: View?) {
        onboardContainerWeakRef.get()?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(R.string.account_choice_reasoning)
                .setTitle(R.string.account_choice_title)
                .setPositiveButton("Huawei Account"){_, _ ->
                    applyAccount("hms")
                }
                .setNegativeButton("Skip for now") { _, _ ->
                    applyAccount("gms")
                }

            val alertDialog = builder.create()
            alertDialog?.setTitle("Choose an account")
            alertDialog?.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<CardHeaderBinding>(inflater, R.layout.account_choice, container, false)
        binding.actionButton.setOnClickListener(this)

        return binding.root
    }

    override fun onDestroy() {
        onboardContainerWeakRef.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The cast throws if the hosting activity is not an OnboardContainer.
        onboardContainerWeakRef = WeakReference(activity as OnboardContainer)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val choices = arrayOf("Google Play", "Huawei App Gallery")
            builder.setTitle(R.string.choose_account)
                .setItems(choices) { _, which ->
                    val localActivityOfInterest = onboardContainerWeakRef.get() ?: return@setItems
                    // Index 0 is "Google Play" and maps to "gms"; index 1, "Huawei App Gallery",
                    // maps to "hms".
                    if (which != 0) PlatformServices.setPlatformAccount(localActivityOfInterest.application, "hms")
                    else PlatformServices.setPlatformAccount(localActivityOfInterest.application, "gms")
                    localActivityOfInterest.checkSignedInAccount()
                }
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    /**
     * The account is saved before checkSignedInAccount runs, so the host sees the new choice when
     * it checks.
     */
    private fun applyAccount(account: String) {
        onboardContainerWeakRef.get()?.let {
            PlatformServices.setPlatformAccount(it.application, account)
            it.checkSignedInAccount()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
