/*
 * Receives the source-info request made in AlarmListPage.createView and, when the result is a
 * VideoInfo, stores its mpName as the page's playName; failures and other results leave playName
 * unchanged.
 */
package unnamed;

final class MediaInfoCallback implements TaskCallback
{
    final AlarmListPage owner;
    
    MediaInfoCallback(final AlarmListPage page) {
        this.owner = page;
    }

    @Override
    public final void onStart2() {
    }
    
    @Override
    public final void onFail(final int n, final String s) {
    }

    @Override
    public final void onResult(final Object o) {
        if (o != null && o instanceof VideoInfo) {
            final VideoInfo video = (VideoInfo)o;
            this.owner.playName = video.mpName;
        }
    }

    @Override
    public final void onProgress(final Object o, final int n) {
    }
}
