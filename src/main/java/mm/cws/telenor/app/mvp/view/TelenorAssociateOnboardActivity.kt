/*
 * Shows a fixed sequence of six onboarding images in one ImageView, moving on one image per tap. A
 * tap after the sixth image opens AssociateActivity with "start_page" 0 and closes this screen.
 */
package mm.cws.telenor.app.mvp.view

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.AssociateActivity

class TelenorAssociateOnboardActivity : BaseDashboardActivity() {

    /**
     * 1-based number of the image on screen; it starts at 1 to match img1, which
     * setUpOnboardImages shows first.
     */
    private var pageIndex:Int = 1

    override fun getLayoutResId(): Int {
        return R.layout.activity_telenor_associate_onboard
    }

    private fun setUpOnboardImages() {
        findViewById<ImageView>(R.id.onboardImage).setImageResource(R.drawable.telenor_associate_onboard_img1)
        findViewById<ImageView>(R.id.onboardImage).setOnClickListener{
            // The index grows before the switch, so the first tap shows img2 and the fifth shows
            // img6.
            pageIndex++

            when(pageIndex) {
                2-> findViewById<ImageView>(R.id.onboardImage).setImageResource(R.drawable.telenor_associate_onboard_img2)
                3-> findViewById<ImageView>(R.id.onboardImage).setImageResource(R.drawable.telenor_associate_onboard_img3)
                4-> findViewById<ImageView>(R.id.onboardImage).setImageResource(R.drawable.telenor_associate_onboard_img4)
                5-> findViewById<ImageView>(R.id.onboardImage).setImageResource(R.drawable.telenor_associate_onboard_img5)
                6-> findViewById<ImageView>(R.id.onboardImage).setImageResource(R.drawable.telenor_associate_onboard_img6)
            }

            // The sixth tap raises the index to 7, which no branch above matches, so the flow ends
            // here. finish() keeps Back from AssociateActivity from returning to the onboarding.
            if(pageIndex>6){
                val intent = Intent(this, AssociateActivity::class.java)
                intent.putExtra("start_page", 0)
                startActivity(intent)
                finish()
            }

        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setUpOnboardImages()
    }
}
