/*
 * Holds the view ids that the Java screens look up as int constants, each copied from the
 * generated R.id field of the same name. Nothing here checks views: if a layout drops one of these
 * ids, this class stops compiling.
 */
package app;

import com.norretix.dadjumscnly.R;

/**
 * The view ids the Java screens look up, each the R.id of the same name.
 */
public final class ViewIds {
    public static final int adBanner2 = R.id.adBanner2;
    public static final int ad_view_container = R.id.ad_view_container;
    public static final int btnPolicy = R.id.btnPolicy;
    public static final int cbPolicy = R.id.cbPolicy;
    public static final int fbLyric = R.id.fbLyric;
    public static final int fbPlay = R.id.fbPlay;
    public static final int toolbar = R.id.toolbar;
    public static final int wvBio = R.id.wvBio;
    public static final int wvLyric = R.id.wvLyric;
    public static final int wvLyric2 = R.id.wvLyric2;
    public static final int wvMusic = R.id.wvMusic;
    public static final int wvWeb = R.id.wvWeb;
}
