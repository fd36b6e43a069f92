/*
 * Checks the four content pages. Each takes its title and URLs from string extras, loads them into
 * its WebView, and on Up or Back finishes and starts the screen it came from. The music page also
 * opens a bottom sheet with the lyrics and an AdMob banner, and the lyric page's play button hands
 * the same song to the music page. Every page's WebViewClient keeps followed links inside its
 * WebView.
 */
package com.norretix.dadjumscnly;

import static com.norretix.dadjumscnly.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norretix.dadjumscnly.activities.BioActivity;
import com.norretix.dadjumscnly.activities.LaguActivity;
import com.norretix.dadjumscnly.activities.LyricActivity;
import com.norretix.dadjumscnly.activities.MainActivity;
import com.norretix.dadjumscnly.activities.MusicActivity;
import com.norretix.dadjumscnly.activities.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The music, lyric, bio and web pages and their WebViews. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * Name and value pairs for song 3 in the form Screens.open takes: the music URL is at index 1,
     * the lyrics URL at 3 and the title at 5.
     */
    private static final String[] SONG = {"nmMusic", "file:///android_asset/music3.html",
            "nmLyrics", "file:///android_asset/lyrics3.html", "ketLagu", "Song 3"};

    /** Up and Back both finish the page and open the same screen. */
    private static Intent[] upAndBack(Class<? extends Activity> type, String... extras) {
        // Two separate instances are opened because each one ends up finishing; the first intent
        // comes from Up, the second from Back.
        Activity up = open(type, extras);
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
        Intent afterUp = started();
        Activity back = open(type, extras);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        return new Intent[] {afterUp, started()};
    }

    private static void assertReturnsTo(Class<?> target, String nmMain, Intent[] intents) {
        for (Intent intent : intents) {
            assertStarted(target, intent);
            // A null nmMain means the started intent must carry no nmMain extra.
            assertEquals(nmMain, intent.getStringExtra("nmMain"));
        }
    }

    @Test
    public void musicPageLoadsSongAndShowsLyricsSheet() throws Exception {
        MusicActivity music = open(MusicActivity.class, SONG);
        assertEquals("Song 3", title(music));
        // The music page loads its URL off the main thread, so this waits for it; the lyric and
        // bio pages below have loaded by the time open returns.
        awaitUrl(music.findViewById(R.id.wvMusic), SONG[1]);
        music.findViewById(R.id.fbLyric).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertTrue(sheet.isShowing());
        assertTrue(sheet.findViewById(R.id.adBanner2) instanceof AdView);
        assertEquals(SONG[3], shadowOf((WebView) sheet.findViewById(R.id.wvLyric2)).getLastLoadedUrl());
        // Up and Back from a song return to the music list with nmMain set to xMusic.
        assertReturnsTo(LaguActivity.class, str(R.string.xMusic), upAndBack(MusicActivity.class, SONG));
    }

    @Test
    public void lyricPageLoadsLyricsAndPlaysTheSameSong() {
        LyricActivity lyric = open(LyricActivity.class, SONG);
        assertEquals("Song 3", title(lyric));
        assertEquals(SONG[3], shadowOf((WebView) lyric.findViewById(R.id.wvLyric)).getLastLoadedUrl());
        lyric.findViewById(R.id.fbPlay).performClick();
        Intent play = started();
        assertStarted(MusicActivity.class, play);
        // Steps over the name and value pairs: all three extras reach the music page unchanged.
        for (int i = 0; i < SONG.length; i += 2) {
            assertEquals(SONG[i + 1], play.getStringExtra(SONG[i]));
        }
        assertReturnsTo(LaguActivity.class, str(R.string.xLyrics), upAndBack(LyricActivity.class, SONG));
    }

    @Test
    public void bioPageLoadsBio() {
        BioActivity bio = open(BioActivity.class, "nmMain", "Bio");
        assertEquals("Bio", title(bio));
        // The bio page loads asset_bio whatever extras it gets, and returns to the main menu
        // without nmMain.
        assertEquals(str(R.string.asset_bio), shadowOf((WebView) bio.findViewById(R.id.wvBio)).getLastLoadedUrl());
        assertReturnsTo(MainActivity.class, null, upAndBack(BioActivity.class, "nmMain", "Bio"));
    }

    @Test
    public void webPageLoadsPageAndReturnsWhereItCameFrom() throws Exception {
        String[] face = {"nmMain", str(R.string.xFace), "nmWeb", str(R.string.link_facebook)};
        WebActivity web = open(WebActivity.class, face);
        assertEquals(str(R.string.xFace), title(web));
        awaitUrl(web.findViewById(R.id.wvWeb), str(R.string.link_facebook));
        // Where a web page returns depends on nmMain: the Facebook page goes to the main menu, the
        // More page to the lyrics list.
        assertReturnsTo(MainActivity.class, null, upAndBack(WebActivity.class, face));
        assertReturnsTo(LaguActivity.class, str(R.string.xLyrics), upAndBack(WebActivity.class,
                "nmMain", str(R.string.xMore), "nmWeb", str(R.string.asset_lyrics16)));
    }

    @Test
    public void followedLinksStayInTheirWebView() throws Exception {
        MusicActivity music = open(MusicActivity.class, SONG);
        awaitUrl(music.findViewById(R.id.wvMusic), SONG[1]);
        // Opened with no nmMain, on a local asset, only to get a second WebView.
        WebActivity web = open(WebActivity.class, "nmWeb", "file:///android_asset/bio.html");
        awaitUrl(web.findViewById(R.id.wvWeb), "file:///android_asset/bio.html");
        music.findViewById(R.id.fbLyric).performClick();
        idle();
        WebView[] views = {music.findViewById(R.id.wvMusic), web.findViewById(R.id.wvWeb),
                ShadowDialog.getLatestDialog().findViewById(R.id.wvLyric2),
                open(LyricActivity.class, SONG).findViewById(R.id.wvLyric),
                open(BioActivity.class).findViewById(R.id.wvBio)};
        for (WebView view : views) {
            String link = "file:///android_asset/lyrics9.html";
            // true tells the WebView that its client took the link, and the same client loaded the
            // link into that view.
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
            assertEquals(link, shadowOf(view).getLastLoadedUrl());
        }
    }
}
