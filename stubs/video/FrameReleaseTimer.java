// Stand-in for ExoPlayer's VideoFrameReleaseHelper display timing (private fields there), which
// app/telephony/AnnouncementCountHolder.updateRefreshRate fills from the display's refresh rate.
package video;

public final class FrameReleaseTimer {
    /** Duration of one display refresh in ns, or C.TIME_UNSET when the rate is unknown. */
    public long refreshPeriodNs;
    /** How far before a vsync a frame is released, in ns (80% of the period), or C.TIME_UNSET. */
    public long releaseOffsetNs;
}
