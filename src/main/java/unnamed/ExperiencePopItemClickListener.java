/*
 * Forwards a tap on a pop list row to ExperienceBackActivity.selectPinOf, with the row's groupId
 * parsed as an Integer. A non-numeric groupId makes Integer.valueOf throw NumberFormatException.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.ExperienceBackActivity;

final class ExperiencePopItemClickListener implements View.OnClickListener {

    final ExperiencePopAdapter adapter;

    ExperiencePopItemClickListener(ExperiencePopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        DeviceGroup info = (DeviceGroup) view.getTag();
        ExperienceBackActivity.selectPinOf(this.adapter.activity, Integer.valueOf(info.groupId));
    }
}
