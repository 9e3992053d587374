/*
 * Page base class whose activity-result hook is final and empty, so subclasses cannot override it
 * and results are ignored here.
 */
package unnamed;

import android.content.Intent;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public abstract class BaseResultTask extends BasePage
{

    public BaseResultTask(BaseBusinessActivity baseactivity)
    {
        super(baseactivity);
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
    }
}
