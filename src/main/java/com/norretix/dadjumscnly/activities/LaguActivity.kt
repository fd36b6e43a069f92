/*
 * Shows a list of song titles split from one '#'-separated string resource, and routes a tapped
 * title to a web, music or lyrics screen with extras picked by the row's index. On each creation
 * it bumps an opening counter kept in SharedPreferences, then loads an adaptive AdMob banner and
 * an interstitial. The counter lives in two Ref.IntRef cells handed to LaguAdController, so the
 * controller and onCreate share the same mutable values. The title that arrives in the "nmMain"
 * extra sets both the toolbar title and which screen a tap opens. Up and back both close this
 * screen and start MainActivity.
 */
package com.norretix.dadjumscnly.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.LaguAdController
import app.common.core.adapter.MainAdapter
import app.common.core.model.MainItem
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.norretix.dadjumscnly.R
import kotlin.jvm.internal.Ref

/**
 * Each creation rebuilds the list from resources, so nothing is kept between instances apart from
 * the SharedPreferences counter.
 */
class LaguActivity : AppCompatActivity() {
    /**
     * Assigned early in onCreate before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adView: com.google.android.gms.ads.AdView
    lateinit var facebookBannerAd: AdView
    lateinit var facebookInterstitialAd: InterstitialAd
    lateinit var mInterstitialAd: com.google.android.gms.ads.InterstitialAd

    /**
     * Filled in the same order as songTitles, so an item's index string matches its title's index
     * in this list.
     */
    private val songItems = ArrayList<MainItem>()

    private val songTitles = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lagu)

        //*************************** Sesi Iklan ***************************
        // Counter of openings; resets once it reaches the configured count
        val spSong: SharedPreferences = getSharedPreferences("PrefLog", Context.MODE_PRIVATE)
        // One editor collects the counter update, and apply at the end writes it.
        val logEditor = spSong.edit()
        val cekIklan = Ref.IntRef()
        // Falls back to 0 when nothing has been stored yet, as on the first launch.
        cekIklan.element = spSong.getInt("cekIklan", 0)
        val xcountIklan = Ref.IntRef()
        // Boxed in an IntRef like the counter, so both can be passed by reference to the ad
        // listener below.
        xcountIklan.element = resources.getInteger(R.integer.xcount)

        // Worked example with a limit of 3: stored values go 0, 1, 2, 3 across openings, and the
        // next opening finds 3 >= 3 and writes 0, so the cycle spans four openings.
        when {
            cekIklan.element >= xcountIklan.element -> {
                cekIklan.element = 0
                logEditor.putInt("cekIklan", cekIklan.element)
            }
            else -> logEditor.putInt("cekIklan", ++cekIklan.element)
        }
        // apply writes to disk asynchronously, but later reads of this preference file in the
        // process already see the new value.
        logEditor.apply()

        /** Ad Mob */
        adView = com.google.android.gms.ads.AdView(this)
        // The banner view is added to this container before its size is known, and the size is set
        // a few lines below.
        val adContainer = findViewById<FrameLayout>(R.id.ad_view_container)
        adContainer.addView(adView)
        adView.adUnitId = getString(R.string.ad_banner)
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adContainer2 = findViewById<FrameLayout>(R.id.ad_view_container)
        // In onCreate the container has not been measured yet, so its width is normally 0 and the
        // fallback to the full screen width applies.
        var adWidthPixels = adContainer2.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Converts pixels to density-independent units for the adaptive size; for example, 1080 px
        // at density 2.75 gives 392.
        val adWidth = (adWidthPixels / density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        adView.adSize = adSize
        // This single request object is reused for both the banner and the interstitial load.
        val adRequest2 = AdRequest.Builder()
            .build()
        adView.loadAd(adRequest2)
        mInterstitialAd = com.google.android.gms.ads.InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.ad_interstisial)
        mInterstitialAd.loadAd(adRequest2)
        // The listener gets the same counter and limit cells that were read above, not copies of
        // their values.
        mInterstitialAd.adListener = LaguAdController(this ,cekIklan ,xcountIklan)

        // Toolbar main
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Toolbar title
        val bundle = intent
        // A string template turns a missing extra into the literal text "null", so the toolbar
        // title is never a null reference.
        val judulMain = "${bundle.getStringExtra("nmMain")}"
        val actionBar2 = supportActionBar
        actionBar2?.title = judulMain

        // RecyclerView
        val rvLagu = findViewById<RecyclerView>(R.id.rvLagu)
        rvLagu.setHasFixedSize(true)

        // RecyclerView layout manager
        val rvLaguTwo = findViewById<RecyclerView>(R.id.rvLagu)
        // Vertical and not reversed, so index 0 sits at the top.
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvLaguTwo.layoutManager = layoutManager

        // Daftar Lirik
        val listMusic = getString(R.string.list_music)
        // For example, "A#B#C" splits into three entries, and a string with no '#' gives one.
        val splitList = listMusic.split("#")

        // Only the lyrics list shows the last entry
        when {
            // This check is a substring match. With "A#B#C", the lyrics list keeps A, B and C, and
            // any other title keeps only A and B. A single entry leaves the non-lyrics list empty.
            intent.getStringExtra("nmMain").contains(getString(R.string.xLyrics)) -> {
                for (item in splitList.indices) {
                    songTitles.add(splitList[item])
                }
            }
            else -> {
                for (i in 0 until splitList.size-1) {
                    songTitles.add(splitList[i])
                }
            }
        }

        // The adapter is attached only on the last pass, once every item is in songItems. An empty
        // title list therefore leaves the RecyclerView without an adapter.
        for (i in songTitles.indices) {
            // The second field is the row index as a decimal string, such as "0" or "12", and the
            // branches below match on it.
            songItems.add(MainItem(songTitles[i], i.toString()))
            if (songTitles.size-1 == i) {
                rvLagu.adapter = MainAdapter(songItems) { mdlLagu ->
                    mdlLagu.also {
                        var pos = mdlLagu.position
                        // This default target is the activity itself. It stays in place when the
                        // toolbar title equals neither the music nor the lyrics string.
                        var i = Intent(this@LaguActivity, LaguActivity::class.java)

                        // A title containing the "more" text opens the web screen with a fixed
                        // asset and skips the index mapping completely.
                        if (mdlLagu.title.contains(getString(R.string.xMore))) {
                            i = Intent(this@LaguActivity, WebActivity::class.java)
                            i.putExtra("nmWeb", getString(R.string.asset_lyrics16))
                                    .putExtra("nmMain", getString(R.string.xMore))
                            startActivity(i)
                        }
                        else {
                            when {
                                // These checks use exact equality, while the list-building step
                                // above uses contains. A title that only contains the lyrics text
                                // gets the full list but keeps the default target.
                                judulMain == getString(R.string.xMusic) -> {
                                    i = Intent(this@LaguActivity, MusicActivity::class.java)
                                }
                                judulMain == getString(R.string.xLyrics) -> {
                                    i = Intent(this@LaguActivity, LyricActivity::class.java)
                                }
                            }
                            // Song position selects the music and lyrics resources
                            when {
                                // Branches are tested top to bottom and the first whose digits
                                // appear anywhere in pos wins, so the two-digit positions come
                                // first: 10 to 14 would else match "0" to "4".
                                pos.contains("10") -> {
                                    // The resource number is one higher than the index: index 10
                                    // sends music11 and asset_lyrics11, and ketLagu always carries
                                    // the tapped title.
                                    i.putExtra("nmMusic", getString(R.string.music11))
                                            .putExtra("nmLyrics", getString(R.string.asset_lyrics11))
                                            .putExtra("ketLagu", mdlLagu.title)
                                    startActivity(i)
                                }
                                pos.contains("11") -> {
                                    i.putExtra("nmMusic", getString(R.string.music12))
                                            .putExtra("nmLyrics", getString(R.string.asset_lyrics12))
                                            .putExtra("ketLagu", mdlLagu.title)
                                    startActivity(i)
                                }
                                pos.contains("12") -> {
                                    i.putExtra("nmMusic", getString(R.string.music13))
                                            .putExtra("nmLyrics", getString(R.string.asset_lyrics13))
                                            .putExtra("ketLagu", mdlLagu.title)
                                    startActivity(i)
                                }
                                pos.contains("13") -> {
                                    i.putExtra("nmMusic", getString(R.string.music14))
                                            .putExtra("nmLyrics", getString(R.string.asset_lyrics14))
                                            .putExtra("ketLagu", mdlLagu.title)
                                    startActivity(i)
                                }
                                pos.contains("14") -> {
                                    i.putExtra("nmMusic", getString(R.string.music15))
                                            .putExtra("nmLyrics", getString(R.string.asset_lyrics15))
                                            .putExtra("ketLagu", mdlLagu.title)
                                    startActivity(i)
                                }
                                // Index 0 maps to music1 and asset_lyrics1. Indices 1 to 9
                                // continue the same plus-one pattern down to music10.
                                pos.contains("0") -> {
                                    i.putExtra("nmMusic", getString(R.string.music1))
                                            .putExtra("nmLyrics", getString(R.string.asset_lyrics1))
                                            .putExtra("ketLagu", mdlLagu.title)
                                    startActivity(i)
                                }
                                pos.contains("1") -> {
                                    i.putExtra("nmMusic", getString(R.string.music2))
                                            .putExtra("nmLyrics", getString(R.string.asset_lyrics2))
                                            .putExtra("ketLagu", mdlLagu.title)
                                    startActivity(i)
                                }
                                pos.contains("2") -> {
                                    i.putExtra("nmMusic", getString(R.string.music3))
                                            .putExtra("nmLyrics", getString(R.string.asset_lyrics3))
                                            .putExtra("ketLagu", mdlLagu.title)
                                    startActivity(i)
                                }
                                pos.contains("3") -> {
                                    i.putExtra("nmMusic", getString(R.string.music4))
                                            .putExtra("nmLyrics", getString(R.string.asset_lyrics4))
                                            .putExtra("ketLagu", mdlLagu.title)
                                    startActivity(i)
                                }
                                pos.contains("4") -> {
                                    i.putExtra("nmMusic", getString(R.string.music5))
                                            .putExtra("nmLyrics", getString(R.string.asset_lyrics5))
                                            .putExtra("ketLagu", mdlLagu.title)
                                    startActivity(i)
                                }
                                pos.contains("5") -> {
                                    i.putExtra("nmMusic", getString(R.string.music6))
                                            .putExtra("nmLyrics", getString(R.string.asset_lyrics6))
                                            .putExtra("ketLagu", mdlLagu.title)
                                    startActivity(i)
                                }
                                pos.contains("6") -> {
                                    i.putExtra("nmMusic", getString(R.string.music7))
                                            .putExtra("nmLyrics", getString(R.string.asset_lyrics7))
                                            .putExtra("ketLagu", mdlLagu.title)
                                    startActivity(i)
                                }
                                pos.contains("7") -> {
                                    i.putExtra("nmMusic", getString(R.string.music8))
                                            .putExtra("nmLyrics", getString(R.string.asset_lyrics8))
                                            .putExtra("ketLagu", mdlLagu.title)
                                    startActivity(i)
                                }
                                pos.contains("8") -> {
                                    i.putExtra("nmMusic", getString(R.string.music9))
                                            .putExtra("nmLyrics", getString(R.string.asset_lyrics9))
                                            .putExtra("ketLagu", mdlLagu.title)
                                    startActivity(i)
                                }
                                // Every branch passes the same three extras and starts the intent
                                // right away. Only the resource pair differs.
                                pos.contains("9") -> {
                                    i.putExtra("nmMusic", getString(R.string.music10))
                                            .putExtra("nmLyrics", getString(R.string.asset_lyrics10))
                                            .putExtra("ketLagu", mdlLagu.title)
                                    startActivity(i)
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * The toolbar's up arrow is reported as android.R.id.home because of setDisplayHomeAsUpEnabled
     * in onCreate.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                // The screen finishes and a new MainActivity instance is started, rather than
                // relying on the back stack.
                val intent = Intent(this@LaguActivity, MainActivity::class.java)
                startActivity(intent)
                return true
            }
        }
        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * super is not called, so the default back handling is replaced: the screen finishes and
     * MainActivity is started, the same as the up arrow.
     */
    override fun onBackPressed() {
        finish()
        val intent = Intent(this@LaguActivity, MainActivity::class.java)
        startActivity(intent)
    }

}
