/*
 * Drives the profile editor that opens from the avatar on the Me tab, then checks what the stub
 * server stored. The profile helper signs a user in, with or without an email, opens Me and taps
 * the avatar. It waits until the editor shows that user's ID, so the profile data has arrived
 * before any field is touched. One test edits nickname, gender, birthday and avatar, saves, and
 * reads the user back from the server. The other checks that a user signed in without an email
 * gets a toast and stays in the editor until an email is typed.
 */
package com.drabeza.business.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.drabeza.business.R
import com.drabeza.business.bean.response.FilePath
import com.drabeza.net.entity.IResult
import com.drabeza.test.AppTest
import com.drabeza.test.click
import com.drabeza.test.dialog
import com.drabeza.test.fromMe
import com.drabeza.test.me
import com.drabeza.test.signIn
import com.drabeza.test.tap
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import kotlin.random.Random

/**
 * Native graphics mode gives real bitmap pixels and real PNG and JPEG encoding, which the avatar
 * test builds and checks.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest : AppTest() {

    private fun profile(email: String?): Pair<Activity, Activity> {
        val user = signIn(email)
        val main = fromMe()
        tap(me(main).findViewById(R.id.iv_avatar)!!)
        val profile = next(main)
        // The ID line reads "ID: " followed by the user id only once the profile has loaded, so
        // waiting for it comes before any edit.
        waitFor { profile.findViewById<TextView>(R.id.tv_id)!!.text.toString().takeIf { it == "ID: ${user.userId}" } }
        return main to profile
    }

    @Test
    fun editedProfileAndAvatarShowOnMe() {
        val (main, profile) = profile("ana@example.com")
        profile.findViewById<EditText>(R.id.et_nick_name)!!.setText("Ana María")
        tap(profile.findViewById(R.id.tv_gender)!!)
        tap(dialog().findViewById(R.id.tvFemale)!!)
        tap(profile.findViewById(R.id.tv_birthday)!!)
        // Pressing finished on the date dialog without scrolling keeps its default date, and the
        // next line checks how that date is formatted.
        click(dialog().window!!.decorView, profile.getString(R.string.finished))
        assertEquals("1, Enero, 1995", profile.findViewById<TextView>(R.id.tv_birthday)!!.text.toString())

        // the album answers with a picture too big to upload as it is
        tap(profile.findViewById(R.id.iv_head)!!)
        tap(dialog().findViewById(R.id.tvPhotoAlbum)!!)
        val picker = shadowOf(profile).nextStartedActivityForResult
        val picture = File(profile.cacheDir, "album.png")
        // A 600 × 800 picture of random pixels compresses poorly, so the PNG is large. The later
        // size check needs the stored file to come out smaller than this.
        val pixels = IntArray(600 * 800) { Random.nextInt() }
        picture.outputStream().use { Bitmap.createBitmap(pixels, 600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photo = Photo(picture.path)
        // The picker's result is fed back as if the album returned this one photo, under the
        // library's result key.
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, arrayListOf(photo)))
        val model = ViewModelProvider(profile as ProfileActivity)[ProfileViewModel::class.java]
        // The upload's success value in the view model holds the uploaded file's full path. Saving
        // must then store exactly that path as the user's avatar.
        val avatar = waitFor { (model.mData[ProfileViewModel.updateImageData]?.value as? IResult.Success<*>)?.data as FilePath? }.fullPath

        tap(profile.findViewById(R.id.tv_save)!!)
        waitFor { profile.isFinishing.takeIf { it } }
        val user = server.state().users()[0]
        // Gender 2 is what tapping the female option saves.
        assertEquals(listOf("Ana María", 2, "1, Enero, 1995", avatar), listOf(user.nickname, user.gender, user.birthday, user.avatar))
        val stored = URL(avatar).readBytes()
        // The stored bytes begin with 0xFF 0xD8, the JPEG start marker, and there are fewer of
        // them than in the PNG. So the app re-encoded and shrank the picture before uploading it.
        assertTrue(stored.size < picture.length() && stored[0] == 0xFF.toByte() && stored[1] == 0xD8.toByte())

        // Main is paused and resumed as if the user came back to it, and the Me tab then shows the
        // new nickname.
        comeBack(main)
        waitFor { me(main).findViewById<TextView>(R.id.tv_name)!!.text.toString().takeIf { it == "Ana María" } }
    }

    @Test
    fun anEmailIsNeededUnlessRegisteredByEmail() {
        val (_, profile) = profile(null)
        profile.findViewById<EditText>(R.id.et_nick_name)!!.setText("Leo")
        tap(profile.findViewById(R.id.tv_save)!!)
        // Saving without an email shows the write-your-email toast and leaves the editor open.
        assertEquals(profile.getString(R.string.write_your_email_name), waitFor { ShadowToast.getTextOfLatestToast() })
        assertFalse(profile.isFinishing)

        profile.findViewById<EditText>(R.id.et_email)!!.setText("leo@example.com")
        tap(profile.findViewById(R.id.tv_save)!!)
        waitFor { profile.isFinishing.takeIf { it } }
        assertEquals("leo@example.com" to "Leo", server.state().users()[0].let { it.email to it.nickname })
    }
}
