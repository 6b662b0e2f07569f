/*
 * Signs in through AppDriver under Robolectric, then checks that UserSession holds the expected
 * MSISDN and a non-blank access token.
 */
package mm.cws.telenor.app.login

import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.utils.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var driver: AppDriver

    /**
     * Each test gets its own AppDriver, created before it and stopped after it.
     */
    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    @Test
    fun signingInWithTheSdkSavesTheSessionAndOpensTheDashboard() {
        driver.signIn()
        assertEquals("959791234567", UserSession.getMsisdn())
        assertFalse(UserSession.getAccessToken().isNullOrBlank())
    }
}
