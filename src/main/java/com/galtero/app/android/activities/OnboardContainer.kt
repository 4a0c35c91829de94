/*
 * Runs the onboarding flow: routeToNextScreen reads stored flags, permissions and the platform
 * account, then shows the first unmet step's fragment through showScreen, or opens MainContainer
 * once every step is met. Sign-in uses Firebase UI when Google services are present and Huawei ID
 * otherwise. Results come back through task listeners, onActivityResult (1004 for Firebase UI,
 * 1002 for Huawei) and onRequestPermissionsResult, and each of these calls routeToNextScreen
 * again. The Lottie progress circle follows ProgressState: SUCCESS routes onward once its
 * animation ends, and FAIL is published on progressSubject. platformAnalytics must be set in
 * onCreate before the first showScreen call.
 */
package com.galtero.app.android.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.animation.createFadeTransition
import app.animation.fadeView
import com.airbnb.lottie.LottieDrawable
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.IdpResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.hwid.HuaweiIdAuthManager
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.galtero.app.android.application.MkApplication
import com.galtero.app.android.fragments.AccountChoiceFragment
import com.galtero.app.android.fragments.AlphaFragment
import com.galtero.app.android.fragments.CheckAuthFragment
import com.galtero.app.android.fragments.DefaultAssistantFragment
import com.galtero.app.android.fragments.GuideFragment
import com.galtero.app.android.fragments.LanguageFragment
import com.galtero.app.android.fragments.LocationRequestFragment
import com.galtero.app.android.fragments.MicRejectionFragment
import com.galtero.app.android.fragments.MicRequestFragment
import com.galtero.app.android.fragments.PrivacyFragment
import com.galtero.app.android.fragments.PushPermissionFragment
import com.galtero.app.android.fragments.TutorialVideoFragment
import com.galtero.app.android.fragments.ZipRequestFragment
import com.galtero.app.android.hms.handleSignInResult
import com.galtero.app.android.utilities.AdvertisingIdFetcher
import com.galtero.app.android.utilities.AnalyticsFacade
import com.galtero.app.android.utilities.AnalyticsTracker
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.DeviceUtils
import com.galtero.app.android.utilities.FirebaseAnalyticsTracker
import com.galtero.app.android.utilities.HmsAnalyticsTracker
import com.galtero.app.android.utilities.PlatformServices
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.app.android.utilities.UserFlag
import com.galtero.app.android.utilities.awaitFrame
import com.galtero.app.android.utilities.hasPermission
import com.galtero.app.android.utilities.tagFor
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hosts every onboarding step as a fragment in one frame. No current step is stored; each call to
 * routeToNextScreen works out the step again from preferences, permissions and sign-in state.
 */
class OnboardContainer : AppCompatActivity() {
    /**
     * The frame that each step fragment replaces, so only one step fragment is in it at a time.
     */
    private val containerFrameId = com.galtero.app.preview.R.id.activity_onboarding_container_frame
    /**
     * Assigned only in startHuaweiSignIn; being lateinit, it throws if read before that call.
     */
    private lateinit var authParams: HuaweiIdAuthParams
    /**
     * Assigned in onCreate only when GMS or HMS is reported available. showScreen reads it on
     * every call, so it must be set before the first step is shown.
     */
    private lateinit var platformAnalytics : AnalyticsTracker
    /**
     * Calls findViewById on every access, so it only resolves after setContentView in onCreate.
     */
    private val onboardingLottieProcessCircle get() = findViewById<LottieAnimationView>(com.galtero.app.preview.R.id.onboardingLottieProcessCircle)

    /**
     * popBackStack is asynchronous and does not lower backStackEntryCount right away, so the loop
     * counts down a copy of the starting count and queues one pop per entry. Every showScreen call
     * in this class passes addToBackStack false.
     */
    private fun clearBackStack() {
        var backStackDepth =  supportFragmentManager.backStackEntryCount
        while (backStackDepth > 0) {
            supportFragmentManager.popBackStack()
            backStackDepth--
        }
    }


    //region sign in (Google) region
    fun checkSignedInAccount() {
        // Skips sign-in when the stored platform user already has a jwt. Otherwise the stored
        // preference ("gms" or "hms") picks the provider, and with neither stored, whichever
        // service is installed is used, GMS first. Branches that can sign in end in
        // routeToNextScreen through their callbacks.
        Log.i(tagFor(this), "Sign in user")
        val prefAccount = PlatformServices.getPlatformAccount(application)
        Log.i(tagFor(this), "sign in user platpref = " + prefAccount)

        val platformUser = PlatformServices.getPlatformUser(this.applicationContext, prefAccount)
        if (platformUser?.jwt != null) {
            Log.i(tagFor(this), "found token for account")
            routeToNextScreen()
            return
        }
        // A "gms" preference falls back to Huawei silent sign-in when only HMS is installed. With
        // neither service, only a toast is shown and nothing routes onward from here.
        if (prefAccount == "gms") {
            if (PlatformServices.isGmsAvailable(this.applicationContext))
                    signInWithGoogle()
            else if (PlatformServices.isHmsAvailable(this.applicationContext))
                signInSilentHuawei()
            else {
                DeviceUtils.showToast(this.applicationContext, "Google Account preference but no GMS installed")
            }

        }else if (prefAccount == "hms") {
            if (PlatformServices.isHmsAvailable(this.applicationContext)) {
                // The no-argument Handler binds to the calling thread's Looper, so the Runnable
                // runs on that thread after 500 ms.
                val signInHandler = Handler()
                signInHandler.postDelayed(object : Runnable {
                    override fun run() {
                        signInSilentHuawei()

                        // The instance is not kept, so any work it does has to start in its
                        // constructor.
                        AdvertisingIdFetcher(this@OnboardContainer.applicationContext)
                    }
                }, 500)
            }
            else {
                DeviceUtils.showToast(this.applicationContext, "Huawei Account preference but no HMS installed")
            }

        }else if (PlatformServices.isGmsAvailable(this.applicationContext)) {
            signInWithGoogle()
        }else if (PlatformServices.isHmsAvailable(this.applicationContext)) {
            val signInHandler = Handler()
            signInHandler.postDelayed(object : Runnable {
                override fun run() {
                    signInSilentHuawei()
                }
            }, 500)
        }
    }

    /**
     * Tries a silent Huawei sign-in with the default parameters. On success it stores the
     * AuthHuaweiId on MkApplication and routes onward. On failure, only an ApiException opens the
     * interactive sign-in (request 1002); any other exception is just logged and the flow stays
     * where it is.
     */
    private fun signInSilentHuawei() {
        val mAuthManager = HuaweiIdAuthManager.getService(
            this,
            HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM).createParams()
        )
        val task = mAuthManager.silentSignIn()


        task.addOnSuccessListener( object: OnSuccessListener<AuthHuaweiId> {
            override fun onSuccess(huaweiId: AuthHuaweiId) {
              Log.i("HMS SIGN IN", "silentSignIn success")
                AnalyticsFacade.trackEvent("HMS_SILENT");

                MkApplication.huaweiUser = huaweiId

                routeToNextScreen()

            } })


        task.addOnFailureListener(object: OnFailureListener {
            override fun onFailure(e: Exception) {


                Log.i(tagFor(this@OnboardContainer), "Login HMS Failed")

                // Only ApiException leads to interactive sign-in; other failures end here.
                if (e is ApiException) {
                    Log.e(tagFor(this@OnboardContainer), "huawei login failure", e)
                    startHuaweiSignIn()
                }
            }
        })
    }


    /**
     * With no current Firebase user it opens the Firebase UI. Otherwise it refreshes the ID token,
     * stores the user and token on MkApplication and routes onward, and if the refresh fails it
     * falls back to the full sign-in UI.
     */
    private fun signInWithGoogle() {
        Log.i(tagFor(this), "Sign in with google")
        val mAuth = FirebaseAuth.getInstance()
        var firebaseUser = mAuth.currentUser
        if (firebaseUser == null) {
            startFirebaseAuthUi()
        } else {
            val mAuth = FirebaseAuth.getInstance()
            firebaseUser = mAuth.currentUser;
            MkApplication.firebaseUser = firebaseUser
            // Passing true forces a fresh token from Firebase instead of the cached one.
            val firebaseTokenT = firebaseUser?.getIdToken(true)
            firebaseTokenT?.addOnCompleteListener(object : OnCompleteListener<GetTokenResult> {
                override fun onComplete(task: Task<GetTokenResult>) {
                    if (task.isSuccessful) {
                        val idTokenResult = task.result
                        // task.result can be null, in which case loginToken is set to null but
                        // routing still continues.
                        MkApplication.loginToken = idTokenResult?.token
                        routeToNextScreen()
                    } else {
                        startFirebaseAuthUi()
                    }
                }
            })
        }
    }


    /**
     * Builds the Firebase UI sign-in intent with five providers, including anonymous sign-in. The
     * result returns to onActivityResult under request code 1004.
     */
    private fun startFirebaseAuthUi() {
        Log.i(tagFor(this), "Sign in with google Start Activity")

              val providers = arrayListOf(
                AuthUI.IdpConfig.EmailBuilder().build(),
                AuthUI.IdpConfig.GoogleBuilder().build(),
                AuthUI.IdpConfig.PhoneBuilder().build(),
                AuthUI.IdpConfig.AnonymousBuilder().build(),
                AuthUI.IdpConfig.AppleBuilder().build(),)

        val loginLayoutBuilder = AuthUI.getInstance().createSignInIntentBuilder()
        loginLayoutBuilder.setAvailableProviders(providers)
        loginLayoutBuilder.setTheme(com.galtero.app.preview.R.style.LoginTheme)
        loginLayoutBuilder.setLogo(com.galtero.app.preview.R.mipmap.app_icon)
        loginLayoutBuilder.setPrivacyPolicyUrl("https://company.example/privacy")
        // 1004 must match the request code that onActivityResult checks for the Firebase result.
        startActivityForResult(loginLayoutBuilder.build(), 1004)

    }


    /**
     * Opens the interactive Huawei ID screen, asking for both an ID token and an access token. The
     * result returns to onActivityResult under 1002. If getService returns null nothing is
     * launched and the flow waits.
     */
    private fun startHuaweiSignIn() {
        Log.d(tagFor(this), "Showing Huawei Activity")

        authParams = HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setIdToken()
            .setAccessToken()
            .createParams();

        val service = HuaweiIdAuthManager.getService(this, authParams)
        if (service != null) {
            // onRequestPermissionsResult also uses 1002, but the two callbacks are separate, so
            // the codes do not clash.
            startActivityForResult(service.getSignInIntent(), 1002)
        }

    }

    //endregion


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so anything created during it, such as restored fragments,
        // can already use the metrics.
        DeviceUtils.initScreenMetrics(this)
        super.onCreate(savedInstanceState)


        setContentView(com.galtero.app.preview.R.layout.onboarding_container)
        val mainHandler = Handler(Looper.getMainLooper())

        // Frame 1 is the loop start that setProgressBarAnimationStatus relies on; LOADING loops
        // from here to frame 15.
        onboardingLottieProcessCircle.setMinFrame(1);
        val circleloader = onboardingLottieProcessCircle;
        circleloader.setSpeed(0.75f);


        // Firebase is initialised only when GMS is present. HMS is used only when GMS is absent,
        // even if both are installed.
        if (PlatformServices.isGmsAvailable(this.applicationContext)) {
            Log.i(tagFor(this), "GMS Available")
            FirebaseApp.initializeApp(this);
            platformAnalytics = FirebaseAnalyticsTracker(this)
        }else  if (PlatformServices.isHmsAvailable(this.applicationContext)){
            platformAnalytics = HmsAnalyticsTracker(this)
        }

        val unique_id_prefs = this.getSharedPreferences("PREF_UNIQUE_ID_V4", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the key is gone before routing reads this same
        // preference file.
        unique_id_prefs.edit().remove("PREF_AD_ID").commit()


            // Every launch works out the step again from stored state, so a user who has finished
            // onboarding goes straight through to MainContainer.
            routeToNextScreen()
    }


    /**
     * Codes 3001 and 2001 only re-route. 1004 carries the Firebase UI result and 1002 the Huawei
     * sign-in result. Both the success and failure branches call routeToNextScreen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 3001 || requestCode == 2001) {
            routeToNextScreen()
        }
        if (requestCode == 1004) {
            Log.i(tagFor(this), "firebase request result")
            val response = IdpResponse.fromResultIntent(data)
            if (resultCode == Activity.RESULT_OK) {
                // Successfully signed in
                val mAuth = FirebaseAuth.getInstance()
                MkApplication.firebaseUser = mAuth.currentUser;
                // The token listener runs later; the routeToNextScreen call below does not wait
                // for it, so loginToken may still be unset when the next step is chosen.
                val firebaseTokenT = MkApplication.firebaseUser?.getIdToken(true)
                firebaseTokenT?.addOnCompleteListener(object : OnCompleteListener<GetTokenResult> {
                    override fun onComplete(task: Task<GetTokenResult>) {
                        if (task.isSuccessful) {
                            val idTokenResult = task.result
                            MkApplication.loginToken = idTokenResult?.token
                        } else {
                            DeviceUtils.showToast(this@OnboardContainer, "There has been an error logging in.")
                        }
                    }
                })
                Log.d(tagFor(this), MkApplication.firebaseUser?.uid)
            } else {
                DeviceUtils.showToast(this, "There has been an error logging in. " + response?.error?.errorCode)
                // Sign in failed. If response is null the user canceled the sign-in flow using the back button.
            }
            routeToNextScreen()
        }

        if (requestCode == 1002) {
            Log.i(tagFor(this), "HMS request result")
            // On success, HAS_LOGGED_IN_HMS is saved before routing. On failure it tracks an event
            // and shows a toast, then routes anyway.
            val loginSuccess = handleSignInResult(data, this)
            if (loginSuccess) {
                AppPreferences.setBooleanPref(this, UserFlag.HAS_LOGGED_IN_HMS, true);
                routeToNextScreen()
            }else{
                AnalyticsFacade.trackEvent("LOGIN FAIL");

                DeviceUtils.showToast(this,"Login Failed ", Toast.LENGTH_LONG)
                routeToNextScreen()
            }


        }

    }


    /**
     * One value per step fragment. Its name is also sent as the analytics event in showScreen. The
     * order in which steps are shown comes from routeToNextScreen, not from the order of
     * declaration here.
     */
    enum class ScreenStep {
        MIC_CHECK,
        MIC_REJECTION,
        LOC_REQUEST,
        ZIP_REQUEST,
        GUIDE,
        TUTORIAL_VIDEO,
        ALPHA_FRAGMENT,
        PUSH_NOTIFY,
        ACCOUNT_CHOICE,
        CHECK_AUTH,
        PRIVACY,
        LANG_CHECK,
        DEFAULT_ASSISTANT,
    }

    /**
     * Shows the first onboarding screen whose requirement is not yet met,
     * or opens the main screen once all of them are.
     */
    fun routeToNextScreen() {
        var s = getApplicationContext().getSharedPreferences("PREF_UNIQUE_ID_V4", Context.MODE_PRIVATE);
        var ad_id = s.getString("PREF_UNIQUE_ID_V4", null);
        val accountTypePref =
            PlatformServices.getPlatformAccount(this.application)
        Log.w(tagFor(this), "account pref = ${accountTypePref}")

        // The privacy, tutorial and alpha flags are read straight from this file, keyed by the
        // flag's enum text; the other flags go through AppPreferences.
        val sharedPreferences = application.getSharedPreferences("User_Data", Context.MODE_PRIVATE)
        // Checks run in a fixed order and the first unmet one wins: language, mic disclaimer, mic
        // permission, push, location disclaimer, location or zip, guide, account choice, sign-in,
        // privacy, tutorial, alpha, then default assistant. For example, a user who chose a
        // language and saw the mic disclaimer but lacks RECORD_AUDIO gets MIC_REJECTION whatever
        // the later flags say.
        if (AppPreferences.getStringPref(this,
                UserDataKey.DISPLAY_LANGUAGE
            ) == null ||
            !AppPreferences.getBooleanPref(this,
                UserFlag.CHOSE_LANGUAGE
            )) {
            showScreen(ScreenStep.LANG_CHECK, false)
        }
        else {
            if (!AppPreferences.getBooleanPref(this,
                    UserFlag.HAS_SEEN_MIC_DISCLAIMER
                )) {
                showScreen(ScreenStep.MIC_CHECK, false)
            }
            else {
                if (!hasPermission(this,
                        Manifest.permission.RECORD_AUDIO
                    )) {
                    showScreen(ScreenStep.MIC_REJECTION, false)
                }
                else {
                    if (!AppPreferences.getBooleanPref(this,
                            UserFlag.HAS_SEEN_PUSH
                        )) {
                        showScreen(ScreenStep.PUSH_NOTIFY, false)
                    }
                    else {
                        if (!AppPreferences.getBooleanPref(this,
                                UserFlag.HAS_SEEN_LOC_DISCLAIMER
                            )) {
                            showScreen(ScreenStep.LOC_REQUEST, false)
                        } else {
                            // Location permission is optional if a zip code is stored. With no
                            // permission and a null or empty zip, ZIP_REQUEST is shown and the
                            // return stops the checks. With no permission but zip "10001", the
                            // flow goes on to the guide check.
                            if (!hasPermission(this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )) {
                                val zipCode = AppPreferences.getStringPref(this,
                                    UserDataKey.ZIP_CODE
                                )
                                if (zipCode == null || zipCode.isEmpty()) {
                                    showScreen(ScreenStep.ZIP_REQUEST, false)
                                    return
                                }
                            }

                            if (!AppPreferences.getBooleanPref(this,
                                    UserFlag.HAS_SEEN_GUIDE
                                )) {
                                showScreen(ScreenStep.GUIDE, false)
                            }
                            else {
                                // The account choice is offered only when no preference is stored
                                // and both services are installed; with one service the flow goes
                                // straight to the sign-in check.
                                if (accountTypePref == "" && PlatformServices.isGmsAvailable(this.applicationContext) && PlatformServices.isHmsAvailable(this.applicationContext) ) {
                                    showScreen(ScreenStep.ACCOUNT_CHOICE, false)
                                }else if (PlatformServices.getPlatformUser(this.applicationContext ,accountTypePref) == null ) {
                                    // Shows CHECK_AUTH first, then starts sign-in. The sign-in
                                    // callbacks call routeToNextScreen again, which replaces this
                                    // fragment.
                                    showScreen(ScreenStep.CHECK_AUTH, false)
                                    checkSignedInAccount()
                                }else if (!sharedPreferences.getBoolean(UserFlag.HAS_SEEN_PRIVACY.name, false) ) {
                                    Log.i(tagFor(this), "Privacy Fragment")
                                    showScreen(ScreenStep.PRIVACY, false)
                                }else if (!sharedPreferences.getBoolean(UserFlag.HAS_SEEN_TUTORIAL_VIDEO.toString(), false) ) {
                                    Log.i(tagFor(this), "< Tutorial Fragment >")
                                    showScreen(ScreenStep.TUTORIAL_VIDEO, false)
                                }else if (!sharedPreferences.getBoolean(UserFlag.HAS_SEEN_ALPHA.toString(), false) ) {
                                    Log.i(tagFor(this), "< ALPHA Fragment >")
                                    showScreen(ScreenStep.ALPHA_FRAGMENT, false)
                                }else if (!AppPreferences.isAssistantCheckRecent(applicationContext)){
                                    showScreen(ScreenStep.DEFAULT_ASSISTANT, false)
                                }
                                else {
                                    Log.i(tagFor(this), "< Send to Main >")
                                    val intent = Intent(this, MainContainer::class.java)
                                    startActivity(intent)
                                    // finish removes onboarding from the task.
                                    // overridePendingTransition, called right after, applies the
                                    // fade animations to this switch.
                                    finish()
                                    overridePendingTransition(com.galtero.app.preview.R.anim.fade_in, com.galtero.app.preview.R.anim.fade_out)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * States for the progress circle. Only FAIL is ever sent through progressSubject.
     */
    enum class ProgressState {
        GONE,
        LOADING,
        FAIL,
        SUCCESS,
    }

    /**
     * A PublishSubject gives subscribers only the states sent after they subscribe, so a FAIL sent
     * before subscribing is not replayed.
     */
    private val progressSubject by lazy { PublishSubject.create<ProgressState>() }
    val progressState get() = progressSubject

    /**
     * Logs the step, builds a new fragment, gives it 300 ms fade transitions and replaces the
     * frame's content. MIC_REJECTION and LOC_REQUEST clear the back stack first.
     */
    private fun showScreen(step: ScreenStep, addToBackStack : Boolean) {
        val transaction = supportFragmentManager.beginTransaction()

        platformAnalytics.logEvent(step.name);

        val fragment = when(step) {
            ScreenStep.LANG_CHECK -> LanguageFragment()
            ScreenStep.MIC_CHECK -> MicRequestFragment()
            ScreenStep.MIC_REJECTION -> {
                // The pops are queued before this transaction is committed, so they run before the
                // replace.
                clearBackStack()
                MicRejectionFragment()
            }
            ScreenStep.LOC_REQUEST -> {
                clearBackStack()
                LocationRequestFragment()
            }
            ScreenStep.ZIP_REQUEST -> ZipRequestFragment()
            ScreenStep.ACCOUNT_CHOICE ->  AccountChoiceFragment()
            ScreenStep.CHECK_AUTH ->  CheckAuthFragment()
            ScreenStep.PRIVACY ->  PrivacyFragment()
            ScreenStep.TUTORIAL_VIDEO -> TutorialVideoFragment()
            ScreenStep.ALPHA_FRAGMENT -> AlphaFragment()
            ScreenStep.PUSH_NOTIFY -> PushPermissionFragment()
            ScreenStep.GUIDE ->  GuideFragment()
            ScreenStep.DEFAULT_ASSISTANT -> DefaultAssistantFragment()
        }
        if (addToBackStack)
        {
            transaction.addToBackStack(null)
        }

        fragment.enterTransition = createFadeTransition(
            fadeType = Fade.IN,
            duration = 300)
        fragment.exitTransition = createFadeTransition(
            fadeType = Fade.OUT,
            duration = 300)

        transaction.replace(containerFrameId, fragment)

        // commit() schedules the transaction instead of running it now. Committing after the
        // activity state has been saved throws IllegalStateException.
        transaction.commit()
    }

    /**
     * GONE hides the circle. LOADING loops frames 1–15. FAIL plays on to frame 40, waits for frame
     * 39, then pauses, fades out and publishes FAIL. SUCCESS plays on to 65, jumps from 15 to 41,
     * and routes onward once frame 64 is reached.
     */
    fun setProgressBarAnimationStatus(state: ProgressState) {
        when (state) {
            ProgressState.GONE -> onboardingLottieProcessCircle.visibility =
                View.GONE
            ProgressState.LOADING -> {
                onboardingLottieProcessCircle.apply {
                    visibility = View.VISIBLE
                    setMaxFrame(15)
                    // Playback stays looping between min frame 1 and max frame 15 until FAIL or
                    // SUCCESS sets repeatCount to 0.
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
            ProgressState.FAIL -> {
                onboardingLottieProcessCircle.setMaxFrame(40)
                onboardingLottieProcessCircle.repeatCount = 0
                // The coroutine waits off the main thread. The view calls go back to the UI thread
                // through post.
                val scope = CoroutineScope(Dispatchers.Default)
                scope.launch {
                    // suspends until the animation reaches the given frame
                    onboardingLottieProcessCircle.awaitFrame(39) { onboardingLottieProcessCircle.addAnimatorUpdateListener(it) }
                    onboardingLottieProcessCircle.post {
                        onboardingLottieProcessCircle.pauseAnimation()
                        onboardingLottieProcessCircle.fadeView(
                            fadeIn = false,
                            oneShot = true
                        )
                        progressSubject.onNext(state)
                    }
                }
            }
            ProgressState.SUCCESS -> {
                onboardingLottieProcessCircle.setMaxFrame(65)
                onboardingLottieProcessCircle.repeatCount = 0
                val scope = CoroutineScope(Dispatchers.Default)
                scope.launch {
                    // Example: coming from LOADING, the max rises to 65 and looping stops. When
                    // frame 15 is reached, playback jumps to 41, skipping frames 16–40 that FAIL
                    // plays through, and then runs on to 64.
                    onboardingLottieProcessCircle.awaitFrame(15) { onboardingLottieProcessCircle.addAnimatorUpdateListener(it) }
                    CoroutineScope(Dispatchers.Main).launch {
                        // View changes must run on the main thread. The wait for frame 64 below
                        // starts without waiting for this launch to finish.
                        onboardingLottieProcessCircle.setFrame(41)
                    }
                    onboardingLottieProcessCircle.awaitFrame(64) { onboardingLottieProcessCircle.addAnimatorUpdateListener(it) }
                    CoroutineScope(Dispatchers.Main).launch {
                        // Routing commits fragment transactions, so it is sent back to the main
                        // thread.
                        routeToNextScreen()
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only request codes 1001 and 1002 are handled. If either is granted, the flow routes onward.
     * If denied, 1001 shows MIC_REJECTION and 1002 shows ZIP_REQUEST. A cancelled request arrives
     * with empty arrays and is ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // If request is cancelled, the result arrays are empty.
        if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            // Only the first entry is examined, so a request for several permissions is decided by
            // its first result.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 1002 || requestCode == 1001)
                    routeToNextScreen()
            }
            else {
                if (requestCode == 1001) {
                    showScreen(ScreenStep.MIC_REJECTION, false)
                } else if (requestCode == 1002) {
                    showScreen(ScreenStep.ZIP_REQUEST, false)
                }
            }
        }
    }
}
