package unnamed;

import java.util.ArrayList;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Finds the display names of media folders on the activity's service: a folder is named after
 * its camera's id, so its name is that camera's name from the local device table (mpInfoDao),
 * or the folder's own name for a camera not in it. The callback's onResult gets the names in the
 * folders' order.
 */
public final class NameLoader extends BaseUIAction {

    public NameLoader(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void load(ArrayList items, TaskCallback callback) {
        ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(new ArrayList(items), callback), this.taskKey);
    }

    static final class Worker extends BaseRequestTask {
        final ArrayList items;
        final TaskCallback callback;

        Worker(ArrayList items, TaskCallback callback) {
            super(0);
            this.items = items;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            ArrayList<String> names = new ArrayList<String>();
            for (Object item : items) {
                String folder = ((MediaItem) item).fileName;
                String name = folder == null ? null : BaseUIAction.mpInfoDao.getMpInfo(folder).mpName;
                names.add(StringUtils.isNotEmpty(name) ? name : folder);
            }
            callback.onResult(names);
        }
    }
}
