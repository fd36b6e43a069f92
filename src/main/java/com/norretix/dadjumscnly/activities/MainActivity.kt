/*
 * Builds the app's home screen. onCreate advances a saved ad-click counter, loads an adaptive
 * AdMob banner and an interstitial, then turns a "#"-separated string resource into a list of menu
 * rows. Tapping a row calls openMenuItem, which chooses a destination by substring match on the
 * row's title. The counter boxes made in onCreate are shared by reference with the interstitial's
 * MainAdController listener. Back presses go through a confirmation dialog.
 */
package com.norretix.dadjumscnly.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.adapter.MainAdapter
import app.common.core.model.MainItem
import app.ads.MainAdController
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.norretix.dadjumscnly.R
import kotlin.jvm.internal.Ref

class MainActivity : AppCompatActivity() {

    lateinit var facebookInterstitialAd: InterstitialAd
    lateinit var adView : com.google.android.gms.ads.AdView
    lateinit var mInterstitialAd : com.google.android.gms.ads.InterstitialAd
    lateinit var facebookAdView : AdView
    /**
     * Filled once in onCreate with one MainItem for each entry of titles, in the same order.
     */
    val mainItems = ArrayList<MainItem>()
    val titles = ArrayList<String>()


    /**
     * The dialog is cancelable, so back or a tap outside dismisses it just like the negative
     * button. Only the positive button calls finishAffinity, which finishes this activity and
     * those below it in the task that share its affinity.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
            .setMessage(getString(R.string.text_keluar))
            .setCancelable(true)
            .setNegativeButton(getString(R.string.text_keluar2), CancelClickListener)
            .setPositiveButton(getString(R.string.text_keluar3)) { _, _ -> finishAffinity() }
        val alert = builder.create()
        alert.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        var spSong = getSharedPreferences("PrefLog", Context.MODE_PRIVATE)
        var edit = spSong.edit()
        // These are IntRef boxes rather than plain Ints, so MainAdController holds the same
        // objects that this method writes.
        val cekClick = Ref.IntRef()
        cekClick.element = spSong.getInt("cekIklan", 0)
        val maxiklan = Ref.IntRef()
        maxiklan.element = resources.getInteger(R.integer.xcount)
        // The saved count cycles from 0 up to the limit and then back to 0. For example, with a
        // limit of 3 the saved values run 1, 2, 3, 0, 1. A stored value above the limit also
        // resets to 0.
        if(cekClick.element >= maxiklan.element){
            cekClick.element = 0
            edit.putInt("cekIklan", 0)
        }else{
            cekClick.element++
            edit.putInt("cekIklan", cekClick.element)
        }
        edit.apply()

        // init AdMob Banner
        adView = com.google.android.gms.ads.AdView(this)
        val container = findViewById<FrameLayout>(R.id.ad_view_container)
        container.addView(adView)
        adView.adUnitId = getString(R.string.ad_banner)

        val display = windowManager.defaultDisplay
        val display2 = DisplayMetrics()
        display.getMetrics(display2)
        val density = display2.density
        val adFrame = findViewById<FrameLayout>(R.id.ad_view_container)
        // During onCreate the container has not been laid out yet, so its width is normally 0 and
        // the full screen width in pixels is used instead.
        var adWidthPixels = adFrame.width.toFloat()
        if(adWidthPixels == 0f){
            adWidthPixels = display2.widthPixels.toFloat()
        }
        // Converts pixels to dp. For example, 1080 px /
        // 2.75 gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        adView.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        // Reuses the banner's AdRequest.
        mInterstitialAd = com.google.android.gms.ads.InterstitialAd(this)
        mInterstitialAd.setAdUnitId(getString(R.string.ad_interstisial))
        mInterstitialAd.loadAd(adRequest)
        mInterstitialAd.setAdListener(MainAdController(this, cekClick, maxiklan))

        findViewById<RecyclerView>(R.id.rvMain).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvMain).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // split always returns at least one element, so an empty resource still yields one blank
        // title and the adapter below is still set.
        val splitter = getString(R.string.list_main).split("#")
        for (title in splitter){
            titles.add(title)
        }
        // Each item's second value is its index as a string, so the third title gets "2". The
        // adapter is attached only once, after the last item has been added.
        for (i in titles.indices){
            mainItems.add(MainItem(titles[i], i.toString()))
            if(titles.size-1 == i){
                findViewById<RecyclerView>(R.id.rvMain).adapter =
                    MainAdapter(mainItems) { mdlMain -> openMenuItem(mdlMain) }
            }
        }

    }

    /**
     * Branches are checked from top to bottom, and the first key found in the title wins. Only the
     * music, lyrics and bio branches reach the shared tail that adds the title as "nmMain". The
     * other branches start their own intent and return, and an unmatched title does nothing.
     */
    private fun openMenuItem(item: MainItem){
        lateinit var intent : Intent
        when{
            item.title.contains(getString(R.string.xMusic)) -> intent = Intent(this, LaguActivity::class.java)
            item.title.contains(getString(R.string.xLyrics)) -> intent = Intent(this, LaguActivity::class.java)
            item.title.contains(getString(R.string.xBio)) -> intent = Intent(this, BioActivity::class.java)
            item.title.contains(getString(R.string.xFace)) -> {
                intent = Intent(this, WebActivity::class.java)
                intent.putExtra("nmMain", getString(R.string.xFace))
                intent.putExtra("nmWeb", getString(R.string.link_facebook))
                startActivity(intent)
                return
            }
            item.title.contains(getString(R.string.xTwit)) -> {
                intent = Intent(this, WebActivity::class.java)
                intent.putExtra("nmMain", getString(R.string.xTwit))
                intent.putExtra("nmWeb", getString(R.string.link_twitter))
                startActivity(intent)
                return
            }
            item.title.contains(getString(R.string.xRate)) -> {
                intent = Intent(Intent.ACTION_VIEW)
                val packageName = applicationContext.packageName
                // The store link is the link_aplikasi text with this app's package name appended.
                intent.setData(Uri.parse(getString(R.string.link_aplikasi) + packageName))
                startActivity(intent)
                return
            }
            item.title.contains(getString(R.string.xShare)) -> {
                val sendIntent = Intent()
                val packageName = applicationContext.packageName
                sendIntent.setAction(Intent.ACTION_SEND)
                sendIntent.setType("text/plain")
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.link_aplikasi) + packageName)
                // Wrapped in a chooser so the user picks the app that receives the plain-text
                // link.
                intent = Intent.createChooser(sendIntent, getString(R.string.text_share))
                startActivity(intent)
                return
            }
            else -> return

        }
        intent.putExtra("nmMain", item.title)
        startActivity(intent)
    }
    /**
     * It holds no state, so one shared object serves every dialog; cancel closes the dialog and
     * keeps the activity open.
     */
    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, id: Int) {
            dialog.cancel()
        }
    }
}
