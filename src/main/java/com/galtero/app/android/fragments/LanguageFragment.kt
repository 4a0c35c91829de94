/*
 * Lets the user pick the app's display language from a spinner during onboarding. onCreateView
 * fills the spinner, reads the current language from Lingver, saves it and preselects it. Each
 * selection then saves the new code and applies it as the locale at once. The button confirms the
 * choice, marks the step done and advances the container, which is held through a weak reference
 * set in onStart and cleared in onDestroy.
 */
package com.galtero.app.android.fragments

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.binding.BaseSpinnerBinding
import com.galtero.app.android.activities.OnboardContainer
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.PlatformServices
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.app.android.utilities.UserFlag
import com.galtero.app.preview.R
import com.yariksoffice.lingver.Lingver
import java.lang.ref.WeakReference

class LanguageFragment: Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    private lateinit var onboardContainerWeakRef: WeakReference<OnboardContainer>
    /**
     * Holds language codes from R.array.app_lang. A spinner position indexes this array, so it
     * must line up entry by entry with R.array.language_choices, which the spinner displays.
     */
    private lateinit var appLangChoiceArray: Array<String>
    /**
     * The language to confirm; it is set in onCreateView and replaced on each selection.
     */
    private lateinit var chosen: String

    override fun onClick(v: View?) {
        onboardContainerWeakRef.get()?.let { container ->
            AppPreferences.setStringPref(container, UserDataKey.DISPLAY_LANGUAGE, chosen)
            AppPreferences.setBooleanPref(container, UserFlag.CHOSE_LANGUAGE, true)
            container.routeToNextScreen()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        appLangChoiceArray = resources.getStringArray(R.array.app_lang)
        var idx = 0
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.language_check, container, false)
        (binding as BaseSpinnerBinding).let {
            val spinner = it.spinner
            context?.let {ctx ->
                // Create an ArrayAdapter using the string array and a default spinner layout.
                ArrayAdapter.createFromResource(
                    ctx,
                    R.array.language_choices,
                    android.R.layout.simple_spinner_item
                ).also { adapter ->
                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice)
                    // Apply the adapter to the spinner.
                    spinner.adapter = adapter
                }
            }
            // Until the user makes a selection, the current Lingver language is what confirming
            // would save.
            chosen = Lingver.getInstance().getLanguage()
            // Save display lang to prefs
            val app = context?.applicationContext as Application
            PlatformServices.putStringPref(app, UserDataKey.DISPLAY_LANGUAGE.name, chosen)
            // Preselect the current language, or the first entry if it is not listed
            for (i in appLangChoiceArray.indices) {
                // Example: with app_lang [en, de, fr] and current language fr, idx becomes 2 and
                // the prompt shows fr.
                if (chosen == appLangChoiceArray[i]) {
                    spinner.prompt = chosen
                    idx = i
                    break
                }
            }
            spinner.setSelection(idx)
            // The listener is attached only after the preselection has been made.
            spinner.onItemSelectedListener = this

            it.button.setOnClickListener(this)
            return binding.root
        }
    }

    override fun onDestroy() {
        onboardContainerWeakRef.clear()
        super.onDestroy()
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        // user changed the language of preference
        val selectedLanguage = appLangChoiceArray[pos]
        // Updated so that a later tap on the button saves this pick.
        chosen = selectedLanguage
        // Save display lang to prefs
        val app = context?.applicationContext as Application
        PlatformServices.putStringPref(app, UserDataKey.DISPLAY_LANGUAGE.name, selectedLanguage)
        // Apply the selected language, keeping the current country
        Lingver.getInstance().setLocale(context!!, selectedLanguage, Lingver.getInstance().getLocale().country)
    }

    /**
     * Nothing is done when the selection clears, so chosen keeps its last value.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    override fun onStart() {
        super.onStart()
        onboardContainerWeakRef = WeakReference(activity as OnboardContainer)
    }
}
