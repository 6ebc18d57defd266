// Stand-in for ExoPlayer's MediaCodecUtil.ScoreProvider (private there): gives a decoder a score
// for sorting; app/telephony/AnnouncementCountHolder implements it for one track format.
package codec;

public interface CodecScorer {
    int score(Object codecInfo);
}
