/*
 * Lets the user request the same password link, from a screen whose email field can be prefilled
 * by whoever starts it. The start method puts the address into the intent. onCreate copies it into
 * the field after binding, and submitting follows the same path as the forgotten-password screen.
 * Local validation comes first, then the spinner replaces the button and the request goes to
 * CareeUserManager. The two ForgotPasswordCallback methods end the flow with a success or error
 * message.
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

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class SetPasswordActivity: BaseActivity(), ForgotPasswordCallback {

    override fun getOpenEventName() = "set-password"

    @BindView(R.id.toolbar)
    lateinit var mToolbar : Toolbar

    @Inject
    lateinit var careeUserManager: CareeUserManager

    @BindView(R.id.set_password_spinner)
    lateinit var progressBar: View

    @BindView(R.id.set_password_submit_btn)
    lateinit var submitButton: Button

    @BindView(R.id.set_password_email_input)
    lateinit var emailInput: EditText

    @BindView(R.id.set_password_error_message)
    lateinit var errorMessage: TextView

    @BindView(R.id.set_password_success_message)
    lateinit var successMessage: TextView

    companion object {
        /**
         * This is the intent key shared by start and onCreate for the prefilled address.
         */
        const val EXTRA_EMAIL: String = "email"
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, email: String = "") {
            val intent = Intent(context, SetPasswordActivity::class.java)
            intent.putExtra(EXTRA_EMAIL, email)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_password)
        BabyCamApplication.get(this).component.inject(this)
        ButterKnife.bind(this)

        // The lookup runs after ButterKnife.bind so emailInput exists. When the extras lack the
        // key, getString's default leaves the field empty. When the intent has no extras at all,
        // the field is left untouched.
        intent.extras?.let {
            emailInput.setText(it.getString(EXTRA_EMAIL, ""))
        }

        setSupportActionBar(mToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onForgottenPasswordLinkSent() {
        progressBar.visibility = View.GONE
        successMessage.visibility = View.VISIBLE
    }

    /**
     * On failure, the fixed error text replaces the invalid-email text and the button returns for
     * a retry. On success, the button stays hidden.
     */
    override fun onForgottenPasswordRetrievalFailed(error: Throwable) {
        progressBar.visibility = View.GONE
        errorMessage.text = getText(R.string.forgotten_password_error_message)
        errorMessage.visibility = View.VISIBLE
        submitButton.visibility = View.VISIBLE
    }


    /**
     * The up arrow finishes this activity. Other menu items fall through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    @OnClick(R.id.set_password_submit_btn)
    internal fun onSubmitButtonClick() {
        val email = emailInput.text.toString()

        // A prefilled address is checked here like a typed one. For example, an empty extra fails
        // validation and shows the invalid-email message.
        if (!ValidatorUtils.isEmailValid(email)) {
            errorMessage.text = getText(R.string.forgotten_password_invalid_email)
            errorMessage.visibility = View.VISIBLE
            return
        } else {
            errorMessage.visibility = View.GONE
        }

        // The button stays hidden until onForgottenPasswordRetrievalFailed shows it again, which
        // prevents a second request while one is pending.
        progressBar.visibility = View.VISIBLE
        submitButton.visibility = View.GONE

        careeUserManager.requestForgotPasswordLink(email, this)
    }

}
