/*
 * Runnable that, when run, starts an APK download by passing the stored service (as both first and
 * second argument) and the URL to UpdateApkService.startDownload.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.page.UpdateApkService;

public final class ApkUpdateRunnable
    implements Runnable
{

    @Override
    public final void run()
    {
        UpdateApkService.startDownload(service, service, url);
    }

    public ApkUpdateRunnable(UpdateApkService updateapkservice, String s)
    {
        service = updateapkservice;
        url = s;
    }

    final UpdateApkService service;
    final String url;
}
