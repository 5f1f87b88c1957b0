/*
 * A singleton, built lazily through a holder class, that hands out the music source in use.
 */
package cn.alrebex.it.audiodevice.content;

public class MusicContentFactory {
    public static final int QQMUSIC = 0;
    public static final int TAIHEMUSIC = 1;
    public static final int MIGUMUSIC = 2;

    private static class FactoryHolder {
        private static MusicContentFactory mHolder = new MusicContentFactory();
    }

    public static MusicContentFactory getInstance() {
        return FactoryHolder.mHolder;
    }

    private AbstractMusicSource mQQSource;
    private AbstractMusicSource mMiguSource;
    private AbstractMusicSource mBaiduSource;

    private MusicContentFactory() {
        // Only the Migu field is assigned; the QQ and Baidu fields stay null in this class.
        mMiguSource = new MusicSource();
    }

    public AbstractMusicSource buildMusicSource() {
        AbstractMusicSource source = mBaiduSource;
        // type is fixed to MIGUMUSIC, so this always returns mMiguSource; setting it to QQMUSIC or
        // TAIHEMUSIC would return null.
        int type = MIGUMUSIC;
        switch (type) {
            case QQMUSIC:
                source = mQQSource;
                break;
            case TAIHEMUSIC:
                source = mBaiduSource;
                break;
            case MIGUMUSIC:
                source = mMiguSource;
                break;
            default:
                source = mBaiduSource;
        }
        return source;
    }
}
