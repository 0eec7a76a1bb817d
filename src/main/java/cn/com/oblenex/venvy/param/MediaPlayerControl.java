package cn.com.oblenex.venvy.param;

/**
 * The player as the media controller drives it; times are in milliseconds.
 */
public interface MediaPlayerControl {

	void start();

	void pause();

	boolean isPlaying();

	long getDuration();

	long getCurrentPosition();

	void seekTo(long pos);

	/**
	 * The quality codes of setVideoQuality follow the index order returned by
	 * QualityUtils.getQualityIndex.
	 */
	int getBufferPercentage();

	/**
	 * 0 = 1080P, 1 = 720P, 2 = 480P, 3 = 320P, 4 = 240P
	 */
	void setVideoQuality(int quality);

	/**
	 * 0 = default, 1 = 16:9, 2 = 4:3
	 */
	void scale(float factor);
}
