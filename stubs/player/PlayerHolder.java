// Stand-in for the ExoPlayer internal that app/telephony/AnnouncementCountHolder kind 4 reads when
// it tells a Player.Listener about the playback parameters: holds the player whose parameters are sent.
package player;

import com.google.android.exoplayer2.Player;

public final class PlayerHolder {
    public final Player player;

    public PlayerHolder(Player player) {
        this.player = player;
    }
}
