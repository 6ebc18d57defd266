// Stand-in for ExoPlayer's BinarySearchSeeker.SeekTimestampConverter (protected there): turns a
// seek time into the value a binary search seeks on; app/telephony/AnnouncementCountHolder
// implements it with a FLAC stream's sample numbers.
package extractor;

public interface TimestampConverter {
    long timeUsToTarget(long timeUs);
}
