/*
 * Plays the same role as CloudSeekBarListener for the seek bar on SettingsPage. Each progress
 * change repositions the label, and the end of a drag saves the label text as the speed level.
 */
package unnamed;

import android.widget.SeekBar;

final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final SettingsPage page;
	
	SettingsSeekBarListener(SettingsPage settingsPage) {
		this.page = settingsPage;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		page.updateValuePosition(progress);
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		AppPrefs.getInstance(page.activity).setSpeedLevel(String.valueOf(page.valueText.getText()));
	}


}
