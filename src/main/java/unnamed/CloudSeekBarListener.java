/*
 * Forwards each progress change of a CloudSpeedPage seek bar to updateValuePosition. When a drag
 * ends, it saves the label's current text, not the raw progress, as the speed level.
 */
package unnamed;

import android.widget.SeekBar;

final class CloudSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final CloudSpeedPage page;
	
	CloudSeekBarListener(CloudSpeedPage outerClass){
		this.page = outerClass;
	}
	
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		page.updateValuePosition(progress);
    }

	public void onStartTrackingTouch(SeekBar seekBar) {

    }

	public void onStopTrackingTouch(SeekBar seekBar) {
        AppPrefs.getInstance(page.activity).setSpeedLevel(String.valueOf(page.valueText.getText()));
    }

}
