/*
 * Hands the clicked title view's String tag to ExperienceBackActivity.openDeviceOf for the
 * adapter's activity; a tag of another type throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.ExperienceBackActivity;

final class MarkerTitleClickListener implements View.OnClickListener {

    final ExperienceBackInfoWindowAdapter adapter;

    MarkerTitleClickListener(ExperienceBackInfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ExperienceBackActivity.openDeviceOf(this.adapter.activity, (String) view.getTag());
    }
}
