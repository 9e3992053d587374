/*
 * All the work runs inside execute, without the dispatcher. It signals onStart2, writes through
 * the static mpInfoDao, then delivers one IndexRecord whose offset is 1 on success and 0
 * otherwise. A non-null list takes the batch path, which chooses insert or update per item;
 * otherwise the single item is always inserted with the key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Saves one VideoInfo, or each one in a list, through mpInfoDao and reports the outcome as an
 * IndexRecord.
 */
public final class ItemCheckWorker extends BaseRequestTask
{

    public ItemCheckWorker(ItemCheckTask itemchecktask, VideoInfo mpinfo, String s, TaskCallback taskcallback)
    {
        super(0);
        owner = itemchecktask;
        singleRequest = mpinfo;
        callback = taskcallback;
        key = s;
    }

    public ItemCheckWorker(ItemCheckTask itemchecktask, ArrayList arraylist, String s, TaskCallback taskcallback)
    {
        super(0);
        owner = itemchecktask;
        requests = arraylist;
        callback = taskcallback;
        key = s;
    }

    @Override
    public final void execute()
    {
        callback.onStart2();
        boolean saved;
        // The list constructor leaves singleRequest null and the single-item constructor leaves
        // requests null, so this null test picks the path.
        if (requests != null)
        {
            // An empty list never enters the loop, so it reports offset 0.
            saved = false;
            // only the outcome for the last item is reported
            for (Iterator iterator = requests.iterator(); iterator.hasNext();)
            {
                VideoInfo mpinfo = (VideoInfo)iterator.next();
                VideoInfo stored = BaseUIAction.mpInfoDao.getMpInfo(mpinfo.mpId);
                // An entry whose stored mpName is null is treated as new and inserted with the
                // key. Other entries are updated without the key.
                if (stored.mpName == null)
                    saved = BaseUIAction.mpInfoDao.insertMpInfo(mpinfo, key);
                else
                    saved = BaseUIAction.mpInfoDao.updateMpInfo(mpinfo);
            }

        } else
        {
            saved = BaseUIAction.mpInfoDao.insertMpInfo(singleRequest, key);
        }
        IndexRecord indexrecord = new IndexRecord();
        indexrecord.offset = saved ? 1 : 0;
        callback.onResult(indexrecord);
    }

    @Override
    public final void stop()
    {
        stopped = true;
        super.stop();
    }

    @Override
    public final int getTaskId()
    {
        return -131112;
    }

    public static final int CODE_MINUS_131112 = -131112;
    final ItemCheckTask owner;
    VideoInfo singleRequest;
    TaskCallback callback;
    String key;
    ArrayList requests;
}
