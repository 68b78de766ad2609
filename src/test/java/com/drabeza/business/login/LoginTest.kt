/*
 * Walks the sign-in screens end to end against the server: registering, resetting a forgotten
 * password, logging in with it, guest login, and the error lines under each field. It also covers
 * the resend countdown for the verification code, the Google and Facebook buttons, and the terms
 * and privacy links. The private helpers move from the launcher to the e-mail login, type into
 * fields, and wait for an error line or a new toast. The tests check both the screens reached and
 * what the server stored.
 */
package com.drabeza.business.login

import android.app.Activity
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.drabeza.business.R
import com.drabeza.business.bean.params.LoginParams
import com.drabeza.business.checkemail.CheckEmailActivity
import com.drabeza.business.h5.H5Activity
import com.drabeza.business.loginchoice.LoginChoiceActivity
import com.drabeza.business.main.MainActivity
import com.drabeza.business.register.RegisterActivity
import com.drabeza.business.register.RegisterRepository
import com.drabeza.business.resetpassword.ResetPasswordActivity
import com.drabeza.business.sendpassword.SendPasswordActivity
import com.drabeza.core.getWEbHost
import com.drabeza.core.storage.UserMMKV
import com.drabeza.test.AppTest
import com.drabeza.test.tap
import com.facebook.login.LoginManager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

class LoginTest : AppTest() {

    /** Launcher → splash → guide (first start) → login choice. */
    private fun loginChoice(): Activity {
        // The screen after the splash is either the guide or the login choice. The guide is passed
        // through its start button, and either way the result must be the login choice.
        var screen = next(launch())
        if (screen !is LoginChoiceActivity) {
            tap(screen, R.id.btn_start)
            screen = next(screen)
        }
        return screen.also { assertTrue(it is LoginChoiceActivity) }
    }

    /** Login choice → e-mail login. */
    private fun emailLogin(): Activity = loginChoice().let { tap(it, R.id.tv_email); next(it) as LoginActivity }

    private fun tap(a: Activity, id: Int) = tap(a.findViewById<View>(id)!!)

    private fun type(a: Activity, vararg idText: Pair<Int, String>) {
        for ((id, text) in idText) a.findViewById<EditText>(id)!!.setText(text)
    }

    /** Taps [button] and waits for the error line [id] to show [expected]. */
    private fun error(a: Activity, button: Int, id: Int, expected: String) {
        // Hiding the error line first means the wait below can only be met by the error this tap
        // shows, not by one left from an earlier attempt.
        a.findViewById<TextView>(id)!!.visibility = View.GONE
        tap(a, button)
        assertEquals(expected, waitFor { a.findViewById<TextView>(id)!!.takeIf { it.isShown }?.text?.toString() })
    }

    /** The latest toast once more than [count] were shown. */
    private fun toast(count: Int) = waitFor { ShadowToast.getTextOfLatestToast().takeIf { ShadowToast.shownToastCount() > count } }

    /**
     * Registers an account straight through the repository and blocks until it finishes, so a test
     * can start with an existing user without going through the screens.
     */
    private fun register(email: String, password: String) =
        runBlocking { RegisterRepository().register(LoginParams(email, "", password)) }

    @Test
    fun registerLogOutResetThePasswordAndLogInWithIt() {
        val email = "ana@correo.es"
        var login = emailLogin()
        tap(login, R.id.tv_register)
        val register = next(login) as RegisterActivity
        type(register, R.id.ed_email to email, R.id.ed_password to "secreto1", R.id.ed_confirm_password to "secreto1")
        tap(register, R.id.tv_register)
        assertTrue(next(register) is MainActivity)
        // Reaching the main screen closes both the login and the register screens, and the app
        // keeps the token the server gave the new user.
        assertTrue(login.isFinishing && register.isFinishing)
        assertEquals(server.state().userByEmail(email)!!.token, UserMMKV.getUserToken())

        UserMMKV.logOut()
        login = emailLogin()
        type(login, R.id.ed_email to email)
        tap(login, R.id.tv_forget_password)
        val send = next(login) as SendPasswordActivity
        // The forgot-password screen is expected to carry over the e-mail typed on the login
        // screen.
        assertEquals(email, send.findViewById<EditText>(R.id.ed_reset_email)!!.text.toString())
        tap(send, R.id.tv_send_password)
        val check = next(send) as CheckEmailActivity
        assertTrue(texts(check).contains("Hemos enviado un código de verificación a $email"))
        tap(check, R.id.tv_login)
        val reset = next(check) as ResetPasswordActivity
        // The code is read from the server's state, where a user would read it from the mail.
        val code = server.state().captcha(email)!!
        type(reset, R.id.ed_code to code, R.id.ed_password to "nuevo123", R.id.ed_confirm_password to "nuevo123")
        tap(reset, R.id.tv_reset_password)
        assertTrue(next(reset) is MainActivity)
        // The server now stores the new password, which the final login below uses.
        assertEquals("nuevo123", server.state().userByEmail(email)!!.password)

        UserMMKV.logOut()
        login = emailLogin()
        type(login, R.id.ed_email to email, R.id.ed_password to "nuevo123")
        tap(login, R.id.tv_login)
        assertTrue(next(login) is MainActivity)
        assertEquals(server.state().userByEmail(email)!!.token, UserMMKV.getUserToken())
    }

    @Test
    fun aGuestLogsInWithoutAnAccount() {
        val choice = loginChoice()
        tap(choice, R.id.tv_visitor)
        assertTrue(next(choice) is MainActivity)
        assertTrue(choice.isFinishing)
        val guest = server.state().userByToken(UserMMKV.getUserToken())!!
        // The token the app keeps must belong to a visitor user on the server, and the app must
        // also record the login as a guest one.
        assertTrue(guest.visitor && UserMMKV.isGuestLogin())
    }

    @Test
    fun wrongInputIsShownUnderItsField() {
        register("luis@correo.es", "clave123")
        val login = emailLogin()
        // The first two errors come from the app's own checks on the address format and the
        // password length. The server's answers follow.
        type(login, R.id.ed_email to "luis@correo", R.id.ed_password to "clave123")
        error(login, R.id.tv_login, R.id.tv_email_error, login.getString(R.string.app_email_is_incorrect))
        type(login, R.id.ed_email to "luis@correo.es", R.id.ed_password to "123")
        error(login, R.id.tv_login, R.id.tv_password_error, login.getString(R.string.app_password_is_not_compliant))
        // the server's answers: 1002004 under the e-mail, 1001001 under the password
        type(login, R.id.ed_email to "nadie@correo.es", R.id.ed_password to "clave123")
        error(login, R.id.tv_login, R.id.tv_email_error, "Este correo no está registrado")
        type(login, R.id.ed_email to "luis@correo.es", R.id.ed_password to "clave999")
        error(login, R.id.tv_login, R.id.tv_password_error, "La contraseña no es correcta")

        tap(login, R.id.tv_register)
        val register = next(login)
        type(register, R.id.ed_email to "luis@correo.es", R.id.ed_password to "clave123", R.id.ed_confirm_password to "clave124")
        // The app itself catches the mismatched confirmation. Once the two passwords match, the
        // server refuses the address that is already taken.
        error(register, R.id.tv_register, R.id.tv_confirm_password_error, register.getString(R.string.entered_passwords_differ))
        type(register, R.id.ed_confirm_password to "clave123")
        error(register, R.id.tv_register, R.id.tv_email_error, "Este correo ya está registrado")
        // 1001003: the server's password rule (no spaces) goes further than the app's length check
        type(register, R.id.ed_email to "eva@correo.es", R.id.ed_password to "mi clave", R.id.ed_confirm_password to "mi clave")
        error(register, R.id.tv_register, R.id.tv_password_error, "La contraseña debe tener entre 6 y 20 caracteres, sin espacios")
        // The refused registration must not have created the account.
        assertEquals(null, server.state().userByEmail("eva@correo.es"))
    }

    @Test
    fun theCodeCanBeResentAfterTheCountdownAndAWrongCodeIsRefused() {
        val email = "luis@correo.es"
        register(email, "clave123")
        val login = emailLogin()
        tap(login, R.id.tv_forget_password)
        val send = next(login)
        // The e-mail field is empty, since nothing was typed on the login screen, so the send
        // button starts disabled.
        assertFalse(send.findViewById<View>(R.id.tv_send_password)!!.isEnabled)
        type(send, R.id.ed_reset_email to "nadie@correo.es")
        error(send, R.id.tv_send_password, R.id.tv_email_error, "Este correo no está registrado")

        // The computation scheduler is replaced by a manual clock, so the countdown only moves as
        // far as the test advances it. The finally block puts the default scheduler back for later
        // tests.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            type(send, R.id.ed_reset_email to email)
            tap(send, R.id.tv_send_password)
            val check = next(send)
            val first = server.state().captcha(email)!!
            val resend = check.findViewById<TextView>(R.id.tv_btn_receive)!!
            // triggerActions runs whatever is due at the clock's current time, which starts the
            // countdown at 120s with the button disabled.
            clock.triggerActions()
            waitFor { resend.text.toString().takeIf { it == "120s" } }
            assertFalse(resend.isEnabled)
            // Moving the clock by the full 120 seconds ends the countdown and brings back the
            // enabled resend button.
            clock.advanceTimeBy(120, TimeUnit.SECONDS)
            waitFor { resend.takeIf { it.isEnabled && it.text.toString() == check.getString(R.string.resend) } }
            tap(check, R.id.tv_btn_receive)
            // Actions are triggered inside the wait because the resend request has to finish
            // before the new countdown is scheduled.
            waitFor { clock.triggerActions(); resend.text.toString().takeIf { it == "120s" } }
            val second = server.state().captcha(email)!!
            assertNotEquals(first, second)

            tap(check, R.id.tv_login)
            val reset = next(check)
            // The five-digit code fails the app's own code check. The first code passes that
            // check, but it has been replaced by the second, so the server refuses it and the
            // password stays the same.
            type(reset, R.id.ed_code to "12345", R.id.ed_password to "nuevo123", R.id.ed_confirm_password to "nuevo123")
            error(reset, R.id.tv_reset_password, R.id.tv_code_error, reset.getString(R.string.app_verification_code_is_not_compliant))
            type(reset, R.id.ed_code to first)
            val toasts = ShadowToast.shownToastCount()
            tap(reset, R.id.tv_reset_password)
            assertEquals("El código de verificación no es correcto", toast(toasts))
            assertEquals("clave123", server.state().userByEmail(email)!!.password)
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun socialSignInNeedsItsAppAndTheLinksOpenTheWebPages() {
        val choice = loginChoice()
        tap(choice, R.id.tv_google)
        // At first neither app is installed, so each button only shows the same toast; toast(0)
        // and then toast(1) wait for the first and the second toast.
        assertEquals(choice.getString(R.string.you_have_not_install_the_app), toast(0))
        tap(choice, R.id.tv_facebook)
        assertEquals(choice.getString(R.string.you_have_not_install_the_app), toast(1))

        for ((id, page) in listOf(R.id.tv_service_agreement to "#/termsOfService", R.id.privacy to "#/privacyPolicy")) {
            tap(choice, id)
            val web = waitFor { shadowOf(choice).nextStartedActivity }
            assertEquals(H5Activity::class.java.name, web.component!!.className)
            // Each link opens the web screen with the web host followed by that page's route.
            assertEquals(getWEbHost() + page, web.getStringExtra("key_h5_url"))
        }

        // with the Facebook app present, a login the user accepts signs in through the server
        shadowOf(choice.packageManager).installPackage(PackageInfo().apply { packageName = "com.facebook.katana" })
        LoginManager.setTestAccessToken("fb-token-1")
        tap(choice, R.id.tv_facebook)
        assertTrue(next(choice) is MainActivity)
        assertTrue(server.state().userByToken(UserMMKV.getUserToken())!!.nickname.startsWith("Facebook"))
    }
}
