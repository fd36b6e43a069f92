/*
 * Checks the main menu and the two song lists built on LaguActivity. The menu's rows come from
 * list_main split on "#", and each position starts a fixed screen or intent. The music list has 15
 * songs, while the lyrics list adds a 16th row that opens a web page. Position i of either list
 * passes the assets and title of song i + 1, and Up or Back on a list returns to the main menu.
 */
package com.norretix.dadjumscnly;

import static com.norretix.dadjumscnly.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.model.MainItem;

import com.norretix.dadjumscnly.activities.BioActivity;
import com.norretix.dadjumscnly.activities.LaguActivity;
import com.norretix.dadjumscnly.activities.LyricActivity;
import com.norretix.dadjumscnly.activities.MainActivity;
import com.norretix.dadjumscnly.activities.MusicActivity;
import com.norretix.dadjumscnly.activities.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu and the song lists. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private static final String PACKAGE = "com.norretix.dadjumscnly";

    /**
     * Uses a fresh main screen for each call and returns the one intent the tap started, or null.
     */
    private static Intent tapMenu(int position) {
        MainActivity main = open(MainActivity.class);
        tap(rows(main, R.id.rvMain), position);
        return started();
    }

    @Test
    public void mainMenuListsTitlesAndOpensEachScreen() {
        String[] titles = str(R.string.list_main).split("#");
        RecyclerView menu = rows(open(MainActivity.class), R.id.rvMain);
        assertEquals(titles.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) menu.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }

        // Positions 0 and 1 both open LaguActivity and differ only in nmMain, xMusic or xLyrics;
        // positions 3 and 4 both open WebActivity with a different nmWeb.
        Intent music = tapMenu(0);
        assertStarted(LaguActivity.class, music);
        assertEquals(str(R.string.xMusic), music.getStringExtra("nmMain"));
        assertEquals(str(R.string.xLyrics), tapMenu(1).getStringExtra("nmMain"));
        assertStarted(BioActivity.class, tapMenu(2));
        Intent face = tapMenu(3);
        assertStarted(WebActivity.class, face);
        assertEquals(str(R.string.xFace), face.getStringExtra("nmMain"));
        assertEquals(str(R.string.link_facebook), face.getStringExtra("nmWeb"));
        assertEquals(str(R.string.link_twitter), tapMenu(4).getStringExtra("nmWeb"));
        Intent rate = tapMenu(5);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate and share links are link_aplikasi with the package name appended.
        assertEquals(str(R.string.link_aplikasi) + PACKAGE, rate.getDataString());
        Intent share = tapMenu(6);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(str(R.string.link_aplikasi) + PACKAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuTitleMatchingNothingOpensNothing() {
        MainActivity main = open(MainActivity.class);
        // Relies on getMainItems returning the list the adapter reads, so the added row appears at
        // position 7 once rows lays the list out; its title matches no menu entry, so no intent
        // starts.
        main.getMainItems().add(new MainItem("Nothing here", "7"));
        tap(rows(main, R.id.rvMain), 7);
        assertNull(started());
    }

    @Test
    public void musicListDropsMoreAndOpensTheMusicPage() {
        LaguActivity lagu = open(LaguActivity.class, "nmMain", str(R.string.xMusic));
        assertEquals(str(R.string.xMusic), title(lagu));
        RecyclerView list = rows(lagu, R.id.rvLagu);
        // 15 rows, not 16: the music list leaves out the lyrics list's last row, More.
        assertEquals(15, list.getAdapter().getItemCount());
        tap(list, 0);
        Intent song = started();
        assertStarted(MusicActivity.class, song);
        // Position 0 gives song 1: music1 and asset_lyrics1 from the string resources, and the
        // title "Song 1".
        assertEquals(str(R.string.music1), song.getStringExtra("nmMusic"));
        assertEquals(str(R.string.asset_lyrics1), song.getStringExtra("nmLyrics"));
        assertEquals("Song 1", song.getStringExtra("ketLagu"));
    }

    @Test
    public void lyricsListOpensEachSongAndMore() {
        LaguActivity lagu = open(LaguActivity.class, "nmMain", str(R.string.xLyrics));
        RecyclerView list = rows(lagu, R.id.rvLagu);
        assertEquals(16, list.getAdapter().getItemCount());
        for (int i = 0; i < 15; i++) {
            tap(list, i);
            Intent song = started();
            assertStarted(LyricActivity.class, song);
            // For example, position 4 gives music5.html, lyrics5.html and "Song 5".
            assertEquals("file:///android_asset/music" + (i + 1) + ".html", song.getStringExtra("nmMusic"));
            assertEquals("file:///android_asset/lyrics" + (i + 1) + ".html", song.getStringExtra("nmLyrics"));
            assertEquals("Song " + (i + 1), song.getStringExtra("ketLagu"));
        }
        // Position 15, the extra row, opens WebActivity on asset_lyrics16 with the title xMore
        // instead of a song.
        tap(list, 15);
        Intent more = started();
        assertStarted(WebActivity.class, more);
        assertEquals(str(R.string.asset_lyrics16), more.getStringExtra("nmWeb"));
        assertEquals(str(R.string.xMore), more.getStringExtra("nmMain"));
    }

    @Test
    public void songListsUpAndBackOpenTheMenu() {
        LaguActivity lagu = open(LaguActivity.class, "nmMain", str(R.string.xMusic));
        // Up finishes the list and starts MainActivity; Back on a second list does the same.
        shadowOf(lagu).clickMenuItem(android.R.id.home);
        assertTrue(lagu.isFinishing());
        assertStarted(MainActivity.class, started());
        Activity back = open(LaguActivity.class, "nmMain", str(R.string.xLyrics));
        back.onBackPressed();
        assertStarted(MainActivity.class, started());
    }
}
