/*
 * Lets the user ask for a password reset link by email. Submitting checks the address locally,
 * hides the button, shows the spinner and passes the address to CareeUserManager with this
 * activity as the ForgotPasswordCallback. The two callback methods end the request by hiding the
 * spinner and showing either the success text or an error. The error path also restores the
 * button. onCreate must inject and bind the views before any click or callback touches the
 * lateinit fields.
 */
package com.ralnetra.android.babycam.app.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ralnetra.accountsdk.CareeUserManager
import com.ralnetra.accountsdk.callback.ForgotPasswordCallback
import com.ralnetra.android.babycam.BabyCamApplication
import com.ralnetra.android.babycam.R
import com.ralnetra.android.babycam.base.BaseActivity
import com.ralnetra.android.util.ValidatorUtils

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class ForgottenPasswordActivity: BaseActivity(), ForgotPasswordCallback {

    override fun getOpenEventName() = "forgotten-password"

    @BindView(R.id.toolbar)
    lateinit var mToolbar : Toolbar

    @Inject
    lateinit var careeUserManager: CareeUserManager

    @BindView(R.id.forgotten_password_spinner)
    lateinit var progressBar: View

    @BindView(R.id.forgotten_password_submit_btn)
    lateinit var submitButton: Button

    @BindView(R.id.forgotten_password_email_input)
    lateinit var emailInput: EditText

    @BindView(R.id.forgotten_password_error_message)
    lateinit var errorMessage: TextView

    @BindView(R.id.forgotten_password_success_message)
    lateinit var successMessage: TextView

    companion object {

        @JvmStatic
        fun start(context: Context) = context.startActivity(
                Intent(context, ForgottenPasswordActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgotten_password)
        // Injection and ButterKnife.bind come after setContentView because the bound views are
        // looked up by id in the inflated layout. Without that order, the first access to a view
        // field throws UninitializedPropertyAccessException.
        BabyCamApplication.get(this).component.inject(this)
        ButterKnife.bind(this)

        setSupportActionBar(mToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The submit button stays hidden on success, so the screen cannot send another request.
     */
    override fun onForgottenPasswordLinkSent() {
        progressBar.visibility = View.GONE
        successMessage.visibility = View.VISIBLE
    }

    /**
     * The Throwable is not shown to the user. A fixed message replaces any earlier text, and the
     * button reappears so the user can retry.
     */
    override fun onForgottenPasswordRetrievalFailed(error: Throwable) {
        progressBar.visibility = View.GONE
        errorMessage.text = getText(R.string.forgotten_password_error_message)
        errorMessage.visibility = View.VISIBLE
        submitButton.visibility = View.VISIBLE
    }


    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            // The toolbar's up arrow just closes this screen. It returns to whatever launched it,
            // not a declared parent.
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    @OnClick(R.id.forgotten_password_submit_btn)
    internal fun onSubmitButtonClick() {
        val email = emailInput.text.toString()

        // An invalid address shows its message and returns before the spinner or the request. A
        // valid one clears any error left from an earlier attempt.
        if (!ValidatorUtils.isEmailValid(email)) {
            errorMessage.text = getText(R.string.forgotten_password_invalid_email)
            errorMessage.visibility = View.VISIBLE
            return
        } else {
            errorMessage.visibility = View.GONE
        }

        // Hiding the button while the request is in flight blocks duplicate submissions until a
        // callback arrives.
        progressBar.visibility = View.VISIBLE
        submitButton.visibility = View.GONE

        careeUserManager.requestForgotPasswordLink(email, this)
    }

}
