/*
 * Shows a sign-in screen with one Google button that starts the FirebaseUI sign-in flow, and sends
 * the user on to MainActivity once a Firebase user exists. Control arrives two ways: onStart skips
 * the screen when a user is already signed in, and a tap on the button launches the sign-in intent
 * through signInLauncher, whose result comes back to onSignInResult. The signingIn state is set by
 * the click handler and cleared by the failure branch of onSignInResult, and Compose draws the
 * spinner from it. On success the activity finishes, so it is not left under MainActivity on the
 * back stack.
 */
package com.braderio.voicegpt.ui.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.firebase.auth.FirebaseAuth
import com.braderio.voicegpt.R
import com.braderio.voicegpt.ui.home.MainActivity
import app.ui.settings.AppTheme.Theme as VoiceGPTTheme
import app.ui.settings.AppColors.palette5

class FirebaseUIActivity : AppCompatActivity()
{
	/**
	 * The launcher is created as a property initializer, during construction, because
	 * registerForActivityResult must be called before the activity reaches STARTED; registering it
	 * inside the click handler would throw.
	 */
	private val signInLauncher =
		registerForActivityResult (FirebaseAuthUIActivityResultContract ())
		{
			res -> onSignInResult (res)
		}

	// Whether the sign-in flow has been launched
	private val signingIn = mutableStateOf (false)

	override fun onCreate (savedInstanceState: Bundle?)
	{
		super.onCreate (savedInstanceState)
		setContent ()
		{
			VoiceGPTTheme ()
			{
				Surface (
					modifier = Modifier.fillMaxSize (),
					color = MaterialTheme.colors.primary
				)
				{
					Box (
						Modifier
							.fillMaxSize ()
							.background (palette5),
						contentAlignment = Alignment.Center
					)
					{
						Column (
							horizontalAlignment = Alignment.CenterHorizontally,
							content = {
								Box (
									Modifier
										.background (MaterialTheme.colors.primary, RoundedCornerShape (10.dp))
										.clickable {
											// Google is the only provider offered in the sign-in
											// flow.
											val providers = arrayListOf (
												AuthUI.IdpConfig.GoogleBuilder ().build ()
											)
											// A new intent is built on each tap, and Smart Lock is
											// turned off for this flow.
											val signInIntent =
												AuthUI.getInstance ()
													.createSignInIntentBuilder ()
													.setAvailableProviders (providers)
													.setTheme (
														R.style.Theme_SplashScreen
													)
													.setIsSmartLockEnabled (false)
													.build ()
											signInLauncher.launch (signInIntent)
											// This shows the spinner under the button. It is held
											// by this activity, so it returns to false whenever
											// the activity is recreated or the sign-in fails.
											signingIn.value = true
										},
									contentAlignment = Alignment.TopStart
								)
								{
									Row (
										modifier = Modifier,
										horizontalArrangement = Arrangement.Start,
										verticalAlignment = Alignment.CenterVertically
									)
									{
										Image (painterResource (R.mipmap.google_logo), "")
										Text (
											stringResource (R.string.sign_in_with_google),
											modifier = Modifier.padding (
												end = 15.dp
											),
											fontSize = 18.sp,
											color = Color.White
										)
									}
								}
								if (signingIn.value)
								{
									// The spinner is a second child of the Column, so it sits
									// below the button; because signingIn.value is read during
									// composition, Compose redraws this part whenever the flag
									// changes.
									Box (
										Modifier
											.height (50.dp)
											.width (50.dp),
										contentAlignment = Alignment.Center
									)
									{
										CircularProgressIndicator (
											color = MaterialTheme.colors.secondary
										)
									}
								}
							}
						)
					}
				}
			}
		}
	}

	override fun onStart ()
	{
		super.onStart ()
		Log.d("FirebaseUIActivity", "")
		// onStart also runs each time the activity comes back into view, so a user who is already
		// signed in goes straight to MainActivity; finish keeps this screen off the back stack.
		if (FirebaseAuth.getInstance ().currentUser != null)
		{
			val intent = Intent (this, MainActivity::class.java)
			startActivity (intent)
			finish ()
		}
	}

	// Sign in with FirebaseUI:
	private fun onSignInResult (res: FirebaseAuthUIAuthenticationResult)
	{
		// RESULT_OK means FirebaseUI finished signing the user in, so the same hand-off as in
		// onStart follows.
		if (res.resultCode == RESULT_OK)
		{
			val intent = Intent (this, MainActivity::class.java)
			startActivity (intent)
			finish ()
		}
		else
		{
			// Clearing the flag hides the spinner, so the screen again shows only the button for
			// another try.
			signingIn.value = false
			// The toast is declared once and assigned in exactly one of the two branches below.
			val toast: Toast
			// Sign in failed. If response is null the user canceled the
			// sign-in flow using the back button.
			if (res.idpResponse == null)
			{
				// The result code and the null response are written to both the log and a long
				// toast, so a cancel is visible on screen.
				Log.e (
					"FirebaseUIActivity",
					"Sign in canceled by user: ResultCanceled, ${res.resultCode}, response is null, ${res.idpResponse}, next sign-ing blocked. Try again"
				)
				toast = Toast.makeText (
					this,
					"Sign in canceled by user: ResultCanceled, ${res.resultCode}, response is null, ${res.idpResponse}",
					Toast.LENGTH_LONG
				)
				toast.show ()
			}
			else
			{
				// A non-null idpResponse here means FirebaseUI returned a response that was not a
				// success; its text goes into the log and the toast together with the result code.
				Log.e (
					"FirebaseUIActivity",
					"Sign in in error: response  is not null: ${res.resultCode}, ${res.idpResponse}, next sign-ing blocked. Try again"
				)
				toast = Toast.makeText (
					this,
					"Sign in error: ${res.resultCode}, ${res.idpResponse}",
					Toast.LENGTH_LONG
				)
				toast.show ()
			}
		}
	}
}
